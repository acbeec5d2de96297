package com.sygame.permission.api;

import android.app.Activity;

import com.melredor.sdk.permission.PermissionManager;

import com.sygame.permission.listener.authListener;
import com.sygame.permission.runtime.PermissionRequest;

/**
 * Asks for permissions through the SDK's PermissionManager, so the answer comes back by request
 * code through the activity's onRequestPermissionsResult.
 */
public class SYAUTH {
    /**
     * Asks once, with no rationale and no retry: success at once when all are granted, else the
     * system request and then success or reject from its answer.
     */
    public static void requestPermissionOnce(Activity activity, authListener listener, String... permissions) {
        PermissionManager.askForPermission(activity, permissions, new PermissionRequest(listener));
    }
}
