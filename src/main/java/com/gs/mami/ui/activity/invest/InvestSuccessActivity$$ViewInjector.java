/*
 * Binds the nineteen widget fields of InvestSuccessActivity to views from its inflated layout and
 * later clears them. inject and reset are static and touch the same nineteen fields, so any field
 * added to the activity must be added to both. The activity calls ButterKnife.inject(this) right
 * after setContentView, which reaches inject here. All fields are therefore non-null before
 * initView, initData and initListener read them.
 */
package com.gs.mami.ui.activity.invest;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gs.mami.R;

public class InvestSuccessActivity$$ViewInjector {
    /**
     * Each lookup goes through findRequiredView with a description string that names the field, so
     * a missing id stops injection instead of leaving a null field. The result is then cast to the
     * field's declared type, and a layout element of a different widget class throws
     * ClassCastException. viewLine, v2Success and v3Success are plain View fields and take the
     * result uncast.
     */
    public static void inject(ButterKnife.Finder finder, final com.gs.mami.ui.activity.invest.InvestSuccessActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_finish, "field 'ivFinish'");
        target.ivFinish = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tv_menu, "field 'tvMenu'");
        target.tvMenu = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_invest_account, "field 'tvInvestAccount'");
        target.tvInvestAccount = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_invest_time, "field 'tvInvestTime'");
        target.tvInvestTime = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_expiryDate, "field 'tvExpiryDate'");
        target.tvExpiryDate = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_interestDay, "field 'tvInterestDay'");
        target.tvInterestDay = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_forward_revenue, "field 'tvForwardRevenue'");
        target.tvForwardRevenue = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_repay_time, "field 'tvRepayTime'");
        target.tvRepayTime = (TextView) view;
        view = finder.findRequiredView(source, R.id.btn_continue, "field 'btnContinue'");
        target.btnContinue = (TextView) view;
        view = finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
        target.viewLine = view;
        view = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
        target.titleBar = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.iv2_success, "field 'iv2Success'");
        target.iv2Success = (ImageView) view;
        view = finder.findRequiredView(source, R.id.v2_success, "field 'v2Success'");
        target.v2Success = view;
        view = finder.findRequiredView(source, R.id.iv3_success, "field 'iv3Success'");
        target.iv3Success = (ImageView) view;
        view = finder.findRequiredView(source, R.id.v3_success, "field 'v3Success'");
        target.v3Success = view;
        view = finder.findRequiredView(source, R.id.ll2_success, "field 'll2Success'");
        target.ll2Success = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.ll3_success, "field 'll3Success'");
        target.ll3Success = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.ll4_success, "field 'll4Success'");
        target.ll4Success = (LinearLayout) view;
    }

    /**
     * Sets every field that inject assigns back to null so the activity no longer holds references
     * to its views. It makes no lookups, so it works even if inject failed partway through.
     */
    public static void reset(com.gs.mami.ui.activity.invest.InvestSuccessActivity target) {
        target.ivFinish = null;
        target.tvMenu = null;
        target.tvTitle = null;
        target.tvInvestAccount = null;
        target.tvInvestTime = null;
        target.tvExpiryDate = null;
        target.tvInterestDay = null;
        target.tvForwardRevenue = null;
        target.tvRepayTime = null;
        target.btnContinue = null;
        target.viewLine = null;
        target.titleBar = null;
        target.iv2Success = null;
        target.v2Success = null;
        target.iv3Success = null;
        target.v3Success = null;
        target.ll2Success = null;
        target.ll3Success = null;
        target.ll4Success = null;
    }
}
