/*
 * Binds the eleven views of the recharge screen into a RechargeActivity and clears them again.
 * inject has to run once the layout is set, because each lookup searches the inflated views of
 * source. reset nulls every field so the activity no longer references the views after unbinding.
 */
package com.gs.mami.ui.activity.investment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gs.mami.R;

public class RechargeActivity$$ViewInjector {
  /**
   * Each findRequiredView fails with an error naming the field when the id is missing from source.
   * The cast that follows fails if the layout declares a different widget type.
   */
  public static void inject(ButterKnife.Finder finder, final com.gs.mami.ui.activity.investment.RechargeActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_finish, "field 'ivFinish'");
    target.ivFinish = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.recharge_tv_cardHolder, "field 'rechargeTvCardHolder'");
    target.rechargeTvCardHolder = (TextView) view;
    view = finder.findRequiredView(source, R.id.recharge_iv_bankLogo, "field 'rechargeIvBankLogo'");
    target.rechargeIvBankLogo = (ImageView) view;
    view = finder.findRequiredView(source, R.id.recharge_tv_bankName, "field 'rechargeTvBankName'");
    target.rechargeTvBankName = (TextView) view;
    view = finder.findRequiredView(source, R.id.recharge_tv_bankNumber, "field 'rechargeTvBankNumber'");
    target.rechargeTvBankNumber = (TextView) view;
    view = finder.findRequiredView(source, R.id.recharge_tv_limitMoney, "field 'rechargeTvLimitMoney'");
    target.rechargeTvLimitMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.recharge_tv_limitExplain, "field 'rechargeTvLimitExplain'");
    target.rechargeTvLimitExplain = (TextView) view;
    // The money field and the delete icon bound here are the pair that the activity's focus and
    // text listeners work on together.
    view = finder.findRequiredView(source, R.id.recharge_et_money, "field 'rechargeEtMoney'");
    target.rechargeEtMoney = (EditText) view;
    view = finder.findRequiredView(source, R.id.recharge_iv_money_delete, "field 'rechargeIvMoneyDelete'");
    target.rechargeIvMoneyDelete = (ImageView) view;
    view = finder.findRequiredView(source, R.id.recharge_btn_next, "field 'rechargeBtnNext'");
    target.rechargeBtnNext = (Button) view;
  }

  /**
   * reset must cover the same fields that inject sets. A field left out would keep holding its
   * view after unbinding.
   */
  public static void reset(com.gs.mami.ui.activity.investment.RechargeActivity target) {
    target.ivFinish = null;
    target.tvTitle = null;
    target.rechargeTvCardHolder = null;
    target.rechargeIvBankLogo = null;
    target.rechargeTvBankName = null;
    target.rechargeTvBankNumber = null;
    target.rechargeTvLimitMoney = null;
    target.rechargeTvLimitExplain = null;
    target.rechargeEtMoney = null;
    target.rechargeIvMoneyDelete = null;
    target.rechargeBtnNext = null;
  }
}
