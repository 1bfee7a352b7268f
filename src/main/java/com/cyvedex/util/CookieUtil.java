/*
 * Static helpers that add, expire and look up servlet cookies by name.
 */
package com.cyvedex.util;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class CookieUtil {

    public static void addCookie(HttpServletResponse response, String name, String value, int maxAge, String path) {
        Cookie cookie = new Cookie(name, value);
        // A path that StringUtil.isEmpty rejects falls back to "/", making the cookie apply to the
        // whole site.
        cookie.setPath(StringUtil.isEmpty(path) ? "/" : path);
        cookie.setMaxAge(maxAge);
        response.addCookie(cookie);
    }

    public static void removeCookie(HttpServletResponse response, String name, String path) {
        // A max age of 0 tells the browser to delete the cookie; the path must match the one used
        // when it was added, or a different cookie is targeted.
        addCookie(response, name, null, 0, path);
    }

    public static Cookie getCookieByName(HttpServletRequest request, String name) {
        // getCookies returns null when the request has no cookies; the first cookie with a
        // matching name wins, and null means none matched.
        Cookie[] cookies = request.getCookies();
        if (cookies != null) {
            for (Cookie cookie : cookies) {
                if (StringUtil.equals(cookie.getName(), name)) {
                    return cookie;
                }
            }
        }
        return null;
    }
}
