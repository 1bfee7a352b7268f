/*
 * Exception for invalid request parameters. Factory methods choose an ErrorConstant code and
 * format the matching message template with the parameter name or caller text, then return a new
 * instance for the caller to throw.
 */
package com.cyvedex.exception;

import com.cyvedex.util.StringUtil;
import com.cyvedex.web.response.ErrorConstant;

/**
 * 请求中的参数不合法错误
 */
public class ParameterInvalidException extends WegoException {
    private static final long serialVersionUID = 8761774317207934447L;

    /**
     * Writes the inherited code and message fields directly, so the getters return these values.
     */
    public ParameterInvalidException(int code, String exceptionMessage)
    {
        this.code = code;
        this.message = exceptionMessage;
    }

    /**
     * Builds a new exception whose message is the range template with parameterName filled in. The
     * instance it is called on is not changed.
     */
    public ParameterInvalidException notInRange(String parameterName) {
        int code = ErrorConstant.PARAMETER_NOT_IN_RANGE_CODE;
        String message = String.format(ErrorConstant.PARAMETER_NOT_IN_RANGE_MESSAGE, parameterName);
        return new ParameterInvalidException(code, message);
    }

    public static ParameterInvalidException invalidDate() {
        // Passing null sends the call down the blank branch below, so the placeholder is filled
        // with an empty string.
        return invalidDate(null);
    }

    public static ParameterInvalidException invalidDate(String message) {
        int code = ErrorConstant.INVALID_DATE_CODE;
        String formattedMessage = ErrorConstant.INVALID_DATE_MESSAGE;
        // A null or blank message still formats the template with "", so no raw %s is left in the
        // text. With "abc", the %s becomes "abc".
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

    /**
     * Works like invalidDate(String), but uses the date-time code and template.
     */
    public static ParameterInvalidException invalidDateTime(String message) {
        int code = ErrorConstant.INVALID_DATE_TIME_CODE;
        String formattedMessage = ErrorConstant.INVALID_DATE_TIME_MESSAGE;
        if(StringUtil.isNotBlank(message)) {
            formattedMessage = String.format(formattedMessage, message);
        } else {
            formattedMessage = String.format(formattedMessage, "");
        }
        return new ParameterInvalidException(code, formattedMessage);
    }
}
