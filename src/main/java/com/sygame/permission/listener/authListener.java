/*
 * Gets the outcome: success when granted, else reject carrying the refused request.
 */
package com.sygame.permission.listener;

import com.sygame.permission.runtime.PermissionRequest;

/**
 * The outcome of SYAUTH.requestPermissionOnce.
 */
public interface authListener {
    void success();

    void reject(PermissionRequest failurePermissionRequest);
}
