package com.nortator.smartapartment.utils;

/**
 * 把人脸服务返回的 JSON 解析成对象
 */
public interface Parser {
    Object parse(String json) throws FaceException;
}
