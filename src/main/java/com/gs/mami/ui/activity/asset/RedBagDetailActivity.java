/*
 * Only sets the red bag detail layout as its content; no views are bound and no data is loaded.
 */
package com.gs.mami.ui.activity.asset;

import com.gs.mami.R;
import com.gs.mami.manager.BaseActivity;

public class RedBagDetailActivity extends BaseActivity {

    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_red_bag_detail);
    }
}
