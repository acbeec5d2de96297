package com.melredor.sdk.permission;

/**
 * The answer to a permission request, given to PermissionManager.askForPermission.
 */
public interface PermissionCallback {
    void permissionGranted();

    void permissionRefused();
}
