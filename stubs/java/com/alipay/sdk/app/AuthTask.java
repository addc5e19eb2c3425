package com.alipay.sdk.app;

/**
 * Stand-in for the Alipay SDK's auth task. Alipay is not available here and the app starts no
 * Alipay sign-in; only the lock that the SDK's H5AuthActivity notifies when it finishes is kept.
 */
public class AuthTask {
    public static final Object lock = new Object();
}
