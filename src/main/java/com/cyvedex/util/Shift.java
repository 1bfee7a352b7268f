/*
 * Guard helpers that turn a failed check into a RestStatusException. Each public check reduces to
 * a boolean plus an error code, by default StatusCode.INVALID_MODEL_FIELDS, and funnels into
 * validate. validate logs the response as JSON, stores it on the current servlet request under the
 * code's text as the attribute name, and then throws. The bean overload first runs the Hibernate
 * validator and joins every violation message.
 */
package com.cyvedex.util;

import com.cyvedex.exception.RestStatusException;
import com.cyvedex.web.response.RestResponse;
import com.cyvedex.web.response.RestStatus;
import com.cyvedex.web.response.StatusCode;
import com.cyvedex.web.util.HibernateValidators;

import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import javax.validation.ConstraintViolation;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.context.request.RequestAttributes;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

public class Shift {
    private static final Logger LOGGER = LoggerFactory.getLogger(Shift.class);

    private Shift() {
    }

    public static void throwsIfEmpty(List<?> param, String message){
        // A null list and an empty list both fail.
        throwsIfInvalid(param==null||param.size()==0, message);
    }

    public static void throwsIfBlank(String param, String message){
        throwsIfInvalid(StringUtils.isBlank(param), message);
    }

    public static void throwsIfNull(Object param, String message){
        throwsIfInvalid(param==null, message);
    }

    public static void throwsIfInvalid(boolean isInvalid, String message){
        validate(isInvalid, StatusCode.INVALID_MODEL_FIELDS.code(), message);
    }

    public static void throwsIfInvalid(boolean isInvalid, RestStatus status){
        validate(isInvalid, status.code(), status.message());
    }

    /**
     * When isInvalid is false nothing happens; otherwise the response is logged and bound to the
     * request before the throw, so it is already stored when the exception leaves.
     */
    private static void validate(boolean isInvalid, int errorCode, String message){
        if(isInvalid){
            RestResponse response=new RestResponse();
            response.setCode(errorCode);
            response.setMessage(message);
            LOGGER.error(SimpleJackson.toJson(response));
            bindRequest(String.valueOf(errorCode), response);
            throw new RestStatusException(response.getCode(), message);
        }
    }

    private static void bindRequest(String code, RestResponse response){
        RequestAttributes requestAttributes = RequestContextHolder.getRequestAttributes();
        // Outside a request thread there are no attributes, so binding is skipped and the
        // exception is still thrown.
        if(requestAttributes != null){
            ((ServletRequestAttributes)requestAttributes).getRequest().setAttribute(code, response);
        }
    }

    public static <T> void throwsIfInvalid(T object, Class<?>... groups) {
        Set<ConstraintViolation<T>> constraintViolations = HibernateValidators.validate(object, groups);
        if(!constraintViolations.isEmpty()){
            List<String> errorList = new LinkedList<>();
            for(ConstraintViolation<T> violation:constraintViolations){
                errorList.add(violation.getMessage());
            }
            // Messages are joined with newlines, in the iteration order of the returned set.
            validate(true, StatusCode.INVALID_MODEL_FIELDS.code(), StringUtils.join(errorList, "\n"));
        }
    }

    public static void throwsIfInvalid(boolean isInvalid, String message, Object... details){
        // String.format runs before the check, so a pattern that does not fit its details throws
        // even when isInvalid is false; a call with only two arguments binds to the non-varargs
        // overload instead.
        validate(isInvalid, StatusCode.INVALID_MODEL_FIELDS.code(), String.format(message, details));
    }
}
