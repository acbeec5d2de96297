/*
 * Holds one process-wide user plugin and forwards account actions to it, such as login, logout,
 * account center and extra data. init must run first: it loads plugin type 1 from the plugin
 * factory or falls back to a simple default user, and every other method does nothing while no
 * user is set. After most forwarded calls the same event goes to MLDataReport, but only when that
 * reporter says it supports the named method.
 */
package com.melredor.sdk.plugin;

import android.os.Handler;

import com.manling.utils.MLSdkUtils;
import com.melredor.sdk.MLAdData;
import com.melredor.sdk.MLPluginFactory;
import com.melredor.sdk.MLRealNameInfoListener;
import com.melredor.sdk.MLSDK;
import com.melredor.sdk.MLUser;
import com.melredor.sdk.MLUserExtraData;
import com.melredor.sdk.impl.MLSimpleDefaultUser;

public class UMLUser {
    private static UMLUser instance;
    private MLUser user;

    protected UMLUser() {
    }

    public void init() {
        // Plugin type 1 is requested; a null result is replaced so later calls still have a user
        // to reach.
        user = (MLUser) MLPluginFactory.getInstance().initPlugin(1);
        if (user == null) {
            user = new MLSimpleDefaultUser();
        }
    }

    /**
     * Creates the single instance on first call; its user stays unset until init is called on it.
     */
    public static UMLUser getInstance() {
        if (instance == null) {
            instance = new UMLUser();
        }
        return instance;
    }

    public void showAccountCenter() {
        if (user != null) {
            user.showAccountCenter();
        }
    }

    public void realNameRegister(MLRealNameInfoListener listener) {
        if (user != null) {
            user.realNameRegister(listener);
        }
    }

    public boolean isSupport(String method) {
        // Reports false until init has set a user.
        if (user == null) return false;
        return user.isSupportMethod(method);
    }

    public void login(String extraParams) {
        if (user != null) {
            user.loginCustom(extraParams);
        }
    }

    public void login() {
        // Rapid repeat taps are dropped by the fast-click check before anything else runs.
        if (user != null && !MLSdkUtils.isFastClick()) {
            // Without a public key the login is postponed by 1500 ms through DelayedLogin; new
            // Handler() needs a Looper on the calling thread.
            if (MLSDK.getInstance().getPublicKey() == null) {
                // 公钥尚未就绪，延迟后重试登录
                new Handler().postDelayed(new DelayedLogin(this), 1500);
            } else {
                // Reporting follows the plugin call and happens only on this branch, so a
                // postponed attempt reports nothing now.
                user.login();
                if (MLDataReport.getInstance().isSupport("login")) {
                    MLDataReport.getInstance().login();
                }
            }
        }
    }

    public void loginResponse(String json) {
        if (user != null) {
            user.loginResponse(json);
            if (MLDataReport.getInstance().isSupport("loginResponse")) {
                MLDataReport.getInstance().loginResponse(json);
            }
        }
    }

    public void submitExtraData(MLUserExtraData userExtraData) {
        if (user != null) {
            user.submitExtraData(userExtraData);
            // The same data goes to the plugin, then the SDK core, then the reporter, in that
            // order.
            MLSDK.getInstance().submitExtraData(userExtraData);
            if (MLDataReport.getInstance().isSupport("submitExtraData")) {
                MLDataReport.getInstance().submitExtraData(userExtraData);
            }
        }
    }

    public void customExtraData(String tag) {
        if (user != null) {
            user.customExtraData(tag);
            if (MLDataReport.getInstance().isSupport("customExtraData")) {
                MLDataReport.getInstance().customExtraData(tag);
            }
        }
    }

    public void customAdExtraData(MLAdData extraData) {
        if (user != null) {
            // Ad data, like gift codes below, is forwarded with no report.
            user.customAdExtraData(extraData);
        }
    }

    public void switchLogin() {
        if (user != null) {
            user.switchLogin();
            if (MLDataReport.getInstance().isSupport("switchLogin")) {
                MLDataReport.getInstance().switchLogin();
            }
        }
    }

    public void logout() {
        if (user != null) {
            user.logout();
            if (MLDataReport.getInstance().isSupport("logout")) {
                MLDataReport.getInstance().logout();
            }
        }
    }

    public void exit() {
        if (user != null) {
            user.exit();
            if (MLDataReport.getInstance().isSupport("exit")) {
                MLDataReport.getInstance().exit();
            }
        }
    }

    public void postGiftCode(String exchangeCode) {
        if (user != null) {
            user.postGiftCode(exchangeCode);
        }
    }

}
