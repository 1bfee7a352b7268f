package com.cyvedex.persistence;

import com.simple.mybatis.JpaCriteria;
import com.simple.mybatis.Page;

import java.util.List;

import org.apache.ibatis.annotations.Delete;
import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.Update;

/**
 * T is the entity type returned by the select methods. Write and delete methods take Object, so
 * passing a different entity type is not caught at compile time. Several select methods share the
 * same annotation value and differ only in return type.
 */
public interface CrudMapper<T> {

	/**
	 * 插入对象
	 * @param entity 要插入的实体
	 * @return 影响的行数
	 */
	@Insert("DEFAULT")
	int insert(Object entity);

	/**
	 * 批量插入
	 * @param entities 插入的实体列表
	 * @return 影响的行数
	 */
	@Insert("BATCH")
	int insertBatch(List<?> entities);
	
	/**
	 * 更新实体(全量更新)，一般会更新除了ID外的实体所有属性，传空会置空，请谨慎使用
	 * @param entity 要更新的实体
	 * @return 影响的行数
	 */
	@Update("DEFAULT")
	int update(Object entity);
	
	/**
	 * 带乐观锁更新实体
	 * @param entity 要更新的实体
	 * @return 影响的行数
	 */
	@Update("LOCK_VERSION")
	int updateByLockVersion(Object entity);
	
	/**
	 * 选择性更新实体（只更新实体中非空的属性）
	 * @param entity 要更新的实体
	 * @return 影响的行数
	 */
	@Update("SELECTIVE")
	int updateSelective(Object entity);
	
	/**
	 * 带有乐观锁的选择性更新实体
	 * @param entity 要更新的实体
	 * @return 影响的行数
	 */
	@Update("SELECTIVE_BY_LOCK_VERSION")
	int updateSelectiveByLockVersion(Object entity);
	
	/**
	 * 根据主键删除
	 * @param id 要删除的数据的ID
	 * @return 影响的行数
	 */
	@Delete("ID")
	int deleteById(Object id);
	
	/**
	 * 查询删除数据（通常会有多条数据）
	 * @param criteria 查询条件
	 * @return 影响的行数
	 */
	@Delete("DEFAULT")
	int delete(JpaCriteria criteria);

	/**
	 * 根据指定主键获取一条记录
	 * @param id the primary key
	 * @return  the entity
	 */
	@Select("ID")
	T selectById(Object id);
	
	/**
	 * 返回数据的条数
	 * @param criteria 查询条件
	 * @return 符合条件的条数
	 */
	@Select("COUNT")
	int selectCount(JpaCriteria criteria);
	
	/**
	 * 查询返回实体第一条数据
	 * @param criteria 查询条件
	 * @return 实体
	 */
	@Select("DEFAULT")
	T select(JpaCriteria criteria);
	
	/**
	 * 查询返回多条实体数据
	 * @param criteria 查询条件
	 * @return 实体
	 */
	@Select("DEFAULT")
	List<T> selectList(JpaCriteria criteria);
	
	/**
	 * 分页查询
	 * @param page 分页查询条件
	 * @return 结果集
	 */
	@Select("DEFAULT")
	List<T> selectPage(Page page);
	
	/**
	 * 查询某个字段值，一般用于某个字段取最新ID和取某个字段值的聚合（sum和count）
	 * @param criteria 查询条件
	 * @return 不定类型，取决于实体属性定义
	 */
	@Select("DEFAULT")
	Object selectObject(JpaCriteria criteria);
	
	/**
	 * 查询字段值列表，一般用于某个字段取最新ID和取某个字段值的聚合（sum和count）
	 * @param criteria 查询条件
	 * @return 不定类型列表，取决于实体属性定义
	 */
	@Select("DEFAULT")
	List<Object> selectObjectList(JpaCriteria criteria);
}
