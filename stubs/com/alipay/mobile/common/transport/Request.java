package com.alipay.mobile.common.transport;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the transport SDK's request base: a set of string tags the layers pass along
 * (operation type, whether to sign, timings).
 */
public abstract class Request {
    private final Map<String, String> tags = new HashMap<String, String>();

    public String getTag(String key) {
        return tags.get(key);
    }

    public void addTags(String key, String value) {
        tags.put(key, value);
    }
}
