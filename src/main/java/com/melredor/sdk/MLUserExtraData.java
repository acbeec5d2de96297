package com.melredor.sdk;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Named values of one SDK event: "eventName" and the role data. They keep the order they were set
 * in.
 */
public class MLUserExtraData {
    private Map<String, String> params = new LinkedHashMap<>();

    public void setParam(String key, String value) {
        params.put(key, value);
    }

    public String getParam(String key) {
        return params.get(key);
    }

    public Map<String, String> getParams() {
        return params;
    }
}
