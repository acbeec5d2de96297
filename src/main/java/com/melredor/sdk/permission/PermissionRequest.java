package com.melredor.sdk.permission;

import java.util.ArrayList;

/**
 * A pending permission request, found again by its request code when the answer arrives.
 */
public class PermissionRequest {
    /**
     * The last code handed out. Codes run from 1 to 0xFFFF (requestPermissions takes the lower
     * 16 bits) and never 0, which EngineActivity uses for its own microphone request.
     */
    private static int lastRequestCode = 0;

    private int requestCode;

    private PermissionCallback permissionCallback;

    public PermissionRequest(ArrayList<String> permissions, PermissionCallback permissionCallback) {
        this.requestCode = nextRequestCode();
        this.permissionCallback = permissionCallback;
    }

    /**
     * The probe PermissionManager looks a pending request up with: equal to it by code.
     */
    public PermissionRequest(int requestCode) {
        this.requestCode = requestCode;
    }

    private static synchronized int nextRequestCode() {
        lastRequestCode = lastRequestCode % 0xFFFF + 1;
        return lastRequestCode;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public PermissionCallback getPermissionCallback() {
        return permissionCallback;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PermissionRequest && ((PermissionRequest) o).requestCode == requestCode;
    }

    @Override
    public int hashCode() {
        return requestCode;
    }
}
