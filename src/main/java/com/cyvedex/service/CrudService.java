/*
 * Base for entity services that forwards each operation to the mapper returned by getMapper().
 * Most methods first check for a null argument and then return 0 for counts, or null for objects
 * and lists, without calling the mapper.
 */
package com.cyvedex.service;

import com.simple.mybatis.JpaCriteria;
import com.simple.mybatis.Page;
import com.cyvedex.persistence.CrudMapper;

import java.util.List;

public abstract class CrudService<T> {

    /**
     * Subclasses return the mapper for their entity; every method calls this again each time.
     */
    public abstract CrudMapper<T> getMapper();

    public int insert(T o) {
        if (o != null) {
            return getMapper().insert(o);
        }
        return 0;
    }

    public int insertBatch(List<T> lists) {
        if (lists != null && lists.size() > 0) {
            return getMapper().insertBatch(lists);
        }
        return 0;
    }

    /**
     * The count comes from the mapper, so 0 can mean either a null argument or no matched row.
     */
    public int update(T o) {
        if (o != null) {
            return getMapper().update(o);
        }
        return 0;
    }
    public int updateByLockVersion(T o){
        if (o != null) {
            return getMapper().updateByLockVersion(o);
        }
        return 0;
    }
    public int updateSelective(T o){
        if (o != null) {
            return getMapper().updateSelective(o);
        }
        return 0;
    }

    public int updateSelectiveByLockVersion(T o){
        if (o != null) {
            return getMapper().updateSelectiveByLockVersion(o);
        }
        return 0;
    }

    public int deleteById(Object id) {
        if (id != null) {
            return getMapper().deleteById(id);
        }
        return 0;
    }

    public int delete(JpaCriteria jpaCriteria) {
        if (jpaCriteria != null) {
            return getMapper().delete(jpaCriteria);
        }
        return 0;
    }

    public T selectById(Object id) {
        if (id != null) {
            return getMapper().selectById(id);
        }
        return null;
    }

    public int selectCount(JpaCriteria o) {
        if (o != null) {
            return getMapper().selectCount(o);
        }
        return 0;
    }

    public T select(JpaCriteria o) {
        if (o != null) {
            return getMapper().select(o);
        }
        return null;
    }

    /**
     * A null criteria gives null, not an empty list, so callers must check for it.
     */
    public List<T> selectList(JpaCriteria o) {
        if (o != null) {
            return getMapper().selectList(o);
        }
        return null;
    }

    public List<T> selectPage(Page page) {
        if (page != null) {
            return getMapper().selectPage(page);
        }
        return null;
    }

    /**
     * There is no null guard here, and setResultType changes the criteria in place, so a criteria
     * reused later keeps clazz as its result type.
     */
    public <R> R select(JpaCriteria jpaCriteria, Class<R> clazz) {
        jpaCriteria.setResultType(clazz);
        // The cast is unchecked, so a mapper result of another type fails only where the caller
        // uses it.
        return (R) getMapper().selectObject(jpaCriteria);
    }

    public <R> List<R> selectList(JpaCriteria jpaCriteria, Class<R> clazz) {
        jpaCriteria.setResultType(clazz);
        return (List<R>) getMapper().selectObjectList(jpaCriteria);
    }
}
