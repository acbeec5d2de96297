/*
 * Handles a tap on the ML_GWURL menu entry. It copies that SDK parameter into the activity's
 * gwUrl, launches it with a VIEW intent when it is an http or https link, then calls
 * MLMUSDK.setMenuViewVis and finishes MultipleMenuActivity.
 */
package com.melredor.menusdk;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

final class GwUrlClickListener implements View.OnClickListener {

    final MultipleMenuActivity activity;

    GwUrlClickListener(MultipleMenuActivity menuActivity) {
        activity = menuActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.menuClicked = true;
        if(activity.sdkParams!=null&&activity.sdkParams.contains("ML_GWURL")){
            activity.gwUrl = activity.sdkParams.getString("ML_GWURL");
        }else{
            // An empty string instead of null keeps the startsWith checks below from failing when
            // the key is absent, so the menu still closes.
            activity.gwUrl = "";
        }

        if(activity.gwUrl.startsWith("http:")||activity.gwUrl.startsWith("https")){

            activity.startActivity(new Intent(
                    "android.intent.action.VIEW",
                    Uri.parse(activity.gwUrl)));

            Log.e(activity.logTag,"url1:"+activity.gwUrl);
        }


        MLMUSDK.getInstance().setMenuViewVis();

        activity.finish();

    }
}
