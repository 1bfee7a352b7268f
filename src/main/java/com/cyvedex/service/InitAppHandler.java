/*
 * Contract for beans that set up data for a given app id.
 */
package com.cyvedex.service;

public interface InitAppHandler {
    public void init(String appId);
}
