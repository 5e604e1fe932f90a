/*
 * Shows the signed-in user's asset summary. On creation it sets the layout, reads the stored user
 * id and sends one request; the response listener then either shows an error toast or writes five
 * formatted amounts into the layout. The back button finishes the screen.
 */
package com.gs.mami.ui.activity.asset;

import android.view.View;
import android.widget.TextView;

import com.android.volley.Response;
import com.gs.mami.R;
import com.gs.mami.bean.userAcount.SelectMyAssetsIndexUserAcountBean;
import com.gs.mami.factory.BeanFactory;
import com.gs.mami.http.userAccount.UserAcountEngin;
import com.gs.mami.manager.BaseActivity;
import com.gs.mami.ui.view.VeticalDoubleTextView;
import com.gs.mami.utils.AccountUtil;
import com.gs.mami.utils.UIUtils;
import com.nonobank.common.utils.PreferencesUtils;

/**
 * 总资产页面: the total and its parts (available balance, invested amount, profit waiting, profit to
 * date), from the same account lookup as the own tab.
 */
public class TotalAssetActivity extends BaseActivity {

    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_total_asset);
        findViewById(R.id.iv_finish).setOnClickListener(this);
        // A missing user id reads as 0, and the request still goes out with that value.
        long userId = PreferencesUtils.getLong(mContext, "userId", 0L);
        // The request is asynchronous: the listener runs after onCreate has returned, and it looks
        // up each view only at that point.
        BeanFactory.getImpl(UserAcountEngin.class, mContext).selectMyAssetsIndexUserAcount(userId, new Response.Listener<SelectMyAssetsIndexUserAcountBean>() {
            @Override
            public void onResponse(SelectMyAssetsIndexUserAcountBean response) {
                // A null response gets a network-failure toast. Any code other than the string
                // "200" shows the code and the message joined with no separator.
                if (response == null) {
                    UIUtils.showToastCommon(mContext, "连接失败，请检查您的网络");
                } else if (!"200".equals(response.code)) {
                    UIUtils.showToastCommon(mContext, response.code + response.msg);
                } else if (response.getModel() != null) {
                    SelectMyAssetsIndexUserAcountBean.Model model = response.getModel();
                    ((TextView) findViewById(R.id.tv_total_asset)).setText(AccountUtil.DoubleToString(model.getTotalAmount()));
                    ((VeticalDoubleTextView) findViewById(R.id.tv_asset_availble)).setTextBottom(AccountUtil.DoubleToString(model.getAvailableCredit()));
                    ((VeticalDoubleTextView) findViewById(R.id.tv_asset_tend)).setTextBottom(AccountUtil.DoubleToString(model.getTendAmount()));
                    ((VeticalDoubleTextView) findViewById(R.id.tv_asset_profit_wait)).setTextBottom(AccountUtil.DoubleToString(model.getProfitWait()));
                    ((TextView) findViewById(R.id.tv_today_revenue)).setText(AccountUtil.DoubleToString(model.getProfitAll()));
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_finish:
                finish();
                break;
        }
    }
}
