/*
 * Generic CRUD endpoints pass each operation to the CrudService that a subclass returns from
 * getService, then wrap the result in a RestResponse. Listing and paging first turn request
 * parameters into criteria through the inherited builders. Write operations report the affected
 * row count.
 */
package com.cyvedex.web.controller;

import com.simple.mybatis.Bootmap;
import com.simple.mybatis.JpaCriteria;
import com.simple.mybatis.Page;
import com.cyvedex.service.CrudService;
import com.cyvedex.web.response.RestResponse;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

public abstract class CrudController<T> extends SimpleController {
    public abstract CrudService<T> getService();

    public RestResponse get(String id) {
        T o = getService().selectById(id);
        return RestResponse.success(o);
    }

    public RestResponse list(HttpServletRequest request) {
        JpaCriteria jpaCriteria = buildJpaCriteria(request);
        List<T> lists = getService().selectList(jpaCriteria);
        return RestResponse.success(lists);
    }

    /**
     * The Page built from request parameters goes to the service as the query and is then filled
     * with the returned rows, so RestResponse.success can flatten it into pageNum, pageSize, list
     * and total.
     */
    public RestResponse page(HttpServletRequest request) {
        Page page = buildPage(request);
        List<T> lists = getService().selectPage(page);
        page.setList(lists);
        return RestResponse.success(page);
    }

    public RestResponse insert(T t) {
        int row = getService().insert(t);
        return responseByRows(row);
    }

    public RestResponse update(T t) {
        int row = getService().update(t);
        return responseByRows(row);
    }

    public RestResponse delete(String id) {
        int row = getService().deleteById(id);
        return responseByRows(row);
    }

    /**
     * A count of 0 becomes an UNEXPECTED error whose data is the boxed 0; any other count, for
     * example 1, becomes a success whose data is {row: 1}.
     */
    protected RestResponse responseByRows(int row) {
        if(row == 0) {
            return RestResponse.error(row);
        }

        Bootmap boot = new Bootmap();
        boot.put("row", row);
        return RestResponse.success(boot);
    }

}
