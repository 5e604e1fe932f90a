/*
 * Shows a details screen whose title depends on how it was launched. An intent action of
 * "revenueAction" gives the revenue-details title, and anything else gives the balance-details
 * title.
 */
package com.gs.mami.ui.activity.asset;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.gs.mami.R;
import com.gs.mami.manager.BaseActivity;
import com.gs.mami.ui.view.VeticalDoubleTextView;

public class MibabyParticularsActivity extends BaseActivity {
    @InjectView(R.id.iv_finish)
    ImageView ivFinish;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.vdt_availble_top)
    VeticalDoubleTextView vdtAvailbleTop;
    private boolean isRevenue = false;

    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_mibaby_particulars);
        ButterKnife.inject(this);
        // Checked before initView, which reads isRevenue. Calling equals on the literal also
        // handles a null action, which leaves the flag false.
        if ("revenueAction".equals(getIntent().getAction()))
            isRevenue = true;

        initView();
        initData();
        initListener();
    }

    private void initListener() {
        // The activity itself handles this click in onClick, which finishes it.
        ivFinish.setOnClickListener(this);
    }

    private void initData() {
        if (isRevenue) {

        }

    }

    private void initView() {
        if (isRevenue)
            tvTitle.setText("收益明细");
        else
            tvTitle.setText("余额明细");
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
