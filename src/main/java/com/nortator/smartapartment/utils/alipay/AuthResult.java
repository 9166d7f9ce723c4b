/*
 * Reads resultStatus, result and memo from the raw map, then splits result on & into key=value
 * pairs and keeps only result_code and auth_code. A null map or a null result leaves every field
 * it would fill as null. Pairs without = are skipped, and a repeated key overwrites the earlier
 * value.
 */
package com.nortator.smartapartment.utils.alipay;

import java.util.Map;

/**
 * The answer of an Alipay authorisation: resultStatus and memo, and from its result text
 * ("key=value&key=value") the result_code ("200" is granted) and auth_code. With removeBrackets
 * the quotes around the values are taken off.
 */
public class AuthResult {

    private final String resultStatus;
    private final String result;
    private final String memo;
    private String resultCode;
    private String authCode;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        resultStatus = rawResult == null ? null : rawResult.get("resultStatus");
        result = rawResult == null ? null : rawResult.get("result");
        memo = rawResult == null ? null : rawResult.get("memo");
        if (result == null) {
            return;
        }
        for (String pair : result.split("&")) {
            // Splits at the first =, so a value that holds = keeps the rest; for example
            // auth_code=a=b gives a=b.
            int eq = pair.indexOf('=');
            if (eq < 0) {
                continue;
            }
            String value = pair.substring(eq + 1);
            // Quotes come off only when both ends are quoted and the value has at least two
            // characters, so "200" becomes 200 while a lone quote stays as it is.
            if (removeBrackets && value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                value = value.substring(1, value.length() - 1);
            }
            String key = pair.substring(0, eq);
            if (key.equals("result_code")) {
                resultCode = value;
            } else if (key.equals("auth_code")) {
                authCode = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }

    public String getResult() {
        return result;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }
}
