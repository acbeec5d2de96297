/*
 * WebViewClient for HWFBActivity that keeps only the starting gwUrl page inside the WebView. Any
 * other http or https address is handed to an external VIEW intent, both when a page starts
 * loading and when a link is followed. When a page finishes loading, it re-enables network image
 * loading in the activity's WebView settings.
 */
package com.melredor.menusdk;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class HWFBPageClient extends WebViewClient {

    final HWFBActivity activity;

    HWFBPageClient(HWFBActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        Log.e(activity.logTag, "onPageFinished:" + url);
        WebSettings webviewSettings = activity.webView.getSettings();
        webviewSettings.setBlockNetworkImage(false);
    }

    @Override
    public final void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        Log.e(activity.logTag, "onPageStarted:" + url);
        super.onPageStarted(webView, url, bitmap);
        // The starting page is recognised by exact string equality with the gwUrl extra. For
        // example, a redirect from that URL to a second https address starts another page, which
        // is launched externally while this WebView carries on with its own load.
        if((url.startsWith("http:")||url.startsWith("https"))&&!url.equals(activity.getIntent().getStringExtra("gwUrl"))){

            webView.getContext().startActivity(new Intent(
                    "android.intent.action.VIEW",
                    Uri.parse(url)));

            Log.e(activity.logTag,"url1:"+url);
        }
    }

    @Override
    @Deprecated
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        Log.e(activity.logTag,"url22:"+url);
        if(url.startsWith("http:")||url.startsWith("https")){

            webView.getContext().startActivity(new Intent(
                    "android.intent.action.VIEW",
                    Uri.parse(url)));

            Log.e(activity.logTag,"url1:"+url);
            // Returning true stops the WebView from loading the link itself; other schemes fall
            // through to the default handling.
            return true;
        }else{
            return super.shouldOverrideUrlLoading(webView, url);
        }
    }
}
