/*
 * Handles a tap on one menu entry of MultipleMenuActivity. When the SDK parameters carry
 * Cafe_ClientId it submits an extra-data event through MelreDorUser; otherwise it opens the
 * ML_FBURL link with a VIEW intent. In both branches it then calls MLMUSDK.setMenuViewVis and
 * finishes the activity.
 */
package com.melredor.menusdk;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.melredor.MelreDorUser;
import com.melredor.sdk.MLUserExtraData;

final class FbUrlClickListener implements View.OnClickListener {

    final MultipleMenuActivity activity;

    FbUrlClickListener(MultipleMenuActivity menuActivity) {
        activity = menuActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.menuClicked = true;

        // The Cafe_ClientId check comes first, so when both keys exist ML_FBURL is not read and
        // fbUrl keeps its previous value.
        if(activity.sdkParams!=null&&activity.sdkParams.contains("Cafe_ClientId")){
            MLUserExtraData extraData = new MLUserExtraData();
            extraData.setParam("eventName", "naverCafe");
            MelreDorUser.getInstance().submitExtraData(extraData);
        }else{
            if(activity.sdkParams!=null&&activity.sdkParams.contains("ML_FBURL")){
                activity.fbUrl = activity.sdkParams.getString("ML_FBURL");
            }else{
                activity.fbUrl = "";
            }

            // Only values starting with "http:" or "https" are launched; an absent key leaves an
            // empty string, which skips the launch but still closes the menu.
            if(activity.fbUrl.startsWith("http:")||activity.fbUrl.startsWith("https")){

                activity.startActivity(new Intent(
                        "android.intent.action.VIEW",
                        Uri.parse(activity.fbUrl)));

                Log.e(activity.logTag,"url1:"+activity.fbUrl);
            }
        }


        MLMUSDK.getInstance().setMenuViewVis();

        activity.finish();

    }
}
