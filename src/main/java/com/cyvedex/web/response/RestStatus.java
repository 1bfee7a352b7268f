package com.cyvedex.web.response;

import java.io.Serializable;

/**
 * RESTFul 相应的状态码对应枚举
 */
public interface RestStatus extends Serializable {
    /**
     * 状态码
     */
    int code();

    /**
     * 枚举名
     */
    String name();

    /**
     * 对应提示语
     */
    String message();
}
