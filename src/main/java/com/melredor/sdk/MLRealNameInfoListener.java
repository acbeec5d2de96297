package com.melredor.sdk;

/**
 * Given to the user plugin's real-name registration.
 */
public interface MLRealNameInfoListener {
}
