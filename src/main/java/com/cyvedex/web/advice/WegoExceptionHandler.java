/*
 * Callback that BaseFaultAdvice calls for each WegoException after building its response.
 */
package com.cyvedex.web.advice;

import com.cyvedex.exception.WegoException;

public interface WegoExceptionHandler {
    /**
     * 当WegoException抛出时
     * @param e 异常对象
     */
    void handleWegoException(WegoException e);
}
