/*
 * xUtils uses this parser for entities that name it in HttpResponse, such as CommonResponse. The
 * request hooks do nothing; parse reads the JSON text with fastjson as a list when the callback
 * asks for a List, otherwise as an object of the requested class.
 */
package com.nortator.smartapartment.entity;

import com.alibaba.fastjson.JSON;

import org.xutils.http.app.ResponseParser;
import org.xutils.http.request.UriRequest;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Turns the server's JSON text into the entity the callback asks for, with fastjson.
 */
public class JsonResponseParser implements ResponseParser<String> {

    @Override
    public void beforeRequest(UriRequest request) throws Throwable {
    }

    @Override
    public void afterRequest(UriRequest request) throws Throwable {
    }

    @Override
    public Object parse(Type resultType, Class<?> resultClass, String result) throws Throwable {
        if (resultClass == List.class) {
            // For List<Foo> the element class Foo is read from the generic result type and each
            // array element becomes a Foo.
            return JSON.parseArray(result, (Class<?>) ((java.lang.reflect.ParameterizedType) resultType).getActualTypeArguments()[0]);
        }
        return JSON.parseObject(result, resultClass);
    }
}
