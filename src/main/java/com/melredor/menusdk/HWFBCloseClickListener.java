/*
 * Close-button listener that finishes its HWFBActivity at once, with no back-key handling in
 * between.
 */
package com.melredor.menusdk;

import android.view.View;

final class HWFBCloseClickListener implements View.OnClickListener {

    final HWFBActivity activity;

    HWFBCloseClickListener(HWFBActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
