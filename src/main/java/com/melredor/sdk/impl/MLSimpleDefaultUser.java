package com.melredor.sdk.impl;

import com.melredor.sdk.MLAdData;
import com.melredor.sdk.MLRealNameInfoListener;
import com.melredor.sdk.MLUser;
import com.melredor.sdk.MLUserExtraData;

/**
 * The user plugin used when the SDK params name none: it supports no method and does nothing.
 */
public class MLSimpleDefaultUser implements MLUser {
    @Override
    public void showAccountCenter() {
    }

    @Override
    public void realNameRegister(MLRealNameInfoListener listener) {
    }

    @Override
    public boolean isSupportMethod(String method) {
        // False for every method name, so a caller that checks first will skip all the others.
        return false;
    }

    @Override
    public void loginCustom(String extraParams) {
    }

    /**
     * Never calls MLSDK.onLoginResult, so no token reaches the game and the floating menu is not
     * shown.
     */
    @Override
    public void login() {
    }

    @Override
    public void loginResponse(String json) {
    }

    @Override
    public void submitExtraData(MLUserExtraData extraData) {
    }

    @Override
    public void customExtraData(String tag) {
    }

    @Override
    public void customAdExtraData(MLAdData extraData) {
    }

    @Override
    public void switchLogin() {
    }

    /**
     * No MLSDK.onLogout follows, so the game gets no result code 8.
     */
    @Override
    public void logout() {
    }

    @Override
    public void exit() {
    }

    @Override
    public void postGiftCode(String exchangeCode) {
    }
}
