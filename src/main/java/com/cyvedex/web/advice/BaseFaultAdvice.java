/*
 * Turns exceptions thrown from Spring MVC controllers into RestResponse bodies carrying a status
 * code and message. Spring picks the most specific @ExceptionHandler, so the Exception handler
 * only runs for types with no handler of their own. A WegoException is logged, and is also passed
 * to every WegoExceptionHandler collected by InterfaceDispatcher.
 */
package com.cyvedex.web.advice;

import com.simple.mybatis.exception.LockVersionException;
import com.cyvedex.exception.RestStatusException;
import com.cyvedex.exception.WegoException;
import com.cyvedex.util.InterfaceDispatcher;
import com.cyvedex.util.StringUtil;
import com.cyvedex.web.response.RestResponse;
import com.cyvedex.web.response.StatusCode;

import java.util.LinkedList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.converter.HttpMessageNotReadableException;
import org.springframework.validation.BindingResult;
import org.springframework.validation.FieldError;
import org.springframework.web.HttpMediaTypeNotSupportedException;
import org.springframework.web.HttpRequestMethodNotSupportedException;
import org.springframework.web.bind.MethodArgumentNotValidException;
import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 全局异常处理类
 *
 */
@ControllerAdvice
public class BaseFaultAdvice {
    /**
     * Used only by the WegoException and fallback handlers; the other handlers answer without
     * logging.
     */
    private static Logger LOG = LoggerFactory.getLogger(BaseFaultAdvice.class);
    /**
     * 字段验证错误处理
     * @param ex
     * @return
     */
    @ResponseBody
    @ExceptionHandler(MethodArgumentNotValidException.class)
    public Object handleMethodArgumentNotValidException(MethodArgumentNotValidException ex){
        // Only field errors are gathered; object-level errors in the binding result add nothing to
        // the message.
        BindingResult bindingResult = ex.getBindingResult();
        List<String> errorList=new LinkedList<String>();
        for(FieldError fieldError:bindingResult.getFieldErrors()){
            errorList.add(fieldError.getDefaultMessage());
        }
        RestResponse rest=new RestResponse();
        rest.setCode(StatusCode.INVALID_MODEL_FIELDS.code());
        // Example: two failing fields with messages A and B yield the message "A\nB".
        rest.setMessage(StringUtil.join(errorList, "\n"));
        return rest;
    }

    /**
     * 版本锁异常处理
     * @param ex
     * @return
     */
    @ResponseBody
    @ExceptionHandler(LockVersionException.class)
    public Object handleLockVersionException(LockVersionException ex){
        // An optimistic lock conflict is reported with the fixed busy code and message, hiding the
        // exception text.
        RestResponse rest=new RestResponse();
        rest.setCode(StatusCode.SERVER_IS_BUSY_NOW.code());
        rest.setMessage(StatusCode.SERVER_IS_BUSY_NOW.message());
        return rest;
    }
    
    /**
     * 捕获RestStatusException消息
     * @param e
     * @param request
     * @return 返回json异常
     */
    @ResponseBody
    @ExceptionHandler(RestStatusException.class)
    public Object restStatusException(RestStatusException e, HttpServletRequest request) {
    	RestResponse rest=new RestResponse();
        // Code and message come straight from the exception, and nothing is logged.
        rest.setCode(e.getCode());
        rest.setMessage(e.getMessage());
        return rest;
    }

    
    @ResponseBody
    @ExceptionHandler(WegoException.class)
    public Object handleWegoException(WegoException exception) {
    	// Logged with its stack trace before the response is built.
    	LOG.error("错误信息 ==>", exception);
    	
        RestResponse rest=new RestResponse();
        rest.setCode(exception.getCode());
        rest.setMessage(exception.getMessage());
        // Data is copied only when present, leaving the response's own default otherwise.
        if(exception.getData()!=null){
            rest.setData(exception.getData());
        }

        // 分发给各WegoExceptionHandler实现处理
        InterfaceDispatcher.builder().collect(WegoExceptionHandler.class)
            .forEach(e->e.handleWegoException(exception));
        
        // The response is already filled before dispatch, so the handlers cannot change its code
        // or message.
        return rest;
    }


    /**
     * 其他异常处理
     * @param exception
     * @return
     */
    @ResponseBody
    @ExceptionHandler(Exception.class)
    public Object handleException(Exception exception){
        LOG.error("错误信息 ==>", exception);
        RestResponse rest=new RestResponse();
        rest.setCode(StatusCode.SERVER_ERROR.code());
        // SERVER_ERROR's code and message are the defaults; the three cases below keep that code
        // and replace only the message.
        rest.setMessage(StatusCode.SERVER_ERROR.message());
        // The message comes from Spring's exception text, such as the unsupported HTTP method.
        if(exception instanceof HttpRequestMethodNotSupportedException){
            rest.setCode(StatusCode.SERVER_ERROR.code());
            rest.setMessage(exception.getMessage());
        }else if(exception instanceof HttpMediaTypeNotSupportedException){
            rest.setCode(StatusCode.SERVER_ERROR.code());
            rest.setMessage(exception.getMessage());
        }else if(exception instanceof HttpMessageNotReadableException){
            // An unreadable request body, such as malformed JSON, gets a fixed message instead of
            // the parser's text.
            rest.setCode(StatusCode.SERVER_ERROR.code());
            rest.setMessage("参数格式错误");
        }
        return rest;
    }
}
