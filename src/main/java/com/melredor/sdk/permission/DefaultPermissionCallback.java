package com.melredor.sdk.permission;

import android.util.Log;

/**
 * The answer to the SDK's own phone-state request (PermissionManager.requestPermission): it is
 * only logged.
 */
public class DefaultPermissionCallback implements PermissionCallback {
    static final String tag = DefaultPermissionCallback.class.getSimpleName();

    @Override
    public void permissionGranted() {
        Log.i(tag, "permission granted");
    }

    @Override
    public void permissionRefused() {
        Log.i(tag, "permission refused");
    }
}
