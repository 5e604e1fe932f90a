/*
 * Shows a static explanation screen whose title is set to the company profile text and whose back
 * icon finishes the activity. Views are bound in onCreate and released in onDestroy.
 */
package com.gs.mami.ui.activity.more;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.gs.mami.R;
import com.gs.mami.manager.BaseActivity;

public class MoreExplainActivity extends BaseActivity {

    @InjectView(R.id.iv_finish)
    ImageView ivFinish;
    @InjectView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_more_explain);
        ButterKnife.inject(this);
        initView();
        initListener();

    }

    private void initListener() {
        ivFinish.setVisibility(View.VISIBLE);
        ivFinish.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case  R.id.iv_finish:
                finish();
                break;
        }
    }

    private void initView() {
        tvTitle.setText("公司简介");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and nulls both injected fields, so nothing may read them
        // afterwards.
        ButterKnife.reset(this);
    }
}
