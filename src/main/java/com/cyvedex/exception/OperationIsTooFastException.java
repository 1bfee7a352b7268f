/*
 * A WegoException for requests repeated too quickly, carrying the caller's message.
 */
package com.cyvedex.exception;

import com.cyvedex.web.response.StatusCode;

/**
 * 操作过快异常
 */
public class OperationIsTooFastException extends WegoException {
    private static final long serialVersionUID = -6385031785474693912L;

    public OperationIsTooFastException(String message) {
        // Reuses the DUPLICATE_KEY status code instead of a code of its own.
        this.code = StatusCode.DUPLICATE_KEY.code();
        this.message = message;
    }
}
