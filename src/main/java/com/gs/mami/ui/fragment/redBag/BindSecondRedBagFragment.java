/*
 * Second step of binding a red bag: it shows the reward amount and lets the user either leave or
 * look at their rewards. onCreateView inflates and binds the layout, keeps the host activity,
 * writes the amount, then makes the fragment the click listener of both controls. The host must be
 * a BindRedBagActivity, because the amount, the action and the borrow id all come from it.
 */
package com.gs.mami.ui.fragment.redBag;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.gs.mami.R;
import com.gs.mami.manager.BaseFragment;
import com.gs.mami.ui.activity.asset.AssetMyRewardActivity;
import com.gs.mami.ui.activity.home.HomeActivity;
import com.gs.mami.ui.activity.invest.InvestmentDetailActivity;
import com.gs.mami.ui.activity.redBag.BindRedBagActivity;

public class BindSecondRedBagFragment extends BaseFragment {

    @InjectView(R.id.fragment_red_bag_second_tv_finish)
    TextView fragmentRedBagSecondTvFinish;
    @InjectView(R.id.fragment_red_bag_second_btn_check)
    Button fragmentRedBagSecondBtnCheck;
    @InjectView(R.id.fragment_red_bag_second_tv_money)
    TextView fragmentRedBagSecondTvMoney;
    private View view;

    /**
     * Host activity captured in onCreateView; the click handler reads the action and the borrow id
     * from it.
     */
    private Activity activity;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_bind_red_bag_second, container, false);
        ButterKnife.inject(this, view);
        activity = getActivity();
        initView();
        initData();
        initListener();
        return view;
    }

    private void initView() {
        // The cast is unchecked, so any other host throws ClassCastException. The value gets the 元
        // suffix, so a discount value of 10 shows as 10元.
        fragmentRedBagSecondTvMoney.setText(((BindRedBagActivity) activity).getDiscountValue()+"元");
    }

    private void initData() {

    }

    private void initListener() {
        fragmentRedBagSecondTvFinish.setOnClickListener(this);
        fragmentRedBagSecondBtnCheck.setOnClickListener(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Closes the host, then, if the host is a BindRedBagActivity, opens the screen where
            // the flow began. The action "InvestDetailAction" returns to the investment detail for
            // the host's borrow id, and any other action goes home with that action passed on.
            case R.id.fragment_red_bag_second_tv_finish://取消

                getActivity().finish();

                if (activity != null && activity instanceof BindRedBagActivity) {
                    // The host's action must be non-null, since equals is called on it.
                    if (((BindRedBagActivity) activity).getAction().equals("InvestDetailAction")) {

                        startActivity(InvestmentDetailActivity.getReturnIntent(getActivity(), ((BindRedBagActivity) activity).getBorrowNid()));
                    } else {
                        startActivity(HomeActivity.getReturnIntent(getActivity(), ((BindRedBagActivity) activity).getAction()));
                    }
                }
                break;

            case R.id.fragment_red_bag_second_btn_check://查看奖励

                startActivity(new Intent(getActivity(), AssetMyRewardActivity.class));
                getActivity().finish();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }
}
