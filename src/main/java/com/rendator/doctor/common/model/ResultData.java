package com.rendator.doctor.common.model;

/**
 * The envelope of every JSON response: statusCode 0 is success with the payload in result,
 * 1 an error with an ErrorResult in result.
 */
public class ResultData {

    private int statusCode;

    private Object result;

    public int getStatusCode() {
        return statusCode;
    }

    public Object getResult() {
        return result;
    }

    public void setResult(Object result) {
        this.result = result;
    }
}
