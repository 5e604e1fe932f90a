/*
 * Entry screen where the user picks login or registration. It forwards the action it was launched
 * with to whichever screen is chosen and then closes itself, so back navigation skips it. The
 * title text is blanked and viewLine is colored orange.
 */
package com.gs.mami.ui.activity.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.gs.mami.R;
import com.gs.mami.manager.BaseActivity;
import com.gs.mami.utils.SystemBarUtil;

public class GuideChooseActivity extends BaseActivity {

    @InjectView(R.id.iv_finish)
    ImageView ivFinish;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.view_line)
    View viewLine;
    @InjectView(R.id.guide_choose_tv_login)
    TextView guideChooseTvLogin;
    @InjectView(R.id.guide_choose_tv_register)
    TextView guideChooseTvRegister;
    private String action;

    /**
     * The action set here is read back in initData and passed unchanged to LoginActivity or
     * RegisterActivity.
     */
    public static Intent getReturnIntent(Context mContext, String action) {
        Intent intent = new Intent(mContext, GuideChooseActivity.class);
        intent.setAction(action);
        return intent;
    }

    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_guide_choose);
        ButterKnife.inject(this);
        //设置状态栏
        SystemBarUtil.setSystemBar(this);

        initView();
        initData();
        initListener();
    }

    private void initView() {
        viewLine.setBackgroundColor(Color.rgb(255, 80, 0));
        //不显示标题
        tvTitle.setText("");
    }

    private void initData() {
        action = getIntent().getAction();
    }

    private void initListener() {
        ivFinish.setOnClickListener(this);
        guideChooseTvLogin.setOnClickListener(this);
        guideChooseTvRegister.setOnClickListener(this);
    }

    /**
     * Both choices call finish right after startActivity, which removes this screen from the back
     * stack. The close icon only finishes and forwards nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_finish:
                finish();
                break;
            case R.id.guide_choose_tv_login:
                startActivity(LoginActivity.getReturnIntent(mContext, action));
                finish();
                break;
            case R.id.guide_choose_tv_register:
                startActivity(RegisterActivity.getReturnIntent(mContext, action));
                finish();
                break;
            default:
                break;
        }
    }
}
