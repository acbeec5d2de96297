/*
 * Attaches the SDK's floating mainMenu to the given root layout with the given params, then shows
 * it. Repeated runs are harmless.
 */
package com.melredor.menusdk;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

final class MenuViewAttachTask implements Runnable {

    final MLMUSDK sdk;
    final FrameLayout rootLayout;
    final FrameLayout.LayoutParams layoutParams;

    MenuViewAttachTask(MLMUSDK sdk, FrameLayout rootLayout, FrameLayout.LayoutParams layoutParams) {
        this.sdk = sdk;
        this.rootLayout = rootLayout;
        this.layoutParams = layoutParams;
    }

    @Override
    public final void run() {
        // Android will not add a view that already has a parent, so the button is detached first.
        // If it is already in rootLayout, only its visibility changes.
        if (sdk.mainMenu.getParent() != rootLayout) {
            // 游戏界面重建后，按钮还挂在旧界面上
            if (sdk.mainMenu.getParent() != null)
                ((ViewGroup) sdk.mainMenu.getParent()).removeView(sdk.mainMenu);
            rootLayout.addView(sdk.mainMenu, layoutParams);
        }
        sdk.mainMenu.setVisibility(View.VISIBLE);
    }
}
