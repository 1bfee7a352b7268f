package com.cyvedex.exception;

import com.cyvedex.util.StringUtil;

/**
 * 请求中的参数不合法错误
 */
public class ParameterInvalidException extends WegoException {
    private static final long serialVersionUID = 8761774317207934447L;

    public ParameterInvalidException(int code, String exceptionMessage)
    {
        this.code = code;
        this.message = exceptionMessage;
    }

    public ParameterInvalidException notInRange(String parameterName) {
        int code = 1009;
        String message = String.format("%s不正确", parameterName);
        return new ParameterInvalidException(code, message);
    }

    public static ParameterInvalidException invalidDate() {
        return invalidDate(null);
    }

    public static ParameterInvalidException invalidDate(String message) {
        int code = 1012;
        String formattedMessage = "错误的日期格式%s";
        if(StringUtil.isNotBlank(message)) {
            formattedMessage = String.format(formattedMessage, message);
        } else {
            formattedMessage = String.format(formattedMessage, "");
        }
        return new ParameterInvalidException(code, formattedMessage);
    }

    public static ParameterInvalidException invalidDateTime() {
        return invalidDateTime(null);
    }

    public static ParameterInvalidException invalidDateTime(String message) {
        int code = 1013;
        String formattedMessage = "错误的时间格式%s";
        if(StringUtil.isNotBlank(message)) {
            formattedMessage = String.format(formattedMessage, message);
        } else {
            formattedMessage = String.format(formattedMessage, "");
        }
        return new ParameterInvalidException(code, formattedMessage);
    }
}
