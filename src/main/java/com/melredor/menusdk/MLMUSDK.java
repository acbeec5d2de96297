/*
 * Process-wide holder for the floating menu. init stores the host activity and opens the
 * AccountVists preferences, showMenuView creates the MainMenu once and attaches it to the
 * activity's decor view, and setMenuViewVis schedules the hide tasks. init must run before the
 * other calls, because they use the stored activity and preferences.
 */
package com.melredor.menusdk;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.FrameLayout;

import com.manling.utils.ResourceHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class MLMUSDK {
    Activity context;
    String menuUrl;
    private static MLMUSDK instance = null;
    private final int menuId = 59;
    MainMenu mainMenu;

    public MLMUSDK(){

    }

    // 解析服务端返回的未读消息数并保存
    void saveMsgCount(String response) throws JSONException {
        // Null or empty responses are ignored. A result of 200 stores data.msgCount under
        // msgRedCount: {"result":200,"data":{"msgCount":3}} saves 3, a missing msgCount saves 0,
        // and a missing data object throws JSONException.
        if (response != null && !response.isEmpty()) {
            JSONObject object = new JSONObject(response);
            if (object.optInt("result") == 200) {
                int msgCount = object.getJSONObject("data").optInt("msgCount");
                prefs.edit().putInt("msgRedCount", msgCount).commit();
            }
        }
    }

    public static MLMUSDK getInstance() {
        // Lazily creates the shared instance on the first call.
        if (instance == null) {
            instance = new MLMUSDK();
        }
        return instance;
    }


    SharedPreferences prefs;
    public Activity getContext() {
        return context;
    }

    public void init(Activity activity) {
        context = activity;
        if (context != null)
            prefs = context.getSharedPreferences("AccountVists", Context.MODE_PRIVATE);
    }

    public void setMenuViewVis() {
        Log.e("fei", "serMainMenu");

        // Only logs until showMenuView has created the menu; after that it posts a UI task and
        // starts a worker thread.
        if (mainMenu != null) {
            context.runOnUiThread(new MenuHideUiTask(this));
            new Thread(new MenuHideThreadTask(this)).start();
        } else {
            Log.e("fei", "MainMenu is null");
        }
    }

    public void showMenuView(float menuY){

        FrameLayout rootLayout = (FrameLayout) context.getWindow().getDecorView();
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);

        if (mainMenu == null) {
            // The menu view is created once and reused, so repeated calls only move it; it starts
            // at half opacity.
            mainMenu = new MainMenu(context);
            mainMenu.setImageResource(ResourceHelper.getIdentifier(context,"R.drawable.icon_menu_1"));
            mainMenu.setAlpha(0.5F);
        }
        mainMenu.setY(menuY);
        mainMenu.setX(60.0F);
        // Attaching is posted to the UI thread with the decor view and wrap-content parameters
        // built above.
        context.runOnUiThread(new MenuViewAttachTask(this, rootLayout, layoutParams));

        new Thread(new MenuShowThreadTask(this)).start();
    }

}
