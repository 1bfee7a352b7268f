package com.cyvedex.exception;

/**
* http异常，发出http请求引发的异常都会抛这个异常
*/
public class HttpException extends WegoException {
    private static final long serialVersionUID = -2896787261858986303L;

    private HttpException(int connectErrorCode, String connectErrorMessage){
        setCode(connectErrorCode);
        setMessage(connectErrorMessage);
    }

    public static HttpException connectError(){
        return new HttpException(5002, "连接时发生了错误");
    }

    public static HttpException readError(){
        return new HttpException(5003, "读取时发生了错误");
    }

    public static HttpException writeError(){
        return new HttpException(5004, "写入时发生了错误");
    }

    public static HttpException disconnectError(){
        return new HttpException(5005, "关闭连接时发生了错误");
    }

    public static HttpException sslError(){
        return new HttpException(5001, "https请求时，遇到了SSL异常");
    }

    public static HttpException certificateException() {
        return new HttpException(5006, "证书错误");
    }

    public static HttpException certificateNotExistException() {
        return new HttpException(5007, "证书不存在");
    }

    public static HttpException invalidUrl() {
        return new HttpException(5008, "链接非法");
    }
}
