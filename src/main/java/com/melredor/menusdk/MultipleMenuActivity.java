/*
 * Menu screen opened by the floating button. The fan-page and website rows use separate listeners.
 * The customer-service row opens KFActivity and finishes this screen. A red dot reflects the
 * stored unread count. When the screen closes without the customer-service row being chosen, the
 * floating button is shown again.
 */
package com.melredor.menusdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.manling.utils.ResourceHelper;
import com.melredor.sdk.MLSDK;
import com.melredor.sdk.MLSDKParams;

// 悬浮按钮打开的菜单：粉丝页、官网、客服
public class MultipleMenuActivity extends Activity {
    final String logTag = MultipleMenuActivity.class.getSimpleName();
    /**
     * Set by the customer-service row; onDestroy reads it to keep the floating button hidden while
     * KFActivity is open.
     */
    boolean menuClicked;
    MLSDKParams sdkParams;
    String fbUrl = "";
    String gwUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout and view ids are resolved by name, so each name must exist in the app's own
        // package.
        setContentView(ResourceHelper.getIdentifier(this, "R.layout.activity_multiple_menu"));

        sdkParams = MLSDK.getInstance().getSDKParams();

        findViewById(ResourceHelper.getIdentifier(this, "R.id.ll_fanpage")).setOnClickListener(new FbUrlClickListener(this));
        findViewById(ResourceHelper.getIdentifier(this, "R.id.ll_website")).setOnClickListener(new GwUrlClickListener(this));
        findViewById(ResourceHelper.getIdentifier(this, "R.id.ll_kefu")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                menuClicked = true;
                // The "kf" extra "menu" marks this entry point; MLSDK.submitExtraData opens the
                // same activity with "hwkf".
                startActivity(new Intent(MultipleMenuActivity.this, KFActivity.class).putExtra("kf", "menu"));
                // Finishing runs onDestroy after menuClicked is already true, so setMenuViewVis is
                // skipped.
                finish();
            }
        });

        // 有未读客服消息时显示红点
        int msgCount = getSharedPreferences("AccountVists", MODE_PRIVATE).getInt("msgRedCount", 0);
        // Reads "msgRedCount" from the "AccountVists" prefs that MLSDK also writes. A missing
        // value counts as 0, which hides the dot.
        findViewById(ResourceHelper.getIdentifier(this, "R.id.hw_kf_red_dian")).setVisibility(msgCount > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // 没有选择任何一项就关闭时，重新显示悬浮按钮
        if (!menuClicked)
            MLMUSDK.getInstance().setMenuViewVis();
    }
}
