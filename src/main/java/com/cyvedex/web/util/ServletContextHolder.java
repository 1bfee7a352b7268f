/*
 * Keeps per-user values such as app id, open id, union id and the crop ids for the current
 * request, in one of two stores picked per request. If the request carries a usable WPGSESSID
 * header, values live in Redis under the key joined with that header and expire after 3600
 * seconds. Otherwise they go into the HTTP session plus a cookie. Every setter, getter and remover
 * goes through getWechatSessionId first, so one request always uses a single store. removeOpenId
 * writes a REMOVE marker rather than deleting, and the id getters report that marker as null.
 */
package com.cyvedex.web.util;

import com.cyvedex.config.RequestAttributeConstants;
import com.cyvedex.redis.SimpleRedisTemplate;
import com.cyvedex.util.CookieUtil;
import com.cyvedex.util.Shift;
import com.cyvedex.util.StringUtil;
import com.cyvedex.web.response.StatusCode;

import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.UUID;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * 
 * 通过RequestContextHolder获取HttpServletRequest/HttpServletResponse
 * 及相关业务处理区别对待
 */
public class ServletContextHolder {
    private static Logger logger = LoggerFactory.getLogger(ServletContextHolder.class);
    public static final String WECHAT_PROGRAM_SESSION_ID = "WPGSESSID";
    /**
     * Lifetime of each Redis entry written by setSessionAndCookie, renewed on each write; the
     * cookieTime argument does not apply to that path.
     */
    public static final long WECHAT_VALID_SECONDS = 3600L;
    /**
     * Keys whose value getSessionAndCookie reads only from the session, never falling back to a
     * cookie of the same name.
     */
    private static final List<String> IDENTITY_KEYS = Arrays.asList(RequestAttributeConstants.OPEN_ID, RequestAttributeConstants.UNION_ID,
            RequestAttributeConstants.CROP_USER_ID, RequestAttributeConstants.CROP_OPEN_ID, RequestAttributeConstants.MEMBER_ID);
    
    /**
     * Looked up from the Spring context on every call rather than cached in a field.
     */
    public static SimpleRedisTemplate getRedisTemplate() {
        return SpringUtil.getBean(SimpleRedisTemplate.class);
    }
    
    public static HttpServletRequest getRequest() {
        // RequestContextHolder gives null when no request is bound to the current thread, so both
        // accessors return null off request threads; the cast assumes servlet-based attributes.
        ServletRequestAttributes sra = (ServletRequestAttributes) RequestContextHolder.getRequestAttributes();
        if(sra == null) {
            return null;
        }
        return sra.getRequest();
    }
    
    public static HttpServletResponse getResponse() {
        ServletRequestAttributes sra = (ServletRequestAttributes) RequestContextHolder.getRequestAttributes();
        if(sra == null) {
            return null;
        }
        return sra.getResponse();
    }
    
    /**
     * 保存该请求的X-Request-Id，如果已经保存过，直接返回，如果没有保存过，从header的X-Request-Id中获取，并保存
     * 如该header为空，则自动生成一个
     * @return 该请求下的唯一requestId
     */
    public static String fetchRequestId() {
        // Needs a request bound to the current thread, since getRequest is dereferenced directly
        // here.
        String requestId = (String) getRequest().getAttribute(RequestAttributeConstants.REQUEST_ID);
        if(requestId == null) {
            // The same constant names both the attribute and the incoming header; with no header
            // the id becomes "x-" plus a random UUID, and storing it below makes later calls in
            // this request return that same id.
            requestId = Optional.ofNullable(getRequest().getHeader(RequestAttributeConstants.REQUEST_ID)).orElse("x-" + UUID.randomUUID());
            getRequest().setAttribute(RequestAttributeConstants.REQUEST_ID, requestId);
        }
        return requestId;
    }
    
    public static void setAppId(String appId) {
        setSessionAndCookie(RequestAttributeConstants.APP_ID, appId);
    }
    
    public static String getAppId() {
        return getSessionAndCookie(RequestAttributeConstants.APP_ID);
    }
    
    public static void setOpenId(String openId) {
        setSessionAndCookie(RequestAttributeConstants.OPEN_ID, openId);
    }
    
    public static void setUnionId(String unionId) {
        setSessionAndCookie(RequestAttributeConstants.UNION_ID, unionId);
    }

    public static void setCropUserId(String cropUserId){
        setSessionAndCookie(RequestAttributeConstants.CROP_USER_ID, cropUserId);
    }

    public static void setCropOpenId(String cropOpenId){
        setSessionAndCookie(RequestAttributeConstants.CROP_OPEN_ID, cropOpenId);
    }

    public static String getOpenId() {
        // REMOVE is the marker written by removeOpenId, so a removed open id reads as null instead
        // of the marker text.
        String openId = getSessionAndCookie(RequestAttributeConstants.OPEN_ID);
        if(StringUtils.equals(openId, RequestAttributeConstants.REMOVE)) {
            return null;
        }
        return openId;
    }

    /**
     * @return cropUserId
     */
    public static String getCropUserId() {
        String cropUserId = getSessionAndCookie(RequestAttributeConstants.CROP_USER_ID);
        if(StringUtils.equals(cropUserId, RequestAttributeConstants.REMOVE)) {
            return null;
        }
        return cropUserId;
    }

    /**
     * 获取企微openId
     *
     * @return cropOpenId
     */
    public static String getCropOpenId() {
        String cropOpenId = getSessionAndCookie(RequestAttributeConstants.CROP_OPEN_ID);
        if(StringUtils.equals(cropOpenId, RequestAttributeConstants.REMOVE)) {
            return null;
        }
        return cropOpenId;
    }
    
    public static String getOpenId(HttpServletRequest request) {
        String openId = getSessionAndCookie(RequestAttributeConstants.OPEN_ID, request);
        if(StringUtils.equals(openId, RequestAttributeConstants.REMOVE)) {
            return null;
        }
        return openId;
    }
    
    public static String getUnionId(HttpServletRequest request) {
        String unionId = getSessionAndCookie(RequestAttributeConstants.UNION_ID, request);
        if(StringUtils.equals(unionId, RequestAttributeConstants.REMOVE)) {
            return null;
        }
        return unionId;
    }
    
    public static String getUnionIdIfAbsentToThrow() {
        String unionId = getUnionId(ServletContextHolder.getRequest());
        // A blank or removed union id fails the call with NOT_MEMBER through Shift instead of
        // returning.
        Shift.throwsIfInvalid(StringUtils.isBlank(unionId), StatusCode.NOT_MEMBER);
        return unionId;
    }
    
    public static String getOpenIdIfAbsentToThrow() {
        String openId = getOpenId();
        Shift.throwsIfInvalid(StringUtils.isBlank(openId), StatusCode.NOT_OPENID);
        return openId;
    }
    
    /**
     * Unlike the other removers, this overwrites with the marker, so in the session path the
     * cookie is rewritten with the marker value rather than deleted.
     */
    public static void removeOpenId() {
        setOpenId(RequestAttributeConstants.REMOVE);
    }
    
    /**
     * Deletes outright: the Redis key in the WPGSESSID path, otherwise the session attribute and
     * the cookie.
     */
    public static void removeMemberId() {
        removeSessionAndCookie(RequestAttributeConstants.MEMBER_ID);
    }
    
    public static void removeUnionId() {
        removeSessionAndCookie(RequestAttributeConstants.UNION_ID);
    }

    /**
     * 移除企微openId
     */
    public static void removeCropOpenId() {
        removeSessionAndCookie(RequestAttributeConstants.CROP_OPEN_ID);
    }

    /**
     * 移除企微userId
     */
    public static void removeCropUserId() {
        removeSessionAndCookie(RequestAttributeConstants.CROP_USER_ID);
    }


    public static void setSessionAndCookie(String key, String value) {
        // Cookie lifetime defaults to SESSION_TIME; only the session-and-cookie path uses it.
        setSessionAndCookie(key, value, RequestAttributeConstants.SESSION_TIME);
    }
    
    public static void setSessionAndCookie(String key, String value, int cookieTime) {
        HttpServletRequest request = getRequest();
        HttpServletResponse response = getResponse();
        String wechatSessionId = getWechatSessionId(request);
        if(StringUtils.isNotBlank(wechatSessionId)) {
            // The Redis key is the plain concatenation, so key "K" with header "S" is stored as
            // "KS"; returning here skips the session and cookie entirely.
            getRedisTemplate().setStringEx(key + wechatSessionId, value, WECHAT_VALID_SECONDS);
            return;
        }
        
        if(request != null) {
            // getSession() creates a session when none exists, so even a write from a fresh client
            // starts one.
            HttpSession session = request.getSession();
            session.setAttribute(key, value);
        }
        
        if(response != null) {
            CookieUtil.addCookie(response, key, value, cookieTime, request.getContextPath());
        }
    }
    
    public static void removeSessionAndCookie(String key) {
        HttpServletRequest request = getRequest();
        HttpServletResponse response = getResponse();
        String wechatSessionId = getWechatSessionId(request);
        if(StringUtils.isNotBlank(wechatSessionId)) {
            getRedisTemplate().delete(key + wechatSessionId);
            return;
        }
        
        if(request != null) {
            HttpSession session = request.getSession();
            // Setting a servlet session attribute to null removes it.
            session.setAttribute(key, null);
        }
        
        if(response != null) {
            CookieUtil.removeCookie(response, key, request.getContextPath());    
        }
    }
    
    public static String getSessionAndCookie(String key) {
        HttpServletRequest request = getRequest();
        return getSessionAndCookie(key, request);
    }

    public static String getSessionAndCookie(String key, HttpServletRequest request) {
        String wechatSessionId = getWechatSessionId(request);
        // In the Redis path the value comes only from Redis, with no session or cookie fallback.
        if(StringUtils.isNotBlank(wechatSessionId)) {
            return getRedisTemplate().getString(key + wechatSessionId);
        }
        
        String value = null;
        if(request != null) {
            // Reading also creates a session if the client has none.
            HttpSession session = request.getSession();
            value = (String) session.getAttribute(key);
            // 身份标识只认服务端session，不信任客户端cookie
            if (StringUtil.isBlank(value) && !IDENTITY_KEYS.contains(key)) {
                Cookie c = CookieUtil.getCookieByName(request, key);
                if (c != null) {
                    value = c.getValue();
                }
            }
        }
        return value;
    }
    
    /**
     * A missing request, a blank header and the literal "null" in any letter case (for example
     * "NULL") all yield null, which sends callers to the session-and-cookie path.
     */
    public static String getWechatSessionId(HttpServletRequest request) {
        if(request == null) {
            return null;
        }
        String sessionId = request.getHeader(WECHAT_PROGRAM_SESSION_ID);
        if(StringUtils.isNotBlank(sessionId)) {
            if(StringUtils.equalsIgnoreCase("null", sessionId)) {
                return null;
            }
            return sessionId;
        }
        return null;
    }
}
