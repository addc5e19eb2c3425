package com.sina.weibo.sdk.net;

import java.util.LinkedHashMap;

/**
 * Stand-in for the Weibo SDK's request parameters (the Weibo SDK is not available here): the
 * named values of one request.
 */
public class WeiboParameters extends LinkedHashMap<String, Object> {

    public void put(String key, String value) {
        super.put(key, value);
    }

    public void put(String key, int value) {
        super.put(key, String.valueOf(value));
    }
}
