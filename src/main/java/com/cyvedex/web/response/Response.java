package com.cyvedex.web.response;

import java.io.Serializable;

/**
 * 接口的所有的返回类均应实现此接口
 *
 */
public interface Response extends Serializable {

}
