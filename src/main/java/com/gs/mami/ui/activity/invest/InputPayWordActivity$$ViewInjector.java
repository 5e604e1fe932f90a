/*
 * Binds the password-entry screen's views to its fields and later unbinds them. inject looks up
 * each layout id in source and casts the result into the matching field on the target activity.
 * reset sets the same seventeen fields back to null. The activity calls inject after
 * setContentView and reset in onDestroy. Its response handlers test a view field for null, so a
 * reply that arrives after reset stops early instead of touching a torn-down layout.
 */
package com.gs.mami.ui.activity.invest;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gs.mami.R;
import com.gs.mami.ui.view.PayPasswordView;

public class InputPayWordActivity$$ViewInjector {
  /**
   * Assigns every annotated view field in one pass. The finder resolves each id against source,
   * here the activity itself, so the layout must already be set. findRequiredView fails at once if
   * an id is missing. Its quoted field name is only used in that error message.
   */
  public static void inject(ButterKnife.Finder finder, final com.gs.mami.ui.activity.invest.InputPayWordActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_finish, "field 'ivFinish'");
    target.ivFinish = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_dialog_showpay, "field 'tvDialogShowpay'");
    target.tvDialogShowpay = (TextView) view;
    view = finder.findRequiredView(source, R.id.pay_password_dialog, "field 'payPasswordDialog'");
    // The cast must match the field's declared type. A layout element of another class would fail
    // here when the screen opens, not later.
    target.payPasswordDialog = (PayPasswordView) view;
    view = finder.findRequiredView(source, R.id.ll_fl_inputpwd, "field 'llFlInputpwd'");
    target.llFlInputpwd = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv1_progress, "field 'tv1Progress'");
    target.tv1Progress = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_fl_inputpwd_progress, "field 'llFlInputpwdProgress'");
    target.llFlInputpwdProgress = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_fl_inputpwd_complete, "field 'llFlInputpwdComplete'");
    // This field is declared as a RelativeLayout, so the layout element with this id must be one.
    target.llFlInputpwdComplete = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.progressBar1, "field 'progressBar1'");
    target.progressBar1 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.invest_complete, "field 'investComplete'");
    target.investComplete = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_forget_pwd, "field 'tvForgetPwd'");
    target.tvForgetPwd = (TextView) view;
    view = finder.findRequiredView(source, R.id.inputPayWord_tv_withdrawMoney, "field 'inputPayWordTvWithdrawMoney'");
    target.inputPayWordTvWithdrawMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.inputPayWord_tv_withdrawPay, "field 'inputPayWordTvWithdrawPay'");
    target.inputPayWordTvWithdrawPay = (TextView) view;
    view = finder.findRequiredView(source, R.id.inputPayWord_tv_withdrawReceive, "field 'inputPayWordTvWithdrawReceive'");
    target.inputPayWordTvWithdrawReceive = (TextView) view;
    view = finder.findRequiredView(source, R.id.inputPayWord_lin_withdraw, "field 'inputPayWordLinWithdraw'");
    target.inputPayWordLinWithdraw = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.inputPayWord_tv_completeText, "field 'inputPayWordTvCompleteText'");
    target.inputPayWordTvCompleteText = (TextView) view;
    view = finder.findRequiredView(source, R.id.invest_complete_circle, "field 'investCompleteCircle'");
    target.investCompleteCircle = (ImageView) view;
  }

  /**
   * Nulls the same fields inject set, so the activity keeps no references to its views after
   * destruction.
   */
  public static void reset(com.gs.mami.ui.activity.invest.InputPayWordActivity target) {
    target.ivFinish = null;
    target.tvTitle = null;
    target.tvDialogShowpay = null;
    target.payPasswordDialog = null;
    target.llFlInputpwd = null;
    target.tv1Progress = null;
    target.llFlInputpwdProgress = null;
    target.llFlInputpwdComplete = null;
    target.progressBar1 = null;
    target.investComplete = null;
    target.tvForgetPwd = null;
    target.inputPayWordTvWithdrawMoney = null;
    target.inputPayWordTvWithdrawPay = null;
    target.inputPayWordTvWithdrawReceive = null;
    target.inputPayWordLinWithdraw = null;
    target.inputPayWordTvCompleteText = null;
    target.investCompleteCircle = null;
  }
}
