package com.melredor.sdk;

/**
 * Handed to onScreenCapturer by a plugin that asks the game for a screenshot.
 */
public interface IScreenCapturerCallBack {
}
