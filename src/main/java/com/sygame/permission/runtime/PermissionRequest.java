package com.sygame.permission.runtime;

import com.melredor.sdk.permission.PermissionCallback;

import com.sygame.permission.listener.authListener;

/**
 * One request made through SYAUTH. It is the callback PermissionManager answers, and it passes the
 * answer to its listener; a refusal hands the listener this request.
 */
public class PermissionRequest implements PermissionCallback {
    private authListener listener;

    public PermissionRequest(authListener listener) {
        this.listener = listener;
    }

    @Override
    public void permissionGranted() {
        listener.success();
    }

    @Override
    public void permissionRefused() {
        listener.reject(this);
    }
}
