/*
 * Shows one URL in a bridge-capable WebView with its own title bar, back control and reload panel.
 * The URL arrives as the "url" extra built by getAcIntent. onCreate reads it, binds the views,
 * wires the buttons, configures the WebView and its chrome client, and only then loads the page;
 * onNewIntent loads a new URL into the same WebView. The back key and the close icon both step
 * back through page history first and leave the activity only when no history is left. JavaScript
 * alerts, confirms and geolocation requests from the page are answered with native dialogs.
 */
package com.gs.mami.ui.activity.webview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.gs.mami.R;
import com.gs.mami.manager.BaseActivity;

public class WebViewBaseActivity extends BaseActivity {


    private String url;
    private boolean isNeedGesture = true;

    public static Intent getAcIntent(Context context, String url) {
        Intent intent = new Intent(context, WebViewBaseActivity.class);
        intent.putExtra("url", url);
        return intent;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A repeat launch also replaces the stored URL, so the reload panel later retries the
        // newest page rather than the first one.
        url = intent.getStringExtra("url");
        bridgeWebView.loadUrl(url);
    }

    private View cententView;
    protected BridgeWebView bridgeWebView;
    protected LinearLayout bridgeWebView_reload;
    private TextView tv_title;
    private ImageView iv_finish;

    @Override
    protected void onCreate() {
        cententView = LayoutInflater.from(mContext).inflate(R.layout.activity_webview_base, null);
        setContentView(cententView);
        url = getIntent().getStringExtra("url");
        Log.i("webdebug", "url = " + url);
        // initView must run before setListener and initWebViewConfig, because both dereference the
        // views it looks up.
        initView();
        setListener();
        initWebViewConfig();
        registerHand();
        // Loading comes last so that the settings and the chrome client are already in place for
        // the first page.
        bridgeWebView.loadUrl(url);
    }

    private void initView() {
        bridgeWebView = (BridgeWebView) findViewById(R.id.bridgeWebView);
        bridgeWebView_reload = (LinearLayout) findViewById(R.id.bridgeWebView_reload);
        tv_title = (TextView) findViewById(R.id.tv_title);
        iv_finish = (ImageView) findViewById(R.id.iv_finish);
    }

    private void setListener() {
        bridgeWebView_reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Swaps the reload panel back out for the WebView and retries whatever URL is
                // currently stored.
                bridgeWebView_reload.setVisibility(View.GONE);
                bridgeWebView.setVisibility(View.VISIBLE);
                bridgeWebView.loadUrl(url);
            }
        });

        iv_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Steps back one page when history exists and closes the screen only from the
                // first page.
                if (bridgeWebView.canGoBack()) {
                    bridgeWebView.goBack();
                } else {
                    finish();
                }
            }
        });
    }

    private void initWebViewConfig() {
        WebSettings settings = bridgeWebView.getSettings();
        settings.setJavaScriptEnabled(true);//支持js
        settings.setSupportZoom(true); // 支持缩放
        settings.setBuiltInZoomControls(true); // 设置内置的缩放控件
        settings.setDisplayZoomControls(false); //设置缩放控件组件
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("UTF-8");
        // Every load goes to the network and skips the cache, so pages always show fresh content.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDomStorageEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        //设置滚动条
        bridgeWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // The initial zoom is given as a percent, here 25.
        bridgeWebView.setInitialScale(25);
        setWebHandler();
        bridgeWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onJsAlert(WebView view, String url, String message,
                                     JsResult result) {
                // Returning true tells the WebView that the app shows the dialog itself. The
                // JsResult is handed to the dialog so it can confirm or cancel it and let the
                // waiting script continue.
                WebViewDialogManager.getAlertDialog(mContext, "Alert", message, result).show();
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url,
                                       String message, JsResult result) {
                WebViewDialogManager.getConfirmDialog(mContext, "Confirm", message, result).show();
                return true;
            }


            // WebView reports progress from 0 to 100, while the window progress bar runs from 0 to
            // 10000, so the value is scaled by 100; a half-loaded page at 50 becomes 5000.
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // 设置WebView进度条
                getWindow().setFeatureInt(Window.FEATURE_PROGRESS, newProgress * 100);
                super.onProgressChanged(view, newProgress);
            }

            /**
             *
             * 接收网站的标题。
             * @param view
             * @param title
             */
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // A null, empty or whitespace-only title falls back to the app's name, so the bar
                // never goes blank.
                if (title != null && !title.trim().equals("")) {
                    tv_title.setText(title);
                } else {
                    tv_title.setText("蚂米");
                }
                super.onReceivedTitle(view, title);

            }

                    /*
                     * ~~~~~~~~~~~以下方法,是支持W3C标准的本地数据库HTML5[应用程序缓存机制],即允许WebView客户端用javascript访问本地数据库~~~~~~~~~~~
                     * */

            @Override
            public void onExceededDatabaseQuota(String url,
                                                String databaseIdentifier, long currentQuota,
                                                long estimatedSize, long totalUsedQuota,
                                                WebStorage.QuotaUpdater quotaUpdater) {
                // Grants twice the size the page estimated, so an estimate of 1 MB becomes a 2 MB
                // quota.
                estimatedSize *= 2;
                quotaUpdater.updateQuota(estimatedSize);
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin,
                                                           final GeolocationPermissions.Callback callback) {
                // Every way out of the dialog answers the callback: allow, deny or dismiss. The
                // last argument false means the choice is not retained, so the same origin is
                // asked again next time.
                new AlertDialog.Builder(WebViewBaseActivity.this)
                        .setMessage(origin + " 请求获取您的位置信息")
                        .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                callback.invoke(origin, true, false);
                            }
                        })
                        .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                callback.invoke(origin, false, false);
                            }
                        })
                        .setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                callback.invoke(origin, false, false);
                            }
                        })
                        .show();
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            /**
             * App缓存方法，对于开启了应用程序缓存功能，同时也设置了路径，
             *
             * @param spaceNeeded
             *            是何时调用该方法的当当前应用程序缓存功能有关。此参数值表示当前还需要更多的空间。
             * @param totalUsedQuota
             *            是当前应用程序缓存已经达到的容量上限。
             * @param quotaUpdater
             *            是一个QuotaUpdater类型的参数，在WebChromeClient.onReachedMaxAppCacheSize
             *            这个回调里面，我们可以给该参数设置新的缓存大小。
             *
             */
            @Override
            public void onReachedMaxAppCacheSize(long spaceNeeded,
                                                 long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
                // Passes twice the extra space requested as the new quota, so 512 KB needed yields
                // a 1 MB quota.
                spaceNeeded *= 2;
                quotaUpdater.updateQuota(spaceNeeded);
            }

        });

    }

    private void setWebHandler() {
    }

    private void registerHand() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key pops page history when there is any and consumes the event; otherwise the
        // default handling runs.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (bridgeWebView.canGoBack()) {
                bridgeWebView.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        // A cleared flag is set back to true, and the base class is told the activity is no longer
        // in the background before the usual resume work runs.
        if (!isNeedGesture) {
            isNeedGesture = true;
            setIsInBackground(false);
        }
        super.onResume();
    }


}
