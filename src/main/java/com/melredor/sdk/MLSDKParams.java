package com.melredor.sdk;

import java.util.Map;

/**
 * Read-only view of a properties file's values.
 */
public class MLSDKParams {
    private Map<String, String> configs;

    public MLSDKParams(Map<String, String> configs) {
        this.configs = configs;
    }

    public boolean contains(String key) {
        return configs.containsKey(key);
    }

    /**
     * null for a key the file does not have.
     */
    public String getString(String key) {
        return configs.get(key);
    }
}
