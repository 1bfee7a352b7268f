/*
 * Base business exception whose code, message and optional data payload are plain mutable fields,
 * filled by subclass constructors or by setters after creation.
 */
package com.cyvedex.exception;

/**
 * 业务异常基类，code和message由子类直接赋值
 */
public class WegoException extends RuntimeException {
    private static final long serialVersionUID = -4217398453205387452L;

    protected int code;
    protected String message;
    /**
     * Optional extra payload; it stays null unless setData is called.
     */
    private Object data;

    public WegoException() {
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Returns this class's own message field; the RuntimeException message stays null because no
     * super constructor receives it.
     */
    @Override
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
