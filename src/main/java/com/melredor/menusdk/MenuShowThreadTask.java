/*
 * Asks the customer-service server for the player's unread message count and passes the raw
 * response body to MLMUSDK.saveMsgCount. The network call blocks, so this must run off the main
 * thread.
 */
package com.melredor.menusdk;

import android.util.Log;

import com.melredor.sdk.MLSDK;
import com.melredor.sdk.MLSDKParams;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

// 向客服服务器查询玩家的未读消息数并保存；连不上时保留原来的数
class MenuShowThreadTask implements Runnable {

    final MLMUSDK sdk;

    MenuShowThreadTask(MLMUSDK sdk) {
        this.sdk = sdk;
    }

    @Override
    public final void run() {
        MLSDKParams sdkParams = MLSDK.getInstance().getSDKParams();
        // With no SDK params or no ML_KFURL entry there is no server to ask, so the task ends
        // without logging.
        if (sdkParams == null || !sdkParams.contains("ML_KFURL")) {
            return;
        }
        try {
            // The "hwkfdata" pref holds the role query string that MLSDK.submitExtraData stores,
            // e.g. "a=1&b=2". An empty pref gives a URL ending in "/msgCount?".
            HttpURLConnection conn = (HttpURLConnection) new URL(sdkParams.getString("ML_KFURL")
                    + "/msgCount?" + sdk.prefs.getString("hwkfdata", "")).openConnection();
            BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            StringBuilder response = new StringBuilder();
            String line;
            // Lines are joined without separators, so a multi-line body reaches saveMsgCount as
            // one string.
            while ((line = reader.readLine()) != null) {
                response.append(line);
            }
            reader.close();
            sdk.saveMsgCount(response.toString());
        } catch (Exception e) {
            // Any failure, including an HTTP error status thrown by getInputStream, skips
            // saveMsgCount.
            Log.e("fei", "msgCount: " + e);
        }
    }
}
