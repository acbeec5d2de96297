/*
 * Makes the SDK's mainMenu visible. It changes a view, so it must run on the main thread.
 */
package com.melredor.menusdk;

import android.view.View;

// 菜单或客服界面关闭后重新显示悬浮按钮
final class MenuHideUiTask implements Runnable {

    final MLMUSDK sdk;

    MenuHideUiTask(MLMUSDK sdk) {
        this.sdk = sdk;
    }

    @Override
    public final void run() {
        sdk.mainMenu.setVisibility(View.VISIBLE);
    }
}
