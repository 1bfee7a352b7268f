/*
 * simple-mybatis 库的替代实现（stand-in）：该库无法从任何仓库获取，此处只实现本项目调用到的成员。
 */
package com.simple.mybatis;

import java.util.List;

/**
 * 分页查询条件及结果，pageNum默认为1，pageSize默认为10
 */
public class Page extends JpaCriteria {
    private static final long serialVersionUID = 1L;

    private Integer pageNum;
    private Integer pageSize;
    private List<?> list;
    private long total;

    public Integer getPageNum() {
        return pageNum == null ? 1 : pageNum;
    }

    public void setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
    }

    public Integer getPageSize() {
        return pageSize == null ? 10 : pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public List<?> getList() {
        return list;
    }

    public void setList(List<?> list) {
        this.list = list;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }
}
