package com.melredor.sdk;

import android.util.Log;

/**
 * Makes the plugins that the SDK params name by class.
 */
public class MLPluginFactory {
    private static MLPluginFactory instance;

    private MLPluginFactory() {
    }

    public static MLPluginFactory getInstance() {
        if (instance == null) {
            instance = new MLPluginFactory();
        }
        return instance;
    }

    /**
     * The SDK params key that names the plugin class of a type: 1 user, 2 pay, 3 data report.
     */
    private String getPluginKey(int type) {
        switch (type) {
            case 1:
                return "ML_USER_PLUGIN";
            case 2:
                return "ML_PAY_PLUGIN";
            case 3:
                return "ML_REPORT_PLUGIN";
            default:
                return null;
        }
    }

    /**
     * A new instance of the plugin class named for the type, made through its no-argument
     * constructor; null when none is named or it cannot be made.
     */
    public Object initPlugin(int type) {
        String key = getPluginKey(type);
        MLSDKParams params = MLSDK.getInstance().getSDKParams();
        if (!params.contains(key)) {
            return null;
        }
        try {
            return Class.forName(params.getString(key)).getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            Log.e("MLPluginFactory", "cannot make plugin " + params.getString(key) + ": " + e);
            return null;
        }
    }
}
