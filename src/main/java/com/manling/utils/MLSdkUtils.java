package com.manling.utils;

import android.os.SystemClock;

public class MLSdkUtils {
    /**
     * Calls closer together than this, in milliseconds, count as one tap.
     */
    private static final long FAST_CLICK_WINDOW = 1000;

    /**
     * null before the first call.
     */
    private static Long lastClickTime;

    /**
     * True when this call comes within FAST_CLICK_WINDOW of the previous call, dropped or not.
     */
    public static boolean isFastClick() {
        long time = SystemClock.elapsedRealtime();
        boolean fast = lastClickTime != null && time - lastClickTime < FAST_CLICK_WINDOW;
        lastClickTime = time;
        return fast;
    }
}
