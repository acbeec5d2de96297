package com.melredor;

import android.app.Activity;

import com.melredor.sdk.MLPay;
import com.melredor.sdk.MLPayParams;
import com.melredor.sdk.MLPluginFactory;

/**
 * Hands orders to the pay plugin that the SDK params name. Before init, or without a plugin,
 * pay does nothing.
 */
public class MelreDorPay {
    private static MelreDorPay instance;
    private MLPay pay;

    private MelreDorPay() {
    }

    public static MelreDorPay getInstance() {
        if (instance == null) {
            instance = new MelreDorPay();
        }
        return instance;
    }

    public void init() {
        pay = (MLPay) MLPluginFactory.getInstance().initPlugin(2);
    }

    public void pay(Activity activity, MLPayParams params) {
        if (pay != null) {
            pay.pay(activity, params);
        }
    }
}
