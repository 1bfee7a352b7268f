/*
 * Sends requests through MockMvc and checks the JSON body written for each kind of failure: a
 * posted body that breaks validation, an exception that carries its own code and data, and three
 * further endpoints. Each check reads only the code, message and data fields, never the HTTP
 * status. The second test also reads the autowired RecordingHandlers bean, so it relies on that
 * bean being the one the request path writes to.
 */
package com.cyvedex.web.advice;

import static org.hamcrest.Matchers.containsString;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.cyvedex.ContextTest;
import com.cyvedex.fixture.RecordingHandlers;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;

public class BaseFaultAdviceTest extends ContextTest {

    /**
     * Read only after a request has finished, to see which calls were recorded while it ran.
     */
    @Autowired
    private RecordingHandlers handlers;

    @Test
    public void invalidBodyAnswersJoinedConstraintMessages() throws Exception {
        // The body breaks two rules at once: a seven-character name against a limit of 1 to 5, and
        // a three-digit mobile. The message must hold both texts joined by a newline, so every
        // violation reaches the client, not only the first.
        mockMvc.perform(post("/test/valid").contentType(MediaType.APPLICATION_JSON).content("{\"name\":\"toolong\",\"mobile\":\"123\"}"))
                .andExpect(jsonPath("$.code").value(40001))
                .andExpect(jsonPath("$.message", containsString("名称长度为1到5")))
                .andExpect(jsonPath("$.message", containsString("\n")))
                .andExpect(jsonPath("$.message", containsString("手机号码格式不正确")));
    }

    @Test
    public void wegoExceptionAnswersItsCodeAndReachesHandlers() throws Exception {
        // Code, message and data must all come back as the endpoint raised them, here with data
        // 'sku-1'.
        mockMvc.perform(get("/test/checker"))
                .andExpect(jsonPath("$.code").value(1009))
                .andExpect(jsonPath("$.message").value("库存不足"))
                .andExpect(jsonPath("$.data").value("sku-1"));
        // The record is 'exception:' followed by the code, so this proves the same code was passed
        // on to the handlers.
        assertTrue(handlers.calls.contains("exception:1009"));
    }

    @Test
    public void restStatusLockVersionAndOtherExceptions() throws Exception {
        // Expects one plain message under 40001, the same code as the invalid body above.
        mockMvc.perform(get("/test/shift"))
                .andExpect(jsonPath("$.code").value(40001))
                .andExpect(jsonPath("$.message").value("名称不能为空"));
        mockMvc.perform(get("/test/lock")).andExpect(jsonPath("$.code").value(50002));
        // Expects code 50000 with a fixed message asking the user to contact the maintainers.
        mockMvc.perform(get("/test/error"))
                .andExpect(jsonPath("$.code").value(50000))
                .andExpect(jsonPath("$.message").value("系统出错，请联系维护人员"));
    }
}
