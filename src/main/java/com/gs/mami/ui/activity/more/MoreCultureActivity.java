/*
 * A plain screen that only shows its layout and closes when the back button is pressed.
 */
package com.gs.mami.ui.activity.more;

import android.view.View;

import com.gs.mami.R;
import com.gs.mami.manager.BaseActivity;

/**
 * 企业文化页面
 */
public class MoreCultureActivity extends BaseActivity {
    /**
     * Only sets the layout; the back button finishes the screen.
     */
    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_more_culture);
        findViewById(R.id.iv_finish).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the back button is registered in onCreate, so any other id does nothing.
        switch (v.getId()) {
            case R.id.iv_finish:
                finish();
                break;
        }
    }
}
