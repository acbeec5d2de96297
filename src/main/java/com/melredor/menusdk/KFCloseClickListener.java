/*
 * Close-button listener that sends KFActivity.onKeyDown a synthetic back-key down event, so any
 * back handling there also runs for the button.
 */
package com.melredor.menusdk;

import android.view.KeyEvent;
import android.view.View;

// 关闭按钮，与返回键相同
final class KFCloseClickListener implements View.OnClickListener {

    final KFActivity activity;

    KFCloseClickListener(KFActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }
}
