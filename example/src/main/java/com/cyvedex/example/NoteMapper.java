/*
 * Declares the MyBatis mapper for Note, inheriting its CRUD operations from CrudMapper.
 */
package com.cyvedex.example;

import com.cyvedex.persistence.CrudMapper;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface NoteMapper extends CrudMapper<Note> {
}
