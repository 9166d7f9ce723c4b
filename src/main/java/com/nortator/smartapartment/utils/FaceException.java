/*
 * Checked exception for face-service failures that carries an integer error code alongside the
 * message and cause.
 */
package com.nortator.smartapartment.utils;

/**
 * 人脸服务的错误（带错误码）
 */
public class FaceException extends Exception {
    private final int errorCode;

    public FaceException(int errorCode, String message, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }
}
