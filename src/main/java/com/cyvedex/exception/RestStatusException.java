/*
 * Unchecked exception pairing a message with an integer status code fixed at construction.
 */
package com.cyvedex.exception;

/**
 * 携带RESTFul状态码的异常
 */
public class RestStatusException extends RuntimeException {
    private static final long serialVersionUID = 3920846518630218741L;

    /**
     * Final, so the code cannot change after the exception is created.
     */
    private final int code;

    public RestStatusException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
