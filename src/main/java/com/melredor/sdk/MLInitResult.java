package com.melredor.sdk;

/**
 * Handed to onInitResult once MLSDK.init has set up the plugins.
 */
public class MLInitResult {
}
