/*
 * Loads a properties asset into a plain string map. MLSDK builds its params from it.
 */
package com.melredor.sdk;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class MLSDKTools {

    /**
     * The asset's properties as a map, read as UTF-8; an empty map when the asset cannot be read.
     */
    public static Map<String, String> getAssetPropConfig(Context context, String assetName) {
        Map<String, String> configs = new HashMap<>();
        try {
            InputStream in = context.getAssets().open(assetName);
            Properties prop = new Properties();
            // Reading through a UTF-8 reader keeps non-Latin values intact; Properties.load on the
            // raw stream would decode ISO-8859-1.
            prop.load(new InputStreamReader(in, "UTF-8"));
            in.close();
            // stringPropertyNames keeps only String keys with String values. A key repeated in the
            // file keeps its last value.
            for (String key : prop.stringPropertyNames()) {
                configs.put(key, prop.getProperty(key));
            }
        } catch (IOException e) {
            Log.e("MLSDKTools", "cannot read " + assetName + ": " + e);
        }
        // Copying happens only after a full load, so a read error returns the map empty, never
        // partly filled.
        return configs;
    }
}
