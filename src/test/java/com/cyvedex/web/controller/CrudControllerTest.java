/*
 * Exercises the article endpoints end to end: create two rows, list them with a filter, fetch one
 * by id, page through them, update, delete, then delete again. Every response is read as a JSON
 * envelope of code and data. The rows live in the database behind ArticleService, so the table is
 * emptied before each test, and the counts checked here (two rows, total 2) depend on that.
 */
package com.cyvedex.web.controller;

import static org.hamcrest.Matchers.hasSize;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.cyvedex.ContextTest;
import com.cyvedex.fixture.Article;
import com.cyvedex.fixture.ArticleService;
import com.simple.mybatis.JpaCriteria;

import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;

public class CrudControllerTest extends ContextTest {

    @Autowired
    private ArticleService articleService;

    @Before
    public void clean() {
        // An empty criteria carries no conditions, so every article row the service can reach is
        // removed, and rows from earlier runs cannot change the sizes and totals below.
        articleService.delete(JpaCriteria.builder());
    }

    @Test
    public void crudThroughSubclassMappings() throws Exception {
        // A single insert is expected to answer data.row of 1.
        mockMvc.perform(post("/articles").contentType(MediaType.APPLICATION_JSON).content("{\"title\":\"first\"}"))
                .andExpect(jsonPath("$.code").value(20000))
                .andExpect(jsonPath("$.data.row").value(1));
        mockMvc.perform(post("/articles").contentType(MediaType.APPLICATION_JSON).content("{\"title\":\"second\"}"));

        // Filtering on title must leave only one of the two rows.
        mockMvc.perform(get("/articles").param("title", "first"))
                .andExpect(jsonPath("$.data", hasSize(1)))
                .andExpect(jsonPath("$.data[0].title").value("first"));
        // 请求参数不能覆盖当前应用
        mockMvc.perform(get("/articles").param("appId", "app-other")).andExpect(jsonPath("$.data", hasSize(2)));
        // The id is read through the service because the create response carries only the row
        // count.
        String id = articleService.select(JpaCriteria.builder().eq("title", "first")).getId();

        // A freshly created row must report isDeleted as false.
        mockMvc.perform(get("/articles/" + id))
                .andExpect(jsonPath("$.data.title").value("first"))
                .andExpect(jsonPath("$.data.isDeleted").value(false));
        // With two rows, pageSize 1 and pageNum 2, the offset is (2 - 1) * 1 = 1. The list
        // therefore holds only the second row, while total still counts both.
        mockMvc.perform(get("/articles/page").param("pageNum", "2").param("pageSize", "1"))
                .andExpect(jsonPath("$.data.pageNum").value(2))
                .andExpect(jsonPath("$.data.pageSize").value(1))
                .andExpect(jsonPath("$.data.list", hasSize(1)))
                .andExpect(jsonPath("$.data.total").value(2));

        // The update body carries the id beside the changed title, and the next fetch confirms the
        // rename.
        mockMvc.perform(put("/articles").contentType(MediaType.APPLICATION_JSON).content("{\"id\":\"" + id + "\",\"title\":\"renamed\"}"))
                .andExpect(jsonPath("$.code").value(20000));
        mockMvc.perform(get("/articles/" + id)).andExpect(jsonPath("$.data.title").value("renamed"));

        mockMvc.perform(delete("/articles/" + id)).andExpect(jsonPath("$.code").value(20000));
        // After deletion, fetching the id gives an envelope with no data rather than an error
        // code.
        mockMvc.perform(get("/articles/" + id)).andExpect(jsonPath("$.data").doesNotExist());
        // A second delete of the same id must answer 40000, unlike the 20000 of the first.
        mockMvc.perform(delete("/articles/" + id)).andExpect(jsonPath("$.code").value(40000));
    }
}
