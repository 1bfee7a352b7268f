/*
 * Holds numeric error codes and their message templates as constants, grouped by range: 1001–1013
 * for general input checks, 1031–1034 for members and uploads, 3001 for data access, 4001–4003 for
 * file operations, 5001–5008 for HTTP access, and 500 for unknown system errors. Templates
 * containing %s or %d are meant to be filled through String.format. These codes are plain integers
 * kept separate from the StatusCode enum values.
 */
package com.cyvedex.web.response;

public final class ErrorConstant {
    /**
     * The private constructor stops this constants holder from being instantiated.
     */
    private ErrorConstant() {}
    
    /******************************通用部分错误********************************/
    
    public static final int NULL_OBJECT_CODE = 1001;
    /**
     * %s is filled with the name of the field that was empty, as in
     * String.format(NULL_OBJECT_MESSAGE, fieldName).
     */
    public static final String NULL_OBJECT_MESSAGE = "%s不能为空";
    
    public static final int OBJECT_TOO_LONG_CODE = 1002;
    /**
     * Takes two arguments in order: the field name for %s and an integer limit for %d. Passing a
     * non-integer for %d makes String.format throw.
     */
    public static final String OBJECT_TOO_LONG_MESSAGE = "%s的长度不能超过%d字符";
    
    public static final int INVALID_INTEGER_CODE = 1003;
    public static final String INVALID_INTEGER_MESSAGE = "%s必须为整数";
    
    public static final int INVALID_UNSIGNED_INTEGER_CODE = 1004;
    public static final String INVALID_UNSIGNED_INTEGER_MESSAGE = "%s必须为非负整数";
    
    public static final int INVALID_POSITIVE_INTEGER_CODE = 1005;
    public static final String INVALID_POSITIVE_INTEGER_MESSAGE = "%s必须为正整数";
    
    public static final int INVALID_BOOLEAN_CODE = 1006;
    public static final String INVALID_BOOLEAN_MESSAGE = "%s必须为布尔值";
    
    public static final int MUST_BE_MOBILE_PHONE_NUMBER_CODE = 1007;
    public static final String MUST_BE_MOBILE_PHONE_NUMBER_MESSAGE = "手机号码格式不正确";
    
    /**
     * This code has no paired message constant, and neither do UPLOAD_FILE_FAIL_CODE and
     * UNKNOWN_EXCEPTION_CODE, so callers must supply their own text.
     */
    public static final int ARRAY_LENGTH_NOT_EQUALS = 1008;

    public static final int PARAMETER_NOT_IN_RANGE_CODE = 1009;
    public static final String PARAMETER_NOT_IN_RANGE_MESSAGE = "%s不正确";

    public static final int VALIDATE_CODE_INCORRECT_CODE = 1010;
    public static final String VALIDATE_CODE_INCORRECT_MESSAGE = "验证码不正确";

    public static final int IO_EXCEPTION = 1011;
    public static final String IO_EXCEPTION_MESSAGE = "验证码不正确";
    
    public static final int INVALID_DATE_CODE = 1012;
    /**
     * Each date and time template takes exactly one argument for its %s; calling String.format
     * with none throws a MissingFormatArgumentException.
     */
    public static final String INVALID_DATE_MESSAGE = "错误的日期格式%s";
    
    public static final int INVALID_DATE_TIME_CODE = 1013;
    public static final String INVALID_DATE_TIME_MESSAGE = "错误的时间格式%s";

    /******************************会员部分错误********************************/
    
    public static final int NOT_LOGIN_CODE = 1031;
    public static final String NOT_LOGIN_MESSAGE = "用户未登录或登录已失效";

    public static final int USER_NOT_EXIST_CODE = 1032;
    public static final String USER_NOT_EXIST_MESSAGE = "该用户不存在或密码错误";

    public static final int OBJECT_NOT_EXIST_CODE = 1033;
    /**
     * %s names the kind of object that was looked up and not found.
     */
    public static final String OBJECT_NOT_EXIST_MESSAGE = "%s不存在或已被删除";

    public static final int UPLOAD_FILE_FAIL_CODE = 1034;
    
    /******************************数据访问错误********************************/
    
    public static final int BAD_SQL_CODE = 3001;
    /**
     * All data-access failures share this one generic message, which has no placeholder.
     */
    public static final String BAD_SQL_MESSAGE = "数据异常";
    
    /******************************文件操作错误********************************/
    
    public static final int FILE_NOT_EXIST_CODE = 4001;
    public static final String FILE_NOT_EXIST_MESSAGE = "文件不存在";
    
    public static final int READ_FILE_ERROR_CODE = 4002;
    public static final String READ_FILE_ERROR_MESSAGE = "读取文件失败";
    
    public static final int WRITE_FILE_ERROR_CODE = 4003;
    public static final String WRITE_FILE_ERROR_MESSAGE = "写入文件失败";    
    
    /******************************HTTP访问错误********************************/
    
    public static final int SSL_ERROR_CODE = 5001;
    /**
     * The HTTP access messages from here to 5008 are fixed texts with no placeholders, so they can
     * be used without String.format.
     */
    public static final String SSL_ERROR_MESSAGE = "https请求时，遇到了SSL异常";

    public static final int CONNECT_ERROR_CODE = 5002;
    public static final String CONNECT_ERROR_MESSAGE = "连接时发生了错误";
    
    public static final int READ_ERROR_CODE = 5003;
    public static final String READ_ERROR_MESSAGE = "读取时发生了错误";
    
    public static final int WRITE_ERROR_CODE = 5004;
    public static final String WRITE_ERROR_MESSAGE = "写入时发生了错误";
    
    public static final int DISCONNECT_ERROR_CODE = 5005;
    public static final String DISCONNECT_ERROR_MESSAGE = "关闭连接时发生了错误";
    
    public static final int CERTIFICATE_ERROR_CODE = 5006;
    public static final String CERTIFICATE_ERROR_MESSAGE = "证书错误";
    
    public static final int CERTIFICATE_NOT_EXIST_ERROR_CODE = 5007;
    public static final String CERTIFICATE_NOT_EXIST_ERROR_MESSAGE = "证书不存在";
    
    public static final int INVALID_URL_ERROR_CODE = 5008;
    public static final String INVALID_URL_ERROR_MESSAGE = "链接非法";
    
    /******************************系统错误********************************/
    public static final int UNKNOWN_EXCEPTION_CODE = 500;
    
}
