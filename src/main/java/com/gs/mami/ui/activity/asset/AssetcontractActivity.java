/*
 * Loads a contract page for one investment into a WebView. getReturnIntent stores investId,
 * borrowNid, userId and type as extras. initView reads them back under the same keys and builds
 * the page's query string from them before loading it. The close button finishes the activity.
 */
package com.gs.mami.ui.activity.asset;

import android.content.Context;
import android.content.Intent;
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

/**
 * 应收账款转让及回购合同
 */
public class AssetcontractActivity extends BaseActivity {
    @InjectView(R.id.iv_finish)
    ImageView ivFinish;
    @InjectView(R.id.iv_share)
    ImageView ivShare;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.titleBar)
    RelativeLayout titleBar;
    @InjectView(R.id.asset_web)
    WebView assetWeb;
    private Intent intent;
    private String investId;
    private String borrowNid;
    private String url;
    private int type;
    private long userId;


    /**
     * These extra keys must match the ones initView reads back.
     */
    public static Intent getReturnIntent(Context context, String investId, String borrowNid,long userId,int type) {
        Intent intent = new Intent(context, AssetcontractActivity.class);
        intent.putExtra("investId", investId);
        intent.putExtra("type", type);
        intent.putExtra("borrowNid",borrowNid);
        intent.putExtra("userId",userId);
        return intent;
    }

    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_asset_contract);
        ButterKnife.inject(this);
        initView();

    }

    /**
     * 此页面为应收账款转让及回购合同
     */
    private void initView() {
        tvTitle.setText("应收账款转让及回购合同");
        intent = getIntent();
        investId = intent.getStringExtra("investId");
        borrowNid = intent.getStringExtra("borrowNid");
        // Missing extras fall back to type 0 and userId -1, and missing strings are concatenated
        // into the URL as "null".
        type = intent.getIntExtra("type",0);
        userId = intent.getLongExtra("userId",-1);
        url = "http://m.shareapp.example/contractAfter?investId="+investId+"&borrowNid="+borrowNid+"&userId="+userId+"&type="+type;
        Log.i("url", url);
        WebSettings webSettings = assetWeb.getSettings();
        // JavaScript is enabled for the loaded page, along with pinch zoom and the built-in zoom
        // controls.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        // With a WebViewClient set, links clicked in the page load inside this WebView rather than
        // being handed to another app.
        assetWeb.setWebViewClient(new WebViewClient());
        assetWeb.loadUrl(url);
        ivFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }


}
