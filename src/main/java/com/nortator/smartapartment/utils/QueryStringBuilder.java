/*
 * Joins each map entry as key=value with & between pairs, passing both key and value through
 * UrlEncoder.canonicalize with ENCODE_SET. Pairs follow the map's iteration order, and an empty
 * map gives an empty string.
 */
package com.nortator.smartapartment.utils;

import java.util.Map;

/**
 * 把参数拼成 key=value&key=value 的表单串（键值都做 URL 编码）
 */
public class QueryStringBuilder {
    /**
     * The character set handed to canonicalize for each key and value.
     */
    private static final String ENCODE_SET = " \"':;<=>@[]^`{}|/\\?#&!$(),~+";

    public static String build(Map<String, String> params) {
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // The & goes only before the second and later pairs, so there is no leading or
            // trailing separator.
            if (query.length() > 0) {
                query.append('&');
            }
            query.append(UrlEncoder.canonicalize(entry.getKey(), ENCODE_SET, false, false))
                    .append('=')
                    .append(UrlEncoder.canonicalize(entry.getValue(), ENCODE_SET, false, false));
        }
        return query.toString();
    }
}
