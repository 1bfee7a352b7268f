/*
 * Response body holding a status code and message, both set through setters after construction.
 */
package com.cyvedex.web.response;

/**
 * 默认的返回对象，包含状态码和提示语
 *
 */
public class DefaultResponse implements Response {
    private static final long serialVersionUID = 1L;
    /**
     * code stays 0 and message null until their setters are called.
     */
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
