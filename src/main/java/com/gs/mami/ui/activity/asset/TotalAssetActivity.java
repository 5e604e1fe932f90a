package com.gs.mami.ui.activity.asset;

import android.view.View;

import com.gs.mami.R;
import com.gs.mami.manager.BaseActivity;

/**
 * 总资产页面
 */
public class TotalAssetActivity extends BaseActivity {
    /**
     * Only sets the layout; the back button finishes the screen.
     */
    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_total_asset);
        findViewById(R.id.iv_finish).setOnClickListener(this);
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
