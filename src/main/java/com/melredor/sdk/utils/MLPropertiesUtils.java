/*
 * Loads channel settings from the asset silang_config.properties and picks the main service URL,
 * preferring its SILANG_URL entry over the SDK's own main URL. initProperties must run once the
 * SDK context is set; until then, or if loading fails, only the fallback is used.
 */
package com.melredor.sdk.utils;

import android.content.Context;

import com.melredor.sdk.MLSDK;
import com.melredor.sdk.MLSDKParams;
import com.melredor.sdk.MLSDKTools;

import java.util.Map;

public class MLPropertiesUtils {
    private static MLSDKParams params;


    private static MLSDKParams getChannelParams(Context context) {
        try {
            Map<String, String> prop = MLSDKTools.getAssetPropConfig(context, "silang_config.properties");
            return new MLSDKParams(prop);
        } catch (Exception e) {
            // Any read or parse failure leaves params null instead of throwing.
            return null;
        }
    }

    public static void initProperties() {
        params = getChannelParams(MLSDK.getInstance().getContext());
    }

    private static String getSLMainUrl() {

        if (params != null && params.contains("SILANG_URL")) {
            return params.getString("SILANG_URL");
        }
        return null;
    }

    public static String getMainServiceUrl() {
        try {
            if (params != null) {
                String main_url = getSLMainUrl();
                if (main_url != null) {
                    return main_url;
                }
            }
            return MLSDK.getInstance().getMainURL();
        } catch (Exception e) {
            // Null is returned as well when the fallback lookup throws.
            return null;
        }
    }
}
