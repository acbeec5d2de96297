/*
 * Web view client for KFActivity that logs each finished page under the activity's log tag.
 */
package com.melredor.menusdk;

import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class KFWebViewClient extends WebViewClient {

    final KFActivity activity;

    KFWebViewClient(KFActivity activity) {
        this.activity = activity;
    }

    // 页面加载完成后再加载图片
    @Override
    public final void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        Log.e(activity.logTag, "onPageFinished:" + url);
        // Clearing the network-image block lets the web view fetch the finished page's images.
        webView.getSettings().setBlockNetworkImage(false);
    }
}
