package com.yc.aic.exception;

/**
 * A form check failed. The message says what is wrong and is shown to the user as it is. Checked:
 * the validation methods declare it and their callers catch it.
 */
public class ValidateException extends Exception {

    public ValidateException(String message) {
        super(message);
    }
}
