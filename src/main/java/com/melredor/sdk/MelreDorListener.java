package com.melredor.sdk;

import android.graphics.Bitmap;

import com.melredor.sdk.verify.MelreDorToken;

import java.util.Map;

/**
 * The game's side of the SDK: MLSDK passes every result of its plugins here.
 */
public interface MelreDorListener {
    void onInitResult(MLInitResult result);

    void onAuthResult(MelreDorToken result);

    void onPayResult(MLPayResult result);

    void onResult(int code, String message);

    void onLogout();

    void onSwitchAccount(Map data);

    void onSwitchAccount();

    void onLoginResult(Map data);

    void onScreenCapturer(IScreenCapturerCallBack callBack);

    void onCustomData(String data);

    Bitmap onBitmap();
}
