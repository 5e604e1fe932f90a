/*
 * Only sets the layout of the recharge page; it binds no views and loads no data.
 */
package com.gs.mami.ui.activity.invest;

import com.gs.mami.R;
import com.gs.mami.manager.BaseActivity;

/**
 * 充值页面
 */
public class MiBabyAccountInActivity extends BaseActivity {
    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_mibaby_account_in);
    }
}
