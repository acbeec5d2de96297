package com.melredor.sdk;

/**
 * A user (sign-in) plugin. isSupportMethod tells which of the other methods it carries out.
 */
public interface MLUser {
    void showAccountCenter();

    void realNameRegister(MLRealNameInfoListener listener);

    boolean isSupportMethod(String method);

    void loginCustom(String extraParams);

    void login();

    void loginResponse(String json);

    void submitExtraData(MLUserExtraData extraData);

    void customExtraData(String tag);

    void customAdExtraData(MLAdData extraData);

    void switchLogin();

    void logout();

    void exit();

    void postGiftCode(String exchangeCode);
}
