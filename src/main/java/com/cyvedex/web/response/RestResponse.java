/*
 * Builds the JSON envelope that controllers return: a numeric code, an optional message and an
 * optional data payload. The NON_NULL setting leaves null fields out of the output. Static
 * factories choose the code themselves, StatusCode.OK for success and StatusCode.UNEXPECTED for
 * plain errors, or take it from the caller, a WegoException or a RestStatus.
 */
package com.cyvedex.web.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.simple.mybatis.Bootmap;
import com.simple.mybatis.Page;
import com.cyvedex.exception.WegoException;

/**
 * RESTFul风格的返回对象
 *
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(value = {"hibernateLazyInitializer", "handler", "fieldHandler"}, ignoreUnknown = true)
public class RestResponse extends DefaultResponse {
    private static final long serialVersionUID = 1L;
    private Object data;

    public RestResponse() {

    }

    public RestResponse(int code, Object result) {
        this.setCode(code);
        this.data = result;
    }
    
    public static RestResponse success(Object data) {
        // A Page is also a parameter map filled from the request, so only its four paging fields
        // are copied out and the request parameters it holds are not sent back.
        if(data instanceof Page) {
            Page page = (Page) data;
            Bootmap bootmap = new Bootmap();
            bootmap.put("pageNum", page.getPageNum());
            bootmap.put("pageSize", page.getPageSize());
            bootmap.put("list", page.getList());
            bootmap.put("total", page.getTotal());
            return success(bootmap, null);
        }
        return success(data, null);
    }
    
    public static RestResponse success(Object data, String message) {
        RestResponse response = new RestResponse();
        response.setCode(StatusCode.OK.code());
        response.setData(data);
        response.setMessage(message);
        return response;
    }

    public static RestResponse success(String message) {
        RestResponse response = new RestResponse();
        response.setCode(StatusCode.OK.code());
        response.setData(null);
        response.setMessage(message);
        return response;
    }

    // The overload is chosen by static type. A String argument goes to error(String) and becomes
    // the message, while any other value, such as the boxed row count from CrudController, lands
    // here as data with a null message.
    public static RestResponse error(Object data) {
        return error(data, null);
    }

    public static RestResponse error(String message) {
        RestResponse response = new RestResponse();
        response.setCode(StatusCode.UNEXPECTED.code());
        response.setData(null);
        response.setMessage(message);
        return response;
    }

    public static RestResponse exception(WegoException e) {
        RestResponse response = new RestResponse();
        response.setCode(e.getCode());
        response.setData(e.getData());
        response.setMessage(e.getMessage());
        return response;
    }
    
    public static RestResponse error(int code, String message, Object data) {
        RestResponse response = new RestResponse();
        response.setCode(code);
        response.setData(data);
        response.setMessage(message);
        return response;
    }
    
    public static RestResponse error(Object data, String message) {
        RestResponse response = new RestResponse();
        response.setCode(StatusCode.UNEXPECTED.code());
        response.setData(data);
        response.setMessage(message);
        return response;
    }

    // Data is left null, so the JSON carries only the code and message of the given status.
    public static RestResponse reply(RestStatus restStatus) {
        RestResponse response = new RestResponse();
        response.setCode(restStatus.code());
        response.setMessage(restStatus.message());
        return response;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
