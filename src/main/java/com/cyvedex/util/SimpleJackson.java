/*
 * Static JSON conversion over one shared ObjectMapper, wrapping Jackson's checked exceptions in
 * IllegalArgumentException.
 */
package com.cyvedex.util;

import java.io.IOException;
import java.util.Map;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

public class SimpleJackson {
    /**
     * An ObjectMapper that is not reconfigured after creation can be shared across threads, so one
     * instance serves all callers.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper();

    public static String toJson(Object object) {
        try {
            return MAPPER.writeValueAsString(object);
        } catch (JsonProcessingException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * json对象字符串转Map，非json对象时抛出异常
     */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> toMap(String json) {
        try {
            // Nested objects come back as maps and arrays as lists; input that is a JSON array or
            // scalar fails to bind to Map and is rethrown as IllegalArgumentException.
            return MAPPER.readValue(json, Map.class);
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
