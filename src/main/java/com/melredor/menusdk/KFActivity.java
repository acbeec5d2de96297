/*
 * Full-screen support page that loads the bundled asset www/FB.html in a WebView, using the
 * "hwkfdata" entry of the AccountVists preferences as the query string. Navigation goes through
 * KFWebViewClient and chrome events through KFChromeClient, and a JavaBind object is exposed to
 * scripts as "androidkf". Image picks for request code 10001 are delivered in onActivityResult to
 * uploadMessage or filePathCallback, each of which is cleared after use. The back key finishes the
 * page and, unless the "kf" extra was "hwkf", calls MLMUSDK.setMenuViewVis; onDestroy tears the
 * WebView down.
 */
package com.melredor.menusdk;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.manling.utils.ResourceHelper;
import com.melredor.sdk.MLSDK;
import com.melredor.sdk.MLSDKParams;

public class KFActivity extends Activity {
    /**
     * Tag for this class's own logs; the lifecycle logs below use a fixed literal instead.
     */
    final String logTag = KFActivity.class.getSimpleName();
    /**
     * Single-URI file callback, answered only when filePathCallback is null.
     */
    ValueCallback<Uri> uploadMessage;
    /**
     * Multi-URI file callback; it takes precedence and is answered by doCallBack.
     */
    ValueCallback<Uri[]> filePathCallback;
    WebView webView;
    private SharedPreferences prefs;

    private ImageView closeButton;
    /**
     * Value of the "kf" extra; "hwkf" suppresses the menu callback when back is pressed.
     */
    String kfType;

    // 打开图片选择器，结果在onActivityResult中返回
    void openImageChooser() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        // The request code 10001 must match the checks in onActivityResult and doCallBack, or the
        // pick is never delivered.
        startActivityForResult(Intent.createChooser(intent, "Image Chooser"), 10001);
    }

    /**
     * 隐藏虚拟按键，并且全屏
     */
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
            // With no pending callback the result has nowhere to go and is dropped.
            if (null == uploadMessage && null == filePathCallback) {
                return;
            }
            // A cancel or a missing intent becomes null, meaning nothing was chosen.
            Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
            if (filePathCallback != null) {
                doCallBack(requestCode,resultCode,data);
            } else if (uploadMessage != null) {
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }
        }
    }

    /**
     * 5.0以上回调的uri
     * @param requestCode
     * @param resultCode
     * @param data 返回的uri
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void doCallBack(int requestCode, int resultCode, Intent data) {
        if (requestCode != 10001 || filePathCallback == null) {
            return;
        }
        // Stays null on cancel, which the callback reads as no selection.
        Uri[] result = null;
        if (resultCode == RESULT_OK && data != null) {
            final String dataString = data.getDataString();
            final ClipData clipData = data.getClipData();

            // Clip data carries multi-select picks; for example, two images give a two-element
            // array.
            if (clipData != null) {
                result = new Uri[clipData.getItemCount()];
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    final ClipData.Item item = clipData.getItemAt(i);
                    result[i] = item.getUri();
                }
            }
            // A data string, if present, overrides the clip-data array with a single URI.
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
        // The title feature must be requested before setContentView, otherwise the window rejects
        // it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_FULLSCREEN);


        // Ids are resolved by name at runtime, so the layout must contain hw_webview and
        // hw_close_kf.
        setContentView(ResourceHelper.getIdentifier(this, "R.layout.hw_kf_layout"));

        webView = findViewById(ResourceHelper.getIdentifier(this,"R.id.hw_webview"));

        closeButton = findViewById(ResourceHelper.getIdentifier(this,"R.id.hw_close_kf"));


        WebSettings settings = webView.getSettings(); //获取webview设置属性

        webView.setHorizontalScrollBarEnabled(false);//禁用水平滚动条
        webView.setVerticalScrollBarEnabled(false); //禁用垂直滚动条

        settings.setJavaScriptEnabled(true);//启用js脚本

        settings.setBlockNetworkImage(true); // 把图片加载放到最后来加载渲染
        String ua = settings.getUserAgentString();
        settings.setUserAgentString(ua + " OppoBrowser/4.6.5.3");

        settings.setJavaScriptCanOpenWindowsAutomatically(true);//设置js可以直接打开窗口，如window.open()，默认为false

        settings.setAllowFileAccess(true); //设置可以访问文件
        settings.setBuiltInZoomControls(true); //设置支持缩放

        settings.setCacheMode(WebSettings.LOAD_DEFAULT);//按照规则重新获取资源
        settings.setDomStorageEnabled(true);//开启本地DOM存储
        settings.setGeolocationEnabled(true);// 启用地理定位
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            settings.setAllowFileAccessFromFileURLs(false); //不允许通过file url加载的Javascript访问其他的源，包括其他的文件和http，https等其他的源
            settings.setAllowUniversalAccessFromFileURLs(false);//不允许通过file url加载的Javascript访问其他的源，包括其他的文件和http，https等其他的源
        }

        // This is the same preference file that MLMUSDK.init opens, so both classes read and write
        // one store.
        prefs = getSharedPreferences("AccountVists", MODE_PRIVATE);

        webView.addJavascriptInterface(new JavaBind(),"androidkf");

        webView.setWebViewClient(new KFWebViewClient(this));

        webView.setWebChromeClient(new KFChromeClient(this));


        closeButton.setOnClickListener(new KFCloseClickListener(this));

        // A missing key gives an empty string, so the page then loads as FB.html? with no
        // parameters.
        String action_str = prefs.getString("hwkfdata","");
        Log.e(logTag,action_str);

        MLSDKParams sdkParams = MLSDK.getInstance().getSDKParams();
        String kfUrl = "";
        Intent intent = getIntent();
        if(intent!=null){
            // The "kf" value is read from the extras bundle, so the launching intent is expected
            // to carry extras.
            Bundle bundle = intent.getExtras();
            kfType = bundle.getString("kf");
        }

        Log.d(logTag,"kf1:"+kfType);

        if(sdkParams!=null&&sdkParams.contains("ML_KFURL")){
            kfUrl =  sdkParams.getString("ML_KFURL");
        }else{
            kfUrl = "https://kf.example";
        }

        kfUrl += "/template/fb2/fb.html?"+action_str;

        // The loaded page is the local asset, carrying the same stored query string.
        webView.loadUrl("file:///android_asset/www/FB.html?"+action_str);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Clears the cache and history before destroying the view, then drops the reference so the
        // destroyed view is not reused.
        if (webView != null) {
            webView.clearCache(true);
            webView.clearHistory();
            webView.destroy();
            webView = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            // A null kfType counts as not "hwkf", so the menu callback runs when the extra is
            // missing.
            if (kfType==null||!kfType.equals("hwkf"))
                MLMUSDK.getInstance().setMenuViewVis();

            finish();
        }

        // The key event still goes to the superclass after finish, so the default key handling
        // runs as well.
        return super.onKeyDown(keyCode, event);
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
