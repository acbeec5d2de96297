/*
 * Connects a page's file inputs in HWFBActivity to an image picker. Each entry point stores the
 * web view's pending callback in a field on the activity, then opens the chooser. The activity's
 * result handling must later answer that callback.
 */
package com.melredor.menusdk;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

// 网页里选择文件时打开图片选择器，结果在HWFBActivity.onActivityResult中返回
final class HWFBChromeClient extends WebChromeClient {

    final HWFBActivity activity;

    HWFBChromeClient(HWFBActivity activity) {
        this.activity = activity;
    }

    // 5.0以下
    public final void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        // Older web views find this public method by name, since it is not declared in
        // WebChromeClient; its callback takes a single Uri.
        activity.uploadMessage = uploadMsg;
        activity.openImageChooser();
    }

    @Override
    public final boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        activity.filePathCallback = filePathCallback;
        activity.openImageChooser();
        // Returning true claims the request, so filePathCallback must be invoked later, with null
        // if nothing is picked.
        return true;
    }
}
