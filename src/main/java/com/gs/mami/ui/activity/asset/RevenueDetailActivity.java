/*
 * Shows a revenue screen with a round progress bar set to a fixed 20 and a close button that
 * finishes it. It extends AppCompatActivity rather than BaseActivity, so it overrides
 * onCreate(Bundle) and calls super first.
 */
package com.gs.mami.ui.activity.asset;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.gs.mami.R;
import com.gs.mami.ui.view.RoundProgressBar;

public class RevenueDetailActivity extends AppCompatActivity {
    @InjectView(R.id.iv_finish)
    ImageView ivFinish;
    @InjectView(R.id.iv_share)
    ImageView ivShare;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.view_line)
    View viewLine;
    @InjectView(R.id.titleBar)
    RelativeLayout titleBar;
    @InjectView(R.id.round_progress)
    RoundProgressBar roundProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_revenue_detail);
        // Runs after setContentView so the views exist to be bound, and initView depends on both
        // steps.
        ButterKnife.inject(this);
        initView();
    }

    private void initView() {
        // A fixed value; nothing here reads data for it.
        roundProgress.setProgress(20);
        ivFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
