/*
 * Shows a settings menu whose items each start another screen, plus a logout button. The fragment
 * itself is the click listener for all seven controls, and onClick switches on the clicked view's
 * id. The pay-password item first asks the server for the user's account and picks a screen from
 * the answer. Logout wipes the stored and in-memory login state, including gesture-lock entries
 * tied to the user name, then returns to the home screen.
 */
package com.gs.mami.ui.fragment.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.Response;
import com.gs.mami.R;
import com.gs.mami.bean.userAcount.SelectUserAcountBean;
import com.gs.mami.factory.BeanFactory;
import com.gs.mami.http.userAccount.UserAcountEngin;
import com.gs.mami.manager.BaseApplication;
import com.gs.mami.manager.BaseFragment;
import com.gs.mami.ui.activity.home.HomeActivity;
import com.gs.mami.ui.activity.investment.SetPayPasswordActivity;
import com.gs.mami.ui.activity.more.AboutUsActivity;
import com.gs.mami.ui.activity.more.ChangeGestureActivity;
import com.gs.mami.ui.activity.more.HelpCenterActivity;
import com.gs.mami.ui.activity.more.MessageCenterActivity;
import com.gs.mami.ui.activity.more.ResetPayPasswordValidateActivity;
import com.gs.mami.ui.activity.more.UpdatePasswordActivity;
import com.gs.mami.ui.view.MoreFragmentItemView;
import com.gs.mami.utils.UIUtils;
import com.nonobank.common.utils.PreferencesUtils;

/**
 * @desc: 更多
 */
public class MoreFragment extends BaseFragment {
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.mrv_password)
    MoreFragmentItemView mrvPassword;
    @InjectView(R.id.mrv_pay_word)
    MoreFragmentItemView mrvPayWord;
    @InjectView(R.id.mrv_guesture_word)
    MoreFragmentItemView mrvGuestureWord;
    @InjectView(R.id.mrv_info_center)
    MoreFragmentItemView mrvInfoCenter;
    @InjectView(R.id.mrv_help_center)
    MoreFragmentItemView mrvHelpCenter;
    @InjectView(R.id.mrv_about_us)
    MoreFragmentItemView mrvAboutUs;
    @InjectView(R.id.iv_finish)
    ImageView ivFinish;
    @InjectView(R.id.exitLogin)
    Button exitLogin;

    private UserAcountEngin userAcountEngin;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_more, container, false);
        ButterKnife.inject(this, view);
        // Created before initListener, so it already exists by the time a click can arrive.
        userAcountEngin = BeanFactory.getImpl(UserAcountEngin.class, getActivity());
        initView();
        initListener();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    /**
     * The title and back image get no listener; onClick's default branch ignores any other id.
     */
    private void initListener() {
        mrvAboutUs.setOnClickListener(this);
        mrvGuestureWord.setOnClickListener(this);
        mrvHelpCenter.setOnClickListener(this);
        mrvInfoCenter.setOnClickListener(this);
        mrvPassword.setOnClickListener(this);
        mrvPayWord.setOnClickListener(this);
        exitLogin.setOnClickListener(this);
    }

    private void initView() {
        tvTitle.setText("更多");
        ivFinish.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the injected views back to null once the layout is gone.
        ButterKnife.reset(this);
    }
    /**
     * Read from preferences on each pay-password click; exitLogin stores -1 there.
     */
    private long userId;
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mrv_password:
                startActivity(UpdatePasswordActivity.getReturnIntent(getActivity(), "home_more_action"));
                break;
            case R.id.mrv_pay_word:
                userId = PreferencesUtils.getLong(getActivity(), "userId");
                // The call is asynchronous; the chosen screen opens only once the response
                // arrives.
                userAcountEngin.selectUserAcount(userId , new Response.Listener<SelectUserAcountBean>() {
                    @Override
                    public void onResponse(SelectUserAcountBean response) {
                        // The answer may land after the fragment left its activity.
                        if(!isAdded()){
                            return;
                        }
                        if(response!=null){
                            if(response.code.equals("200")){
                                // No account model opens the set-password screen; status 4 or 5
                                // opens the reset validation screen; any other status opens
                                // nothing.
                                if(response.getModel() == null){
                                    startActivity(SetPayPasswordActivity.getReturnIntent(getActivity(), "home_more_action"));
                                }else{
                                    if(response.getModel().getStatus() == 4 || response.getModel().getStatus() == 5){
                                        startActivity(ResetPayPasswordValidateActivity.getReturnIntent(getActivity(), "home_more_action"));
                                    }
                                }
                            }else{
                                UIUtils.showToastCommon(getActivity(),"网络异常,请稍后重试");
                            }
                        }else{
                            UIUtils.showToastCommon(getActivity(),"网络异常,请检查网络连接是否通畅");
                        }
                    }
                });

                break;
            case R.id.mrv_guesture_word:
                startActivity(new Intent(getActivity(), ChangeGestureActivity.class));
                break;
            case R.id.mrv_info_center:
                startActivity(new Intent(getActivity(), MessageCenterActivity.class));
                break;
            case R.id.mrv_help_center:
                startActivity(new Intent(getActivity(), HelpCenterActivity.class));
                break;
            case R.id.mrv_about_us:
                startActivity(new Intent(getActivity(), AboutUsActivity.class));
                break;
            case R.id.exitLogin:
                UIUtils.showToastCommon(getActivity(), "退出登录");
                // The user name is read here, before exitLogin blanks BaseApplication.mUserName,
                // because the gesture keys built from it must name the user who is leaving.
                exitLogin(BaseApplication.mUserName);
                break;
            default:
                break;
        }
    }

    private void exitLogin(String username) {
        Context mContext = getActivity();
        PreferencesUtils.putString(mContext, "last_phone_number", "");
        PreferencesUtils.putString(mContext, "username", "");
        // -1 marks that no user id and no status are stored.
        PreferencesUtils.putLong(mContext, "userId", -1L);
        PreferencesUtils.putLong(mContext, "status", -1L);
        PreferencesUtils.putString(mContext, "inviteCode", "");
        BaseApplication.mLoginState = false;
        BaseApplication.mUserName = "";
        BaseApplication.mSharedPreferencesName = "";
        BaseApplication.loginResponseBean = null;
        HomeFragment.setIsvisible(false);
        // Gesture entries are keyed by a prefix plus the user name; the wrong-attempt count goes
        // back to 5 and the stored gesture is dropped.
        PreferencesUtils.putLong(mContext, "gesture_wrong" + username, 5L);
        PreferencesUtils.putBoolean(mContext, "is_existence_gesture" + username, false);
        PreferencesUtils.putString(mContext, "gesture_string" + username, "");
        PreferencesUtils.putBoolean(mContext, "is_first_login_gesture" + username, false);
        // Returns to the home screen only after all login state has been cleared.
        startActivity(HomeActivity.getReturnIntent(mContext,"home_first_action"));
    }
}
