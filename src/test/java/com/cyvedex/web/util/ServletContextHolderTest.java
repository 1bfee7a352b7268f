/*
 * Checks where the current app id is kept between requests: in the HTTP session and an appId
 * cookie for ordinary requests, and in Redis, keyed by the WPGSESSID header, for the other case.
 * It also checks that a request without an open id answers code 63020. Each later request carries
 * only one way of finding the caller, so each storage place is tested on its own.
 */
package com.cyvedex.web.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.cyvedex.ContextTest;
import com.cyvedex.redis.SimpleRedisTemplate;

import javax.servlet.http.Cookie;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockHttpSession;

public class ServletContextHolderTest extends ContextTest {

    @Autowired
    private SimpleRedisTemplate redisTemplate;

    @Test
    public void appIdKeptInSessionAndCookie() throws Exception {
        MockHttpSession session = new MockHttpSession();
        // The same MockHttpSession is passed here and below, so the copy of the id stored in the
        // session can be read back.
        Cookie cookie = mockMvc.perform(get("/test/appId/set").param("appId", "app-9").session(session))
                .andReturn().getResponse().getCookie("appId");
        assertEquals("app-9", cookie.getValue());
        // Path '/' lets the cookie be sent back on every path, including /test/appId.
        assertEquals("/", cookie.getPath());

        // The id is read three ways: with the session only, with the cookie only, and with
        // neither, which must give no data.
        mockMvc.perform(get("/test/appId").session(session)).andExpect(jsonPath("$.data").value("app-9"));
        mockMvc.perform(get("/test/appId").cookie(cookie)).andExpect(jsonPath("$.data").value("app-9"));
        mockMvc.perform(get("/test/appId")).andExpect(jsonPath("$.data").doesNotExist());
    }

    @Test
    public void wechatSessionKeepsAppIdInRedis() throws Exception {
        mockMvc.perform(get("/test/appId/set").param("appId", "app-wx").header("WPGSESSID", "sid-1"));
        // The Redis key is the literal 'appId' followed by the header value, so 'sid-1' gives
        // 'appIdsid-1'.
        assertEquals("app-wx", redisTemplate.getString("appIdsid-1"));

        mockMvc.perform(get("/test/appId").header("WPGSESSID", "sid-1")).andExpect(jsonPath("$.data").value("app-wx"));

        mockMvc.perform(get("/test/appId/remove").header("WPGSESSID", "sid-1"));
        // Removing must delete the Redis key itself.
        assertNull(redisTemplate.getString("appIdsid-1"));
    }

    @Test
    public void missingOpenIdAnswersNotOpenId() throws Exception {
        // Without any open id, the request must answer code 63020.
        mockMvc.perform(get("/test/openId")).andExpect(jsonPath("$.code").value(63020));
        // 客户端自带的cookie不能作为身份标识
        mockMvc.perform(get("/test/openId").cookie(new Cookie("openId", "forged"))).andExpect(jsonPath("$.code").value(63020));
    }
}
