/*
 * Passes downloads started in the HWFBActivity web view to the activity's openInBrowser.
 */
package com.melredor.menusdk;

import android.webkit.DownloadListener;

// 网页里的下载交给系统浏览器
final class FileDownloadListener implements DownloadListener {

    final HWFBActivity activity;

    FileDownloadListener(HWFBActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        // Only the URL goes on; the user agent, content disposition, MIME type and length are
        // dropped.
        activity.openInBrowser(url);
    }
}
