/*
 * Holds fixed header, attribute and parameter names shared by request handling code, plus a
 * session lifetime value and a removal marker; the class cannot be instantiated.
 */
package com.cyvedex.config;

/**
 * 请求属性常量
 */
public final class RequestAttributeConstants {
    /**
     * 日志标识
     */
    public static final String DETAILS_KEY = "X-Logs-Details";
    /**
     * 请求参数标识
     */
    public static final String REQUEST_BODY_KEY = "X-Request-Body";
    /**
     * 请求ID标识
     */
    public static final String REQUEST_ID = "X-Request-Id";
    /**
     * 请求中应用ID参数名
     */
    public static final String APP_ID = "appId";
    /**
     * 请求中OPENID参数名
     */
    public static final String OPEN_ID = "openId";

    public static final String CROP_USER_ID = "crop_user_id";

    public static final String CROP_OPEN_ID = "crop_open_id";

    /**
     * 请求中UNIONID参数名
     */
    public static final String UNION_ID = "unionId";
    /**
     * 请求中用户id参数名(确定登录了，才使用这里的)
     */
    public static final String MEMBER_ID = "session_member_id";
    /**
     * session 删除标志
     */
    public static final String REMOVE = "REMOVE";
    /**
     * Evaluates to 60 * 60 * 12 = 43200, which is twelve hours if read as seconds.
     */
    public static final int SESSION_TIME = 60 * 60 * 12;

    /**
     * 不允许使用反射调用
     */
    private RequestAttributeConstants() {
        // Throwing here also blocks creation through reflection with setAccessible, which a
        // private constructor alone would not stop.
        throw new IllegalStateException("do not try to use reflection");
    }
}
