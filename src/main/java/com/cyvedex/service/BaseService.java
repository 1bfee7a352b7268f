/*
 * Adds app scoping and soft-delete rules on top of CrudService for one entity type. On reads, the
 * entity class comes from the subclass's generic argument and is used to look up its SQL metadata.
 * Where the entity maps isDeleted or appId as non-transient fields and the caller set no value,
 * the filters isDeleted=false and the current app id are added. On writes, the id, app id, delete
 * flag and timestamps are stamped before the object goes to the mapper.
 */
package com.cyvedex.service;

import com.simple.mybatis.JpaCriteria;
import com.simple.mybatis.Page;
import com.simple.mybatis.sql.SqlEntity;
import com.simple.mybatis.sql.SqlField;
import com.simple.mybatis.sql.SqlParser;
import com.simple.mybatis.sql.Statement;
import com.cyvedex.domain.BaseDomain;
import com.cyvedex.domain.GenericDomain;
import com.cyvedex.util.SequenceUtil;
import com.cyvedex.util.StringUtil;
import com.cyvedex.web.AuthenticationUser;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.Environment;

public abstract class BaseService<T> extends CrudService<T> {

    @Autowired
    protected AuthenticationUser authenticationUser;

    @Autowired
    protected Environment env;

    protected static final String IS_DELETED = "isDeleted";

    protected static final String APPID = "appId";

    public String getAppId() {
        // A non-blank env.dev.appid overrides the user's app id everywhere, both in query filters
        // and in inserted rows.
        String devAppId = env.getProperty("env.dev.appid");
        if (StringUtil.isNotBlank(devAppId)) {
            return devAppId;
        }
        return authenticationUser.getAppId();
    }

    @Override
    public List<T> selectPage(Page page) {
        initGenericProperty(page);
        return super.selectPage(page);
    }

    /**
     * Only the isDeleted filter is added here, so rows of every app id match unless the page
     * carries its own appId condition.
     */
    public List<T> selectPageIgnoreAppId(Page page) {
        initGenericPropertyIgnoreAppId(page);
        return super.selectPage(page);
    }

    @Override
    public List<T> selectList(JpaCriteria o) {
        initGenericProperty(o);
        return super.selectList(o);
    }

    public List<T> selectListIgnoreAppId(JpaCriteria o) {
        initGenericPropertyIgnoreAppId(o);
        return super.selectList(o);
    }
    
    /**
     * Overrides the null-guarded insert so that initDomain fills in the id, app id and delete flag
     * before the mapper sees the object.
     */
    public int insert(T o) {
    	initDomain(o);
    	return getMapper().insert(o);
    }
    
    public int insertBatch(List<T> lists) {
        if(lists != null && lists.size() > 0) {
        	for(T o : lists) {
        		initDomain(o);
        	}
            return getMapper().insertBatch(lists);
        }
        return 0;
    }

    /**
     * Only BaseDomain objects get a fresh updateTime; objects of other types are passed to the
     * mapper unchanged.
     */
    public int update(T o) {
    	if (o instanceof BaseDomain) {
        	BaseDomain domain = (BaseDomain) o;
        	domain.setUpdateTime(new Date());
        }
        return getMapper().update(o);
    }

    /**
     * Soft delete: sets isDeleted to true on the row with this id instead of removing it.
     */
    public int updateDelete(Object id) {
        return getMapper().updateSelective(JpaCriteria.builder().set(IS_DELETED, true).eq("id", id));
    }

    /**
     * Cache from a service class to the entity class found in its generic superclass.
     */
    private static Map<Class<?>, Class<?>> GENERIC_TYPE_MAP = new ConcurrentHashMap();

    /**
     * Walks up the superclasses until one is parameterized and returns its first type argument;
     * for FooService extends BaseService<Foo> the result is Foo. The result is cached under the
     * class whose superclass carried the argument, so a subclass recurses once before it hits the
     * cache.
     */
    public Class getClassGenericType(Class clazz) {
        if (GENERIC_TYPE_MAP.containsKey(clazz)) {
            return GENERIC_TYPE_MAP.get(clazz);
        }
        Type genType = clazz.getGenericSuperclass();
        if (!(genType instanceof ParameterizedType)) {
            return getClassGenericType(clazz.getSuperclass());
        }
        Type[] params = ((ParameterizedType) genType).getActualTypeArguments();
        // A type variable or a nested generic type cannot serve as an entity key, so it is
        // rejected.
        if (!(params[0] instanceof Class)) {
            throw new IllegalArgumentException("Generic parameter do not exist or are not Class type");
        }
        GENERIC_TYPE_MAP.put(clazz, ((Class) params[0]));
        return GENERIC_TYPE_MAP.get(clazz);
    }

    private void initGenericProperty(JpaCriteria o) {
        SqlEntity sqlEntity = (SqlEntity) SqlParser.getInstance().getSqlEntityMap().get(getClassGenericType(getClass()));
        if (sqlEntity != null) {
            Map<String, SqlField> sqlFieldMap = sqlEntity.getSqlFieldMap();
            if (sqlFieldMap.containsKey(IS_DELETED) && !sqlFieldMap.get(IS_DELETED).isTransient()) {
                // A value the caller already put under the signed key is kept, so a caller can
                // still ask for deleted rows.
                if (o.getBoolean(Statement.sign(IS_DELETED)) == null) {
                    o.eq(IS_DELETED, false);
                }
            }
            if (sqlFieldMap.containsKey(APPID) && !sqlFieldMap.get(APPID).isTransient()) {
                // A blank app id counts as unset and is replaced by the current one.
                if (StringUtils.isBlank(o.getString(Statement.sign(APPID)))) {
                    o.eq(APPID, getAppId());
                }
            }
        }
    }

    private void initGenericPropertyIgnoreAppId(JpaCriteria o) {
        SqlEntity sqlEntity = (SqlEntity) SqlParser.getInstance().getSqlEntityMap().get(getClassGenericType(getClass()));
        if (sqlEntity != null) {
            Map<String, SqlField> sqlFieldMap = sqlEntity.getSqlFieldMap();
            if (sqlFieldMap.containsKey(IS_DELETED) && !sqlFieldMap.get(IS_DELETED).isTransient()) {
                if (o.getBoolean(Statement.sign(IS_DELETED)) == null) {
                    o.eq(IS_DELETED, false);
                }
            }
        }
    }

    private void initGenericDomain(GenericDomain domain) {
        domain.setIsDeleted(false);
        // isDeleted is always reset to false, while id and appId keep any non-blank value the
        // caller set.
        if(StringUtils.isBlank(domain.getId())){
            domain.setId(SequenceUtil.createUuid());
        }
        if(StringUtils.isBlank(domain.getAppId())){
            domain.setAppId(this.getAppId());
        }
    }
    
    public void initDomain(T o) {
    	// BaseDomain is tested first because it is also a GenericDomain; in the other order
    	// createTime would never be set. Objects of neither type are left unchanged.
    	if (o instanceof BaseDomain) {
        	BaseDomain domain = (BaseDomain) o;
        	domain.setCreateTime(new Date());
        	initGenericDomain(domain);
        }else if(o instanceof GenericDomain){
            initGenericDomain((GenericDomain) o);
        }
    }
}
