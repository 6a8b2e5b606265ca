package com.rendator.doctor.common.model;

/**
 * The result of a response whose statusCode is not 0.
 */
public class ErrorResult {

    private String errorCode;

    private String errorInfo;

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }
}
