/*
 * Full-screen activity that shows the page named by the "gwUrl" intent extra in a WebView with
 * JavaScript, DOM storage and file access turned on. Navigation is handled by HWFBPageClient,
 * chrome events by HWFBChromeClient and downloads by FileDownloadListener, and a JavaBind object
 * is exposed to page scripts. Image-picker results for request code 10001 come back through
 * onActivityResult, which hands them to whichever of uploadMessage or filePathCallback is set and
 * then clears it. onDestroy calls MLMUSDK.setMenuViewVis.
 */
package com.melredor.menusdk;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.manling.utils.ResourceHelper;

public class HWFBActivity extends Activity {
    /**
     * Tag that HWFBPageClient also uses for its log lines.
     */
    final String logTag = HWFBActivity.class.getSimpleName();
    /**
     * Single-URI file callback; onActivityResult answers it only when filePathCallback is null.
     */
    ValueCallback<Uri> uploadMessage;
    /**
     * Multi-URI file callback; it takes precedence over uploadMessage and is answered by
     * doCallBack.
     */
    ValueCallback<Uri[]> filePathCallback;
    WebView webView;

    private ImageView closeButton;

    // 用系统浏览器打开链接
    void openInBrowser(String url) {
        // CATEGORY_BROWSABLE limits the match to activities that may be opened from a link, such
        // as a browser.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }

    // 打开图片选择器，结果在onActivityResult中返回
    void openImageChooser() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        // The request code 10001 must match the value checked in onActivityResult and doCallBack,
        // or the chosen image is never handed back to the page.
        startActivityForResult(Intent.createChooser(intent, "Image Chooser"), 10001);
    }

    protected void hideBottomUIMenu() {
        // Returns early when the activity has no window, so the flags are only applied once a
        // window exists.
        if (getWindow() == null) {
            return;
        }
        int flags;
        int curApiVersion = Build.VERSION.SDK_INT;
        // This work only for android 4.4+
        if (curApiVersion >= Build.VERSION_CODES.KITKAT) {
            flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        } else {
            flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LOW_PROFILE
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }
        getWindow().getDecorView().setSystemUiVisibility(flags);
    }

    //5.0回调的逻辑
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10001) {
            // With neither callback pending there is nothing waiting for the result, so it is
            // dropped.
            if (null == uploadMessage && null == filePathCallback) {
                return;
            }
            // A cancelled picker or a missing intent yields null, which tells the waiting callback
            // that nothing was chosen.
            Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
            if (filePathCallback != null) {
                doCallBack(requestCode,resultCode,data);
            } else if (uploadMessage != null) {
                uploadMessage.onReceiveValue(result);
                // The callback is cleared after use so a later result cannot answer the same
                // request again.
                uploadMessage = null;
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void doCallBack(int requestCode, int resultCode, Intent data) {
        if (requestCode != 10001 || filePathCallback == null) {
            return;
        }
        // Stays null on cancel or missing data, which the callback reads as no selection.
        Uri[] result = null;
        if (resultCode == RESULT_OK && data != null) {
            final String dataString = data.getDataString();
            final ClipData clipData = data.getClipData();
            // Multi-select results arrive as clip data; for example, three picked images give a
            // three-element array.
            if (clipData != null) {
                result = new Uri[clipData.getItemCount()];
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    final ClipData.Item item = clipData.getItemAt(i);
                    result[i] = item.getUri();
                }
            }
            // A data string, when present, replaces the clip-data array with a one-element array,
            // so a single pick ends as one URI.
            if (dataString != null) {
                result = new Uri[]{Uri.parse(dataString)};
            }
        }
        filePathCallback.onReceiveValue(result);
        filePathCallback = null;
    }

    @SuppressLint("SetJavaScriptEnabled")


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView, otherwise the window
        // rejects the request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_FULLSCREEN);


        // Layout and view ids are looked up by name at runtime through ResourceHelper, so the
        // layout must define hw_fb_webview and hw_close_kf.
        setContentView(ResourceHelper.getIdentifier(this, "R.layout.hw_facebook_layout_activity"));

        webView = findViewById(ResourceHelper.getIdentifier(this,"R.id.hw_fb_webview"));

        closeButton = findViewById(ResourceHelper.getIdentifier(this,"R.id.hw_close_kf"));


        WebSettings settings = webView.getSettings();

        webView.setHorizontalScrollBarEnabled(false);//禁用水平滚动条
        webView.setVerticalScrollBarEnabled(false); //禁用垂直滚动条

        settings.setJavaScriptEnabled(true);//启用js脚本

        String ua = settings.getUserAgentString();
        // Appends a fixed token to the default user agent, so pages see the stock string followed
        // by this suffix.
        settings.setUserAgentString(ua + " OppoBrowser/4.6.5.3");

        settings.setJavaScriptCanOpenWindowsAutomatically(true);//设置js可以直接打开窗口，如window.open()，默认为false

        settings.setAllowFileAccess(true); //设置可以访问文件
        settings.setBuiltInZoomControls(true); //设置支持缩放

        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存，只从网络获取
        settings.setDomStorageEnabled(true);//开启本地DOM存储
        settings.setGeolocationEnabled(true);// 启用地理定位
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            settings.setAllowFileAccessFromFileURLs(false); //不允许通过file url加载的Javascript访问其他的源，包括其他的文件和http，https等其他的源
            settings.setAllowUniversalAccessFromFileURLs(false);//不允许通过file url加载的Javascript访问其他的源，包括其他的文件和http，https等其他的源
        }

        // Page scripts reach the JavaBind methods through the global name "android".
        webView.addJavascriptInterface(new JavaBind(),"android");

        webView.setDownloadListener(new FileDownloadListener(this));

        webView.setWebViewClient(new HWFBPageClient(this));

        webView.setWebChromeClient(new HWFBChromeClient(this));


        Intent intent = getIntent();
        // Falls back to an empty string when there is no intent; an intent without the gwUrl extra
        // passes whatever getStringExtra returns.
        String url = "";
        if(intent!=null){
            url = intent.getStringExtra("gwUrl");
        }


        closeButton.setOnClickListener(new HWFBCloseClickListener(this));

        // HWFBPageClient compares later page starts with this same gwUrl extra to decide which
        // pages to open outside the app.
        webView.loadUrl(url);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Lets MLMUSDK update its floating menu when this page is destroyed.
        MLMUSDK.getInstance().setMenuViewVis();

    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d("KFActivity", "onPause==================");
    }
    @Override
    protected void onResume() {
        super.onResume();
        Log.d("KFActivity", "onResume==================");
    }
}
