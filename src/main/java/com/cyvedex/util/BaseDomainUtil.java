/*
 * Stamps a domain object with a fresh UUID, an app id, isDeleted false, and current create and
 * update times, always overwriting any id already set.
 */
package com.cyvedex.util;

import com.cyvedex.domain.BaseDomain;
import com.cyvedex.web.AuthenticationUser;

import java.util.Date;

public class BaseDomainUtil {
    /**
     * App id used by the one-argument overload.
     */
    private static String defaultAppId = "default";
    public static void initBaseDomain(BaseDomain domain) {
        domain.setId(SequenceUtil.createUuid());
        domain.setAppId(defaultAppId);
        domain.setIsDeleted(false);
        // The two timestamps come from separate Date calls and can differ by a millisecond.
        domain.setCreateTime(new Date());
        domain.setUpdateTime(new Date());
    }

    public static void initBaseDomain(BaseDomain domain, AuthenticationUser authenticationUser) {
        domain.setId(SequenceUtil.createUuid());
        domain.setAppId(authenticationUser.getAppId());
        domain.setIsDeleted(false);
        domain.setCreateTime(new Date());
        domain.setUpdateTime(new Date());
    }

    public static void initBaseDomain(BaseDomain domain, String appId) {
        domain.setId(SequenceUtil.createUuid());
        domain.setAppId(appId);
        domain.setIsDeleted(false);
        domain.setCreateTime(new Date());
        domain.setUpdateTime(new Date());
    }
}
