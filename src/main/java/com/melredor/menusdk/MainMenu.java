/*
 * Floating ImageView button that handles its own clicks. Clicking hides the button, then starts
 * MultipleMenuActivity from the context that MLMUSDK holds rather than from the view's own.
 */
package com.melredor.menusdk;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

// 悬浮菜单按钮，点击后隐藏自己并打开菜单
final class MainMenu extends ImageView implements View.OnClickListener {

    MainMenu(Context context) {
        super(context);
        setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        setVisibility(View.GONE);
        Context context = MLMUSDK.getInstance().getContext();
        context.startActivity(new Intent(context, MultipleMenuActivity.class));
    }
}
