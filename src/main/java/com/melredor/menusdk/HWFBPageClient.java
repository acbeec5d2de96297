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
    public final void onPageFinished(WebView webView, String s) {
        super.onPageFinished(webView, s);
        Log.e(activity.logTag, (new StringBuilder()).append("onPageFinished:").append(s).toString());
        WebSettings webviewSettings = activity.webView.getSettings();
        webviewSettings.setBlockNetworkImage(false);
    }

    @Override
    public final void onPageStarted(WebView webView, String s, Bitmap bitmap) {
        Log.e(activity.logTag, (new StringBuilder()).append("onPageStarted:").append(s).toString());
        super.onPageStarted(webView, s, bitmap);
        if((s.startsWith("http:")||s.startsWith("https"))&&!s.equals(activity.getIntent().getStringExtra("gwUrl"))){

            webView.getContext().startActivity(new Intent(
                    "android.intent.action.VIEW",
                    Uri.parse(s)));

            Log.e(activity.logTag,"url1:"+s);
        }
    }

    @Override
    @Deprecated
    public final boolean shouldOverrideUrlLoading(WebView webView, String s) {
        Log.e(activity.logTag,"url22:"+s);
        if(s.startsWith("http:")||s.startsWith("https")){

            webView.getContext().startActivity(new Intent(
                    "android.intent.action.VIEW",
                    Uri.parse(s)));

            Log.e(activity.logTag,"url1:"+s);
            return true;
        }else{
            return super.shouldOverrideUrlLoading(webView, s);
        }
    }
}
