package com.yc.aic.http.exception;

/**
 * The server answered with a result code other than "00000". code is that rspCd and the message
 * its rspInf; RxOnFail reacts to some codes (30002 log in again, 90000 face check failed).
 */
public class ApiException extends RuntimeException {

    private final String code;

    public ApiException(String code, String message) {
        super(message);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
