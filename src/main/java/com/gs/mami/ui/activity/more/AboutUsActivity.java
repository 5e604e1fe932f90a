/*
 * Shows the about screen: a title, the app version fetched from the server, and two rows that open
 * company pages. onCreate inflates the layout, binds the views and obtains the user engine, then
 * initView starts the version request and initListener wires the rows and the back icon. The
 * version text is written only when the response arrives with code "200"; otherwise it keeps
 * whatever the layout set. onClick routes each tap by view id.
 */
package com.gs.mami.ui.activity.more;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.Response;
import com.gs.mami.R;
import com.gs.mami.bean.user.AppVersionBean;
import com.gs.mami.factory.BeanFactory;
import com.gs.mami.http.user.UserEngin;
import com.gs.mami.manager.BaseActivity;
import com.gs.mami.ui.activity.webview.WebViewBaseActivity;

public class AboutUsActivity extends BaseActivity {

    @InjectView(R.id.iv_finish)
    ImageView ivFinish;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.more_fragment_rel_explain)
    RelativeLayout moreFragmentRelExplain;
    @InjectView(R.id.more_fragment_rel_culture)
    RelativeLayout moreFragmentRelCulture;
    @InjectView(R.id.tv_version)
    TextView tvVersion;

    private UserEngin userEngin;

    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_about_us);
        ButterKnife.inject(this);
        userEngin = BeanFactory.getImpl(UserEngin.class, mContext);
        initView();
        initListener();
    }

    private void initView() {
        tvTitle.setText("关于我们");
        // The request is asynchronous, so the listeners are wired and the screen is shown before
        // tvVersion is filled in.
        userEngin.appVersion(new Response.Listener<AppVersionBean>() {
            @Override
            public void onResponse(AppVersionBean response) {
                if (response != null) {
                    // Comparing from the literal side means a null code is simply treated as a
                    // failure.
                    if ("200".equals(response.code)) {
                        // Prefixes "v", so a server version of 2.1.0 is shown as "v2.1.0".
                        tvVersion.setText("v" + response.getModel().getVersion());
                    }
                }
            }
        });
    }

    private void initListener() {
        moreFragmentRelCulture.setOnClickListener(this);
        moreFragmentRelExplain.setOnClickListener(this);
        ivFinish.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.more_fragment_rel_explain://公司简介
                // The introduction row opens a fixed web page in WebViewBaseActivity, while the
                // culture row opens a native screen.
                startActivity(WebViewBaseActivity.getAcIntent(mContext, "http://m.company.example/briefIntroduction?type=1"));
                break;
            case R.id.more_fragment_rel_culture://企业文化
                startActivity(new Intent(mContext, MoreCultureActivity.class));
                break;
            case R.id.iv_finish:
                finish();
                break;
            default:
                break;
        }

    }
}
