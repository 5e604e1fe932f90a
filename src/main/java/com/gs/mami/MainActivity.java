/*
 * Activity that inflates activity_main, binds its text view, stores a fixed phone number as the
 * user name and under last_phone_number in preferences, and opens BindRedBagActivity when that
 * text is tapped.
 */
package com.gs.mami;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.gs.mami.manager.BaseActivity;
import com.gs.mami.manager.BaseApplication;
import com.gs.mami.ui.activity.redBag.BindRedBagActivity;
import com.nonobank.common.utils.PreferencesUtils;

public class MainActivity extends BaseActivity {
    @InjectView(R.id.main_tv_text_gesture)
    TextView mainTvTextGesture;

    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_main);
        // Has to run after setContentView, because the text view is looked up in the inflated
        // layout before the listener below is attached to it.
        ButterKnife.inject(this);
        String phone = "13800000000";
        BaseApplication.mUserName = phone;
        PreferencesUtils.putString(mContext, "last_phone_number", phone);
        mainTvTextGesture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(BindRedBagActivity.getReturnIntent(MainActivity.this, "10.0", null, "home_action"));
            }
        });
    }

}
