/*
 * Shows a fixed contract page inside an embedded web view below a title bar, with a back icon that
 * closes the screen. onCreate sets the layout and binds the views, then initView sets the title,
 * configures the web view and starts loading the page.
 */
package com.gs.mami.ui.activity.invest;

import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.gs.mami.R;
import com.gs.mami.manager.BaseActivity;

public class EnsureContractActivity extends BaseActivity {
    @InjectView(R.id.iv_finish)
    ImageView ivFinish;
    @InjectView(R.id.tv_menu) TextView tvMenu;
    @InjectView(R.id.iv_share) ImageView ivShare;
    @InjectView(R.id.tv_title) TextView tvTitle;
    @InjectView(R.id.view_line) View viewLine;
    @InjectView(R.id.titleBar) RelativeLayout titleBar;
    @InjectView(R.id.web_ensure) WebView webEnsure;
    private String url;

    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_ensure_contract);
        // Must run before initView, which uses every bound field.
        ButterKnife.inject(this);
        initView();
    }

    private void initView() {
        tvTitle.setText("应收账款转让及回购合同");
        url = "http://m.lender.example/contractBefore?type=1";
        Log.i("url",url);
        WebSettings webSettings = webEnsure.getSettings();
        // The page gets JavaScript and zoom with built-in controls, and text without a declared
        // charset is decoded as UTF-8.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        // A plain WebViewClient keeps link navigation inside this web view instead of handing it
        // to an external browser.
        webEnsure.setWebViewClient(new WebViewClient());
        webEnsure.loadUrl(url);
        ivFinish.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                finish();
            }
        });
    }
}
