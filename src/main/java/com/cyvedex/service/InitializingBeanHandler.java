/*
 * Callback that InitializingBeanDispatcher calls on each implementing bean at startup.
 */
package com.cyvedex.service;

public interface InitializingBeanHandler {
    public void invoking();
}
