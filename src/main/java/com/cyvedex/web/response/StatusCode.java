/*
 * Lists the response status codes with their fixed messages and allows lookup by numeric code. The
 * codes are all distinct, so the static map built from values() holds one entry per constant; for
 * example, valueOfCode(40000) returns UNEXPECTED.
 */
package com.cyvedex.web.response;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("all")
public enum StatusCode implements RestStatus {

    /**
     * 需授权重新登陆
     */
    REFRESH(10000, "需授权登录"),
    
    /**
     * 成功
     */
    OK(20000, "请求成功"),
    
    /**
     * 数据限制，不执行操作
     */
    NOT_DEAL(30000, "数据限制，不执行操作"),
    
    /**
     * 成功接收请求并处理但并非预期结果
     */
    UNEXPECTED(40000, "成功接收请求并处理但并非预期结果"),

    /**
     * 字段校验非法
     */
    INVALID_MODEL_FIELDS(40001, "字段校验非法"),

    /**
     * 参数类型非法
     */
    INVALID_PARAMS_CONVERSION(40002, "参数类型非法"),

    /**
     * HTTP消息不可读
     */
    HTTP_MESSAGE_NOT_READABLE(41001, "HTTP消息不可读"),

    /**
     * 不支持的HTTP请求方法
     */
    REQUEST_METHOD_NOT_SUPPORTED(41002, "不支持的HTTP请求方法"),

    /**
     * 存在重复的key
     */
    DUPLICATE_KEY(42001, "操作过快, 请稍后再试"),

    /**
     * 并发繁忙
     */
    BUSY(42002, "系统繁忙"),

    /**
     * 系统异常
     */
    SERVER_ERROR(50000, "系统出错，请联系维护人员"),

    /**
     * 服务端异常
     */
    SERVER_UNKNOWN_ERROR(50001, "服务端异常, 请稍后再试"),

    /**
     * 系统繁忙
     */
    SERVER_IS_BUSY_NOW(50002, "系统繁忙, 请稍后再试"),

    /**
     * 表不存在
     */
    TABLE_NOT_FOUND(51001, "配置不存在"),

    /**
     * 字段不存在
     */
    COLUMN_NOT_FOUND(51002, "配置不存在"),

    /**
     * 获取openId失败
     */
    NOT_OPENID(63020, "获取openId失败"),

    /**
     * 获取会员失败
     */
    NOT_MEMBER(63021, "获取会员失败"),
    
     /**
     * 会员未认证
     */
     NOT_AUTH_MEMBER(63025, "会员未认证"),

     /**
     * 会员审核中
     */
     NOT_AUDIT_MEMBER(63026, "会员待审核"),

     /**
     * 会员未通过
     */
     NOT_PASS_MEMBER(63027, "会员未通过审核"),
    
     /**
     * 获取微信成员失败
     */
    NOT_WXCROP_USER(63101, "获取企业微信成员失败"),

     /**
     * 微信成员没有权限
     */
     NO_WXCROP_USER_PERMISSION(63100, "企业成员无权限"),
    
    /**
     * 获取微信外部联系人失败
     */
    NOT_WXCROP_CUSTOMER(63102, "获取企业微信外部联系人失败");

    /**
     * 错误code
     */
    private final int code;

    /**
     * 错误消息
     */
    private final String message;

    /**
     * Filled in a static block because enum constants are constructed before the other static
     * fields, and an enum constructor cannot refer to this non-constant static field.
     */
    private static final Map<Integer, StatusCode> CACHE;

    static {
        CACHE = new HashMap<>();
        for (StatusCode statusCode : StatusCode.values()) {
            CACHE.put(statusCode.code(), statusCode);
        }
    }

    /**
     * 本枚举常用于硬编码，这里限制只允许内类调用
     */
    StatusCode(int code, String msg) {
        this.code = code;
        this.message = msg;
    }

    /**
     * 按状态码获取实体
     */
    public static StatusCode valueOfCode(int code) {
        // A code that is not listed, such as 200, finds no entry and leads to the exception below
        // instead of a null return.
        StatusCode status = CACHE.get(code);
        if (status == null) {
            throw new IllegalArgumentException("No matching constant for [" + code + "]");
        }
        return status;
    }

    /**
     * The name() method that RestStatus requires comes from Enum.name(), so only code() and
     * message() are overridden here.
     */
    @Override
    public int code() {
        return code;
    }

    @Override
    public String message() {
        return message;
    }
}
