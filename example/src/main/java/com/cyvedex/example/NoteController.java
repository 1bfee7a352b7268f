/*
 * Exposes note CRUD endpoints under /notes by passing each request to the matching CrudController
 * method through super. The base controller works with the NoteService handed over by getService.
 * Insert and update validate the JSON body before delegating. List and page pass the raw servlet
 * request, so their query parameters are read further down.
 */
package com.cyvedex.example;

import com.cyvedex.service.CrudService;
import com.cyvedex.web.controller.CrudController;
import com.cyvedex.web.response.RestResponse;

import javax.servlet.http.HttpServletRequest;
import javax.validation.Valid;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/notes")
public class NoteController extends CrudController<Note> {

    @Autowired
    private NoteService noteService;

    /**
     * Hands the injected NoteService to the base controller as its CrudService.
     */
    @Override
    public CrudService<Note> getService() {
        return noteService;
    }

    @GetMapping("/{id}")
    public RestResponse get(@PathVariable String id) {
        return super.get(id);
    }

    /**
     * The whole request is passed on, so filters come from its parameters rather than from bound
     * arguments.
     */
    @GetMapping
    public RestResponse list(HttpServletRequest request) {
        return super.list(request);
    }

    @GetMapping("/page")
    public RestResponse page(HttpServletRequest request) {
        return super.page(request);
    }

    @PostMapping
    public RestResponse insert(@Valid @RequestBody Note note) {
        return super.insert(note);
    }

    @PutMapping
    public RestResponse update(@Valid @RequestBody Note note) {
        return super.update(note);
    }

    @DeleteMapping("/{id}")
    public RestResponse delete(@PathVariable String id) {
        return super.delete(id);
    }
}
