/*
 * Singleton whose logout writes a debug log line, then forwards the call to the data-report plugin
 * only when that plugin says it supports logout.
 */
package com.melredor.sdk.plugin;

import android.util.Log;

/**
 * The game's analytics user, kept by the data report.
 */
public class MLAnalytics {
    private static MLAnalytics instance;

    private MLAnalytics() {
    }

    public static MLAnalytics getInstance() {
        if (instance == null) {
            instance = new MLAnalytics();
        }
        return instance;
    }

    public void logout() {
        Log.d("MLAnalytics", "logout");
        if (MLDataReport.getInstance().isSupport("logout")) {
            MLDataReport.getInstance().logout();
        }
    }
}
