/*
 * Connects a page's file inputs in KFActivity to an image picker. Each entry point stores the web
 * view's pending callback in a field on the activity before opening the chooser. The activity's
 * result handling must later answer it.
 */
package com.melredor.menusdk;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

// 网页里选择文件时打开图片选择器，结果在KFActivity.onActivityResult中返回
final class KFChromeClient extends WebChromeClient {

    final KFActivity activity;

    KFChromeClient(KFActivity activity) {
        this.activity = activity;
    }

    // 5.0以下
    public final void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        // Older web views call this undeclared method by name and expect a single-Uri callback.
        activity.uploadMessage = uploadMsg;
        activity.openImageChooser();
    }

    @Override
    public final boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        activity.filePathCallback = filePathCallback;
        activity.openImageChooser();
        // Returning true means the web view waits on filePathCallback, which must be invoked
        // later, with null on cancel.
        return true;
    }
}
