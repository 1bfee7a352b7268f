package com.cyvedex.exception;

/**
 * 对象为空异常
 */
public class NullObjectException extends WegoException {
    private static final long serialVersionUID = 1368415673731564065L;

    protected int code = 1001;
    protected String message = "%s不能为空";

    public NullObjectException(Object[] formatParams) {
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
