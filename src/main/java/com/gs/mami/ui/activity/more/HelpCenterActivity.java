/*
 * Shows the help center, with a row for the question page, a row for calling customer service and
 * the service phone number. onCreate inflates the layout, binds the views and fills in the title
 * and number, then onClick routes taps by id. The question row opens a fixed web page in
 * WebViewBaseActivity. The service row places a call directly, but only when the CALL_PHONE
 * permission is already granted; otherwise it shows a toast and makes no permission request.
 */
package com.gs.mami.ui.activity.more;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.gs.mami.R;
import com.gs.mami.manager.BaseActivity;
import com.gs.mami.ui.activity.webview.WebViewBaseActivity;
import com.gs.mami.utils.SystemBarUtil;
import com.gs.mami.utils.UIUtils;

public class HelpCenterActivity extends BaseActivity {
    @InjectView(R.id.iv_finish)
    ImageView ivFinish;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.help_center_rel_question)
    RelativeLayout helpCenterRelQuestion;
    @InjectView(R.id.help_center_rel_service)
    RelativeLayout helpCenterRelService;
    @InjectView(R.id.help_center_tv_servicePhone)
    TextView helpCenterTvServicePhone;

    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_help_center);
        ButterKnife.inject(this);
        SystemBarUtil.setSystemBar(this);
        initView();
        initData();
        initListener();
    }

    private void initView() {
        tvTitle.setText("帮助中心");
        // The number shown here is a separate literal from the tel: URI in onClick, so both must
        // be changed together.
        helpCenterTvServicePhone.setText("400-000-0000");
    }

    private void initData() {
    }

    private void initListener() {
        ivFinish.setOnClickListener(this);
        helpCenterRelQuestion.setOnClickListener(this);
        helpCenterRelService.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_finish:
                finish();
                break;
            case R.id.help_center_rel_question:
                startActivity(WebViewBaseActivity.getAcIntent(mContext, "http://m.company.example/question?type=1"));
                break;
            case R.id.help_center_rel_service:
                // ACTION_CALL dials without asking the user, which is why the runtime CALL_PHONE
                // check below decides whether the call starts.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:4000000000"));
                if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    // The permission is never requested here, so the row keeps showing this toast
                    // until the permission is granted elsewhere.
                    UIUtils.showToastCommon(mContext, "您未开启拨打电话的权限没有插入SIM卡");
                } else {
                    mContext.startActivity(intent);
                }
                break;
            default:
                break;
        }
    }
}
