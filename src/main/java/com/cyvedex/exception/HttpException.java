/*
 * Exception for failures while making HTTP requests, carrying a numeric code and a message taken
 * in pairs from ErrorConstant. The constructor is private, so each instance comes from a static
 * factory that names one kind of failure: connect, read, write, disconnect, SSL, certificate,
 * missing certificate or invalid URL. Each factory call builds a new instance, and the caller
 * throws it.
 */
package com.cyvedex.exception;

import com.cyvedex.web.response.ErrorConstant;

/**
* http异常，发出http请求引发的异常都会抛这个异常
*/
public class HttpException extends WegoException {
    private static final long serialVersionUID = -2896787261858986303L;

    /**
     * Stores the values through the inherited setters. Each factory passes a code and message from
     * the same ErrorConstant entry.
     */
    private HttpException(int connectErrorCode, String connectErrorMessage){
        setCode(connectErrorCode);
        setMessage(connectErrorMessage);
    }

    public static HttpException connectError(){
        return new HttpException(ErrorConstant.CONNECT_ERROR_CODE, ErrorConstant.CONNECT_ERROR_MESSAGE);
    }

    public static HttpException readError(){
        return new HttpException(ErrorConstant.READ_ERROR_CODE, ErrorConstant.READ_ERROR_MESSAGE);
    }

    public static HttpException writeError(){
        return new HttpException(ErrorConstant.WRITE_ERROR_CODE, ErrorConstant.WRITE_ERROR_MESSAGE);
    }

    public static HttpException disconnectError(){
        return new HttpException(ErrorConstant.DISCONNECT_ERROR_CODE, ErrorConstant.DISCONNECT_ERROR_MESSAGE);
    }

    public static HttpException sslError(){
        return new HttpException(ErrorConstant.SSL_ERROR_CODE, ErrorConstant.SSL_ERROR_MESSAGE);
    }

    public static HttpException certificateException() {
        return new HttpException(ErrorConstant.CERTIFICATE_ERROR_CODE, ErrorConstant.CERTIFICATE_ERROR_MESSAGE);
    }

    public static HttpException certificateNotExistException() {
        return new HttpException(ErrorConstant.CERTIFICATE_NOT_EXIST_ERROR_CODE, ErrorConstant.CERTIFICATE_NOT_EXIST_ERROR_MESSAGE);
    }

    public static HttpException invalidUrl() {
        return new HttpException(ErrorConstant.INVALID_URL_ERROR_CODE, ErrorConstant.INVALID_URL_ERROR_MESSAGE);
    }
}
