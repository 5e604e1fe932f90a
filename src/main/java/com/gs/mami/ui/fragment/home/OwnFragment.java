/*
 * Shows the signed-in user's asset summary and routes taps to the related asset, withdraw and
 * recharge screens. onCreateView inflates the layout, has ButterKnife fill the view fields,
 * obtains a UserAcountEngin and wires the clickable views to this fragment's onClick. On each
 * onResume it re-reads the stored user id and, when logged in, asks the engine for the asset
 * summary. handleData copies the returned figures into fields and onto the views. onClick relies
 * on that state: the model's status decides what withdraw and recharge do, and the cached id and
 * amounts are handed to the log screens.
 */
package com.gs.mami.ui.fragment.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.Response;
import com.gs.mami.R;
import com.gs.mami.bean.userAcount.SelectMyAssetsIndexUserAcountBean;
import com.gs.mami.factory.BeanFactory;
import com.gs.mami.http.userAccount.UserAcountEngin;
import com.gs.mami.manager.BaseApplication;
import com.gs.mami.manager.BaseFragment;
import com.gs.mami.ui.activity.asset.AssetCashLogActivity;
import com.gs.mami.ui.activity.asset.AssetInvestLogActivity;
import com.gs.mami.ui.activity.asset.AssetInviteFriendActivity;
import com.gs.mami.ui.activity.asset.AssetMiBabyActivity;
import com.gs.mami.ui.activity.asset.AssetMyRewardActivity;
import com.gs.mami.ui.activity.asset.AssetShareRedActivity;
import com.gs.mami.ui.activity.asset.RevenueDetailActivity;
import com.gs.mami.ui.activity.asset.TotalAssetActivity;
import com.gs.mami.ui.activity.investment.BindCardFirstActivity;
import com.gs.mami.ui.activity.investment.RechargeActivity;
import com.gs.mami.ui.activity.investment.SetPayPasswordActivity;
import com.gs.mami.ui.activity.investment.WithDrawActivity;
import com.gs.mami.ui.view.MoreFragmentItemView;
import com.gs.mami.ui.view.VeticalDoubleTextView;
import com.gs.mami.ui.view.dialog.DialogNoTitleDoubleButton;
import com.gs.mami.utils.AccountUtil;
import com.gs.mami.utils.UIUtils;
import com.nonobank.common.utils.PreferencesUtils;

public class OwnFragment extends BaseFragment {


    @InjectView(R.id.iv_finish)
    ImageView ivFinish;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.view_line)
    View viewLine;
    @InjectView(R.id.iv_share)
    ImageView ivShare;
    @InjectView(R.id.titleBar)
    RelativeLayout titleBar;
    @InjectView(R.id.tv_asset_availble)
    VeticalDoubleTextView tvAssetAvailble;//可用额度
    @InjectView(R.id.btn_asset_withdraw)
    TextView btnAssetWithdraw;//提现
    @InjectView(R.id.btn_asset_recharge)
    TextView btnAssetRecharge;//充值
    @InjectView(R.id.tv_asset_availbl1)
    VeticalDoubleTextView tvAssetAvailbl1;//尊贵会员额度
    @InjectView(R.id.item_invest_log)
    MoreFragmentItemView itemInvestLog;//投资记录
    @InjectView(R.id.item_cash_log)
    MoreFragmentItemView itemCashLog;//资金记录
    @InjectView(R.id.item_my_reward)
    MoreFragmentItemView itemMyReward;//我的红包
    @InjectView(R.id.item_share_red_bag)
    MoreFragmentItemView itemShareRedBag;//分享红包
    @InjectView(R.id.item_invite_friend)
    MoreFragmentItemView itemInviteFriend;//邀请好友
    @InjectView(R.id.ll_asset_total)
    LinearLayout llAssetTotal;//总资产
    @InjectView(R.id.tv_asset_rice_baby)
    VeticalDoubleTextView tvAssetRiceBaby;//米宝
    @InjectView(R.id.ll_today_revenue)
    RelativeLayout llTodayRevenue;//总收益
    @InjectView(R.id.rl_mi_baby)
    RelativeLayout rlMiBaby;
    @InjectView(R.id.tv_menu)
    TextView tvMenu;

    private boolean isPrepared;
    private View view;

    @InjectView(R.id.tv_today_revenue)
    TextView tvTodayRevenue;
    @InjectView(R.id.tv_total_asset)
    TextView tvTotalAsset;

    /**
     * The starting value of 1 is replaced in initData, before any request, by the id stored in
     * preferences. The id becomes 0 when none is stored.
     */
    private long id = 1;// 用户id
    private UserAcountEngin userAcountEngin;
    private double profitAll;//总收益
    private double availableCredit;//可用额度
    private double profitWait;//待收收益
    private double totalAmount;//总资产
    private double tendAmount;//总投资金额
    /**
     * Stays null until a response with code "200" carries a model. While it is null, the withdraw
     * and recharge taps do nothing.
     */
    private SelectMyAssetsIndexUserAcountBean.Model model;
    /**
     * Copied from model.getStatus() in handleData. The recharge branch of onClick reads this copy,
     * while the withdraw branch reads the model directly.
     */
    private long userStatus;//用户状态

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to
        // container itself.
        view = inflater.inflate(R.layout.fragment_own, container, false);
        // Must run before initView, which dereferences the injected fields at once.
        ButterKnife.inject(this, view);
        isPrepared = true;

        // Created here because the fragment lifecycle runs onCreateView before onResume, and
        // onResume's initData calls this engine.
        userAcountEngin = BeanFactory.getImpl(UserAcountEngin.class, getContext());

        initView();

        return view;
    }

    /**
     * The empty body means the framework's visibility calls never reach the superclass
     * implementation.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from recharge, withdraw or any other screen opened
        // here fetches the figures again.
        initData();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    private void initData() {
        // Read again on each resume, so a user who signs in as someone else is queried under the
        // new id.
        id = PreferencesUtils.getLong(getContext(), "userId", 0L);
        // When logged out, no request is sent. The views and the model keep whatever they held
        // before, which is nothing on first display.
        if (BaseApplication.mLoginState) {

            userAcountEngin.selectMyAssetsIndexUserAcount(id, new Response.Listener<SelectMyAssetsIndexUserAcountBean>() {
                @Override
                public void onResponse(SelectMyAssetsIndexUserAcountBean response) {
                    // A null response is shown as a network failure toast ("connection failed,
                    // please check your network").
                    if (response != null) {
                        handleData(response);
                    } else {
                        UIUtils.showToastCommon(getContext(), "连接失败，请检查您的网络");
                    }
                }
            });
        }

    }

    private void handleData(SelectMyAssetsIndexUserAcountBean response) {
        // The code is compared as a string. Any other code shows the code followed by msg, so code
        // "500" with msg "error" shows "500error".
        if (response.code.equals("200")) {
            model = response.getModel();

            // A success without a model shows zeros and sets model to null. The other numeric
            // fields and userStatus keep their previous values.
            if (model != null) {
                userStatus = model.getStatus();
                profitAll = model.getProfitAll();
                availableCredit = model.getAvailableCredit();
                profitWait = model.getProfitWait();
                totalAmount = model.getTotalAmount();
                tendAmount = model.getTendAmount();
                // Only profitAll, totalAmount and availableCredit are displayed. profitWait and
                // tendAmount are kept only for the invest-log screen.
                tvTodayRevenue.setText(AccountUtil.DoubleToString(profitAll));
                tvTotalAsset.setText(AccountUtil.DoubleToString(totalAmount));
                tvAssetAvailble.setTextBottom(AccountUtil.DoubleToString(availableCredit));
            } else {
                tvTodayRevenue.setText("0.00");
                tvTotalAsset.setText("0.00");
                tvAssetAvailble.setTextBottom("0.00");
            }
        } else {
            UIUtils.showToastCommon(getContext(), response.code + response.msg);
        }
    }

    private void initView() {

        tvTitle.setText("我的资产");
        titleBar.setBackgroundColor(Color.parseColor("#f57426"));
        // INVISIBLE rather than GONE keeps the back icon's space, so the title's position in the
        // bar does not shift.
        ivFinish.setVisibility(View.INVISIBLE);
        viewLine.setVisibility(View.GONE);

        // These listeners all point to onClick below, which tells the views apart by id. A view
        // wired here but missing from that switch would do nothing on a tap.
        llTodayRevenue.setOnClickListener(this);
        llAssetTotal.setOnClickListener(this);

        itemInvestLog.setOnClickListener(this);//投资记录
        itemCashLog.setOnClickListener(this);//资金记录
        itemCashLog.setClickable(true);
        rlMiBaby.setOnClickListener(this);
        itemMyReward.setOnClickListener(this);//我的红包
        itemShareRedBag.setOnClickListener(this);//分享红包
        itemInviteFriend.setOnClickListener(this);//邀请好友
        btnAssetWithdraw.setOnClickListener(this);
        btnAssetRecharge.setOnClickListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        // ivShare and tvMenu are never given this listener in initView, so they have no case here.
        switch (v.getId()) {
            //总资产
            case R.id.ll_asset_total:
                startActivity(new Intent(getContext(), TotalAssetActivity.class));
                break;
            case R.id.ll_today_revenue:
                startActivity(new Intent(getContext(), RevenueDetailActivity.class));
                break;
            case R.id.rl_mi_baby:
                startActivity(new Intent(getContext(), AssetMiBabyActivity.class));
                break;
            //提现
            case R.id.btn_asset_withdraw:

                // Before the first successful response, or after one without a model, a withdraw
                // tap is ignored.
                if (model != null) {
                    // Status 1 (no trade password) and status 2 (no bound card) each open a
                    // two-button dialog whose right button leads to setup. Status 3 goes straight
                    // to WithDrawActivity. Any other status does nothing.
                    if (model.getStatus() == 1) {
                        //status：未设置密码
                        DialogNoTitleDoubleButton withdraw1 = new DialogNoTitleDoubleButton(getContext());
                        withdraw1.setContent("您尚未设置交易密码，\n无法进行提现")
                                .setButtonLeft("取消")
                                .setButtonRight("立即设置")
                                .setOnDoubleClickListener(new DialogNoTitleDoubleButton.OnDoubleClickListener() {
                                    @Override
                                    public void excuteLeft() {
                                        // Each button dismisses the dialog itself; the dialog is
                                        // not closed automatically before these callbacks run.
                                        withdraw1.dismiss();
                                    }

                                    @Override
                                    public void excuteRight() {
                                        withdraw1.dismiss();
                                        // SetPayPasswordActivity builds its own intent from the
                                        // activity and the "home_action" tag, rather than a plain
                                        // class intent.
                                        startActivity(SetPayPasswordActivity.getReturnIntent(getActivity(), "home_action"));
                                    }
                                })
                                .show();
                    } else if (model.getStatus() == 3) {
                        // Uses getActivity() here, while the other plain intents use getContext().
                        // Both give the hosting activity while the fragment is attached.
                        startActivity(new Intent(getActivity(), WithDrawActivity.class));
                    } else if (model.getStatus() == 2) {
                        //未绑卡 提现弹框
                        final DialogNoTitleDoubleButton wihthdrawdia = new DialogNoTitleDoubleButton(getContext());
                        wihthdrawdia.setContent("您尚未绑定银行卡，\n无法进行提现")
                                .setButtonLeft("取消")
                                .setButtonRight("立即绑卡")
                                .setOnDoubleClickListener(new DialogNoTitleDoubleButton.OnDoubleClickListener() {
                                    @Override
                                    public void excuteLeft() {
                                        wihthdrawdia.dismiss();
                                    }

                                    @Override
                                    public void excuteRight() {
                                        wihthdrawdia.dismiss();
                                        startActivity(BindCardFirstActivity.getReturnIntent(getActivity(), "home_action"));
                                    }
                                })
                                .show();
                    }
                }
                break;
            //充值
            case R.id.btn_asset_recharge:
                // The status-1 test reads the model, while the 2 and 3 tests read userStatus.
                // handleData sets both from the same model, so they agree. As with withdraw, any
                // other status does nothing.
                if (model != null) {
                    if (model.getStatus() == 1) {
                        //status：未设置密码
                        DialogNoTitleDoubleButton rechargedialog1 = new DialogNoTitleDoubleButton(getContext());
                        rechargedialog1.setContent("您尚未设置交易密码，\n无法进行充值")
                                .setButtonLeft("取消")
                                .setButtonRight("立即设置")
                                .setOnDoubleClickListener(new DialogNoTitleDoubleButton.OnDoubleClickListener() {
                                    @Override
                                    public void excuteLeft() {
                                        rechargedialog1.dismiss();
                                    }

                                    @Override
                                    public void excuteRight() {
                                        rechargedialog1.dismiss();
                                        startActivity(SetPayPasswordActivity.getReturnIntent(getActivity(), "home_action"));
                                    }
                                })
                                .show();
                    } else if (userStatus == 2) {
                        //status:未绑卡
                        final DialogNoTitleDoubleButton rechargedialog = new DialogNoTitleDoubleButton(getContext());
                        rechargedialog.setContent("您尚未绑定银行卡，\n无法进行充值")
                                .setButtonLeft("取消")
                                .setButtonRight("立即绑卡")
                                .setOnDoubleClickListener(new DialogNoTitleDoubleButton.OnDoubleClickListener() {
                                    @Override
                                    public void excuteLeft() {
                                        rechargedialog.dismiss();
                                    }

                                    @Override
                                    public void excuteRight() {
                                        rechargedialog.dismiss();
                                        startActivity(BindCardFirstActivity.getReturnIntent(getActivity(), "home_action"));
                                    }
                                })
                                .show();
                    } else if (userStatus == 3) {
                        // Unlike withdraw, recharge is opened through a return intent carrying the
                        // same "home_action" tag as the setup screens.
                        startActivity(RechargeActivity.getReturnIntent(getActivity(), "home_action"));
                    }
                }
                break;
            //投资记录
            case R.id.item_invest_log:
                // The values come from the last handleData run. They are 0 before any successful
                // response, and an id of 0 if no user id is stored.
                Bundle bundle = new Bundle();
                bundle.putLong("userId", id);
                bundle.putDouble("profitWait", profitWait);
                bundle.putDouble("tendAmount", tendAmount);
                Intent investIntent = AssetInvestLogActivity.getReturnIntent(getContext(), bundle);
                startActivity(investIntent);
                break;
            //资金记录
            case R.id.item_cash_log:
                // The id is passed as a decimal string, so an id of 42 arrives as "42".
                startActivity(AssetCashLogActivity.getReturnIntent(getContext(), id + ""));
                break;
            //我的红包
            case R.id.item_my_reward:
                // The reward, share and invite screens receive no extras, unlike the two log
                // screens above.
                startActivity(new Intent(getContext(), AssetMyRewardActivity.class));
                break;
            //分享红包
            case R.id.item_share_red_bag:
                startActivity(new Intent(getContext(), AssetShareRedActivity.class));
                break;
            //邀请好友
            case R.id.item_invite_friend:
                startActivity(new Intent(getContext(), AssetInviteFriendActivity.class));
                break;
        }
    }
}
