package com.melredor.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.melredor.MelreDorPay;
import com.melredor.menusdk.KFActivity;
import com.melredor.menusdk.MLMUSDK;
import com.melredor.sdk.permission.PermissionManager;
import com.melredor.sdk.plugin.MLDataReport;
import com.melredor.sdk.plugin.UMLUser;
import com.melredor.sdk.utils.MLPropertiesUtils;
import com.melredor.sdk.verify.MelreDorToken;

import java.util.Map;

/**
 * The SDK core: holds the game's activity, the SDK params and the listener, sets up the plugins,
 * and passes what the plugins report on to the listener.
 */
public class MLSDK {
    /**
     * The SDK params, packaged in assets.
     */
    private static final String DEVELOPER_CONFIG = "ml_developer_config.properties";

    private static MLSDK instance;

    private Activity context;
    private MLSDKParams developInfo;
    private String publicKey;
    private MelreDorListener listener;
    private Handler mainThreadHandler = new Handler(Looper.getMainLooper());

    protected MLSDK() {
    }

    public static MLSDK getInstance() {
        if (instance == null) {
            instance = new MLSDK();
        }
        return instance;
    }

    public void setSDKListener(MelreDorListener listener) {
        this.listener = listener;
    }

    /**
     * The params are loaded before anything else, because the plugins and MLPropertiesUtils read
     * them through this class.
     */
    public void init(Activity activity) {
        context = activity;
        developInfo = new MLSDKParams(MLSDKTools.getAssetPropConfig(activity, DEVELOPER_CONFIG));
        publicKey = developInfo.getString("ML_PUBLIC_KEY");
        MLPropertiesUtils.initProperties();
        MLMUSDK.getInstance().init(activity);
        if (!PermissionManager.checkBasePermission(activity)) {
            PermissionManager.requestPermission();
        }
        UMLUser.getInstance().init();
        MelreDorPay.getInstance().init();
        MLDataReport.getInstance().init();
        listener.onInitResult(new MLInitResult());
    }

    /**
     * No plugin of this build needs the activity's creation.
     */
    public void onCreate() {
    }

    /**
     * Always posts, also when called on the main thread.
     */
    public void runOnMainThread(Runnable runnable) {
        mainThreadHandler.post(runnable);
    }

    public Activity getContext() {
        return context;
    }

    public MLSDKParams getSDKParams() {
        return developInfo;
    }

    public int getCurrChannel() {
        return Integer.parseInt(developInfo.getString("ML_CHANNEL"));
    }

    /**
     * null until init has read it.
     */
    public String getPublicKey() {
        return publicKey;
    }

    public String getMainURL() {
        return developInfo.getString("ML_MAIN_URL");
    }

    /**
     * Keeps the role data for customer service as a query string (prefs "AccountVists", key
     * "hwkfdata"); the event "kf" also opens customer service.
     */
    public void submitExtraData(MLUserExtraData extraData) {
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> param : extraData.getParams().entrySet()) {
            if (query.length() > 0) {
                query.append('&');
            }
            query.append(param.getKey()).append('=').append(Uri.encode(param.getValue()));
        }
        context.getSharedPreferences("AccountVists", Context.MODE_PRIVATE).edit().putString("hwkfdata", query.toString()).commit();

        if ("kf".equals(extraData.getParam("eventName"))) {
            Intent intent = new Intent(context, KFActivity.class);
            intent.putExtra("kf", "hwkf");
            context.startActivity(intent);
        }
    }

    /**
     * A sign-in from the user plugin: the raw data, then the token, which fails when the data has
     * no "uid" or no "token". A good one also shows the floating menu.
     */
    public void onLoginResult(Map<String, String> data) {
        listener.onLoginResult(data);
        String userID = data.get("uid");
        String token = data.get("token");
        if (userID == null || token == null) {
            listener.onAuthResult(new MelreDorToken());
            return;
        }
        listener.onAuthResult(new MelreDorToken(userID, token));
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                MLMUSDK.getInstance().showMenuView(200f);
            }
        });
    }

    /**
     * A sign-out from the user plugin; code 8 tells the game to log the analytics user out.
     */
    public void onLogout() {
        listener.onLogout();
        listener.onResult(8, "logout");
    }

    public void onSwitchAccount() {
        listener.onSwitchAccount();
    }

    /**
     * The pay plugin's answer; its code goes on to onResult with the order.
     */
    public void onPayResult(MLPayResult result) {
        listener.onPayResult(result);
        listener.onResult(result.getCode(), "pay result " + result.getCode() + " for order " + result.getExtension());
    }

    /**
     * The other activity events reach no plugin of this build; only permission results are passed
     * on, to PermissionManager.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onRestart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionManager.onRequestPermissionResult(requestCode, permissions, grantResults);
    }
}
