/*
 * Exception for a null object. Its message is an ErrorConstant template filled with values
 * supplied by the caller, and its getters return this class's own code and message fields.
 */
package com.cyvedex.exception;

import com.cyvedex.web.response.ErrorConstant;

/**
 * 对象为空异常
 */
public class NullObjectException extends WegoException {
    private static final long serialVersionUID = 1368415673731564065L;

    protected int code = ErrorConstant.NULL_OBJECT_CODE;
    protected String message = ErrorConstant.NULL_OBJECT_MESSAGE;

    public NullObjectException(Object[] formatParams) {
        // If the template holds one %s and formatParams is {"user"}, the message becomes the
        // template with "user" in place of the %s.
        message = String.format(message, formatParams);
    }

    @Override
    public int getCode() {
        return this.code;
    }

    @Override
    public String getMessage() {
        return this.message;
    }
}
