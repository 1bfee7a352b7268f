/*
 * Wires the injected NoteMapper into BaseService as the CrudMapper this Note service exposes.
 */
package com.cyvedex.example;

import com.cyvedex.persistence.CrudMapper;
import com.cyvedex.service.BaseService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class NoteService extends BaseService<Note> {

    @Autowired
    private NoteMapper noteMapper;

    /**
     * Returns the field injected by Spring, so it is null if called before injection.
     */
    @Override
    public CrudMapper<Note> getMapper() {
        return noteMapper;
    }
}
