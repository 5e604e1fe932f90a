/*
 * Binds the withdrawal screen's widgets to the fields of a WithDrawActivity and clears them again.
 * inject looks up each view by id in the given source and casts it into the matching target field,
 * and reset sets those same 18 fields back to null. inject needs a source whose view tree already
 * holds every listed id, so it only works after that layout has been inflated. After reset, any
 * code that touches these fields before another inject would get null.
 */
package com.gs.mami.ui.activity.investment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gs.mami.R;

// Generated code from Butter Knife. Do not modify!
public class WithDrawActivity$$ViewInjector
{
  /**
   * Each lookup is required: when an id is missing from the source, the finder fails at that
   * lookup and reports the quoted field description, so later fields stay unassigned. Each cast
   * must match the real widget class in the layout, or the assignment throws ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final com.gs.mami.ui.activity.investment.WithDrawActivity target, Object source)
  {
    View view;
    // The same local view is reused for each lookup. It is only a holder between the find and the
    // cast, so the order of these pairs does not matter.
    view = finder.findRequiredView(source, R.id.iv_finish, "field 'ivFinish'");
    target.ivFinish = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.withdraw_tv_userAccount, "field 'withdrawTvUserAccount'");
    target.withdrawTvUserAccount = (TextView) view;
    view = finder.findRequiredView(source, R.id.withdraw_iv_bankLogo, "field 'withdrawIvBankLogo'");
    target.withdrawIvBankLogo = (ImageView) view;
    view = finder.findRequiredView(source, R.id.withdraw_tv_bankName, "field 'withdrawTvBankName'");
    target.withdrawTvBankName = (TextView) view;
    view = finder.findRequiredView(source, R.id.withdraw_tv_bankNumber, "field 'withdrawTvBankNumber'");
    target.withdrawTvBankNumber = (TextView) view;
    view = finder.findRequiredView(source, R.id.withdraw_et_money, "field 'withdrawEtMoney'");
    target.withdrawEtMoney = (EditText) view;
    view = finder.findRequiredView(source, R.id.withdraw_iv_money_delete, "field 'withdrawIvMoneyDelete'");
    target.withdrawIvMoneyDelete = (ImageView) view;
    view = finder.findRequiredView(source, R.id.withdraw_tv_freeTimes, "field 'withdrawTvFreeTimes'");
    target.withdrawTvFreeTimes = (TextView) view;
    view = finder.findRequiredView(source, R.id.withdraw_tv_withdrawTotalMoney, "field 'withdrawTvWithdrawTotalMoney'");
    target.withdrawTvWithdrawTotalMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.withdraw_rel_withdrawTotalMoney, "field 'withdrawRelWithdrawTotalMoney'");
    target.withdrawRelWithdrawTotalMoney = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.withdraw_tv_commission, "field 'withdrawTvCommission'");
    target.withdrawTvCommission = (TextView) view;
    view = finder.findRequiredView(source, R.id.withdraw_tv_transfer, "field 'withdrawTvTransfer'");
    target.withdrawTvTransfer = (TextView) view;
    view = finder.findRequiredView(source, R.id.withdraw_lin_withdrawMoneyDetail, "field 'withdrawLinWithdrawMoneyDetail'");
    target.withdrawLinWithdrawMoneyDetail = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.withdraw_btn_next, "field 'withdrawBtnNext'");
    target.withdrawBtnNext = (Button) view;
    view = finder.findRequiredView(source, R.id.withdraw_iv_withdrawTotalMoney, "field 'withdrawIvWithdrawTotalMoney'");
    target.withdrawIvWithdrawTotalMoney = (ImageView) view;
    view = finder.findRequiredView(source, R.id.withdraw_iv_commission, "field 'withdrawIvCommission'");
    target.withdrawIvCommission = (ImageView) view;
    view = finder.findRequiredView(source, R.id.withdraw_iv_transfer, "field 'withdrawIvTransfer'");
    target.withdrawIvTransfer = (ImageView) view;
  }

  /**
   * Clears exactly the fields that inject assigns, so the target no longer holds references to
   * views of a torn-down layout.
   */
  public static void reset(com.gs.mami.ui.activity.investment.WithDrawActivity target)
  {
    target.ivFinish = null;
    target.tvTitle = null;
    target.withdrawTvUserAccount = null;
    target.withdrawIvBankLogo = null;
    target.withdrawTvBankName = null;
    target.withdrawTvBankNumber = null;
    target.withdrawEtMoney = null;
    target.withdrawIvMoneyDelete = null;
    target.withdrawTvFreeTimes = null;
    target.withdrawTvWithdrawTotalMoney = null;
    target.withdrawRelWithdrawTotalMoney = null;
    target.withdrawTvCommission = null;
    target.withdrawTvTransfer = null;
    target.withdrawLinWithdrawMoneyDetail = null;
    target.withdrawBtnNext = null;
    target.withdrawIvWithdrawTotalMoney = null;
    target.withdrawIvCommission = null;
    target.withdrawIvTransfer = null;
  }
}
