package com.yc.aic.exception;

/**
 * A business step failed. Only this type's message is passed on to the H5 page; any other
 * exception is reported there as a generic system error.
 */
public class BusinessException extends RuntimeException {

    public BusinessException(String message) {
        super(message);
    }
}
