/*
 * Abstract base for integration tests that boots the full Spring Boot context with MockMvc
 * configured. Subclasses get real beans injected plus a MockMvc for HTTP-level calls.
 */
package com.cyvedex;

import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.web.servlet.MockMvc;

/**
 * 通过启动类RestBootApplication运行的上下文（需要localhost:6379上的Redis）
 */
@RunWith(SpringRunner.class)
@SpringBootTest
@AutoConfigureMockMvc
public abstract class ContextTest {

    @Autowired
    protected MockMvc mockMvc;
}
