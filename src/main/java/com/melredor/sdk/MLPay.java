package com.melredor.sdk;

import android.app.Activity;

/**
 * A pay (billing) plugin. It answers through MLSDK.onPayResult.
 */
public interface MLPay {
    void pay(Activity activity, MLPayParams params);
}
