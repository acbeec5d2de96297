package com.melredor.sdk.plugin;

import com.melredor.sdk.MLPluginFactory;
import com.melredor.sdk.MLUser;
import com.melredor.sdk.MLUserExtraData;

/**
 * Reports the user calls to the data-report plugin that the SDK params name. That plugin takes the
 * same calls as a user plugin, so it is an MLUser. Callers ask isSupport first; without a plugin it
 * supports nothing.
 */
public class MLDataReport {
    private static MLDataReport instance;
    private MLUser reportPlugin;

    private MLDataReport() {
    }

    public static MLDataReport getInstance() {
        if (instance == null) {
            instance = new MLDataReport();
        }
        return instance;
    }

    public void init() {
        reportPlugin = (MLUser) MLPluginFactory.getInstance().initPlugin(3);
    }

    public boolean isSupport(String method) {
        return reportPlugin != null && reportPlugin.isSupportMethod(method);
    }

    public void login() {
        reportPlugin.login();
    }

    public void loginResponse(String json) {
        reportPlugin.loginResponse(json);
    }

    public void submitExtraData(MLUserExtraData extraData) {
        reportPlugin.submitExtraData(extraData);
    }

    public void customExtraData(String tag) {
        reportPlugin.customExtraData(tag);
    }

    public void switchLogin() {
        reportPlugin.switchLogin();
    }

    public void logout() {
        reportPlugin.logout();
    }

    public void exit() {
        reportPlugin.exit();
    }
}
