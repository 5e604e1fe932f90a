/*
 * Binds the view fields that EnsureInvestActivity uses to their widgets by id with ButterKnife,
 * and clears them again. inject looks up each id through the Finder in the given source, casts the
 * view to the field's declared type and stores it on the target. reset sets the same sixteen
 * fields to null. The two methods must stay in step with the activity's @InjectView fields,
 * because a field left out of reset stays set after reset.
 */
package com.gs.mami.ui.activity.invest;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gs.mami.R;

public class EnsureInvestActivity$$ViewInjector {
  /**
   * Every id is required. findRequiredView throws when the id is not found, and the quoted
   * description names the field in that error, so the layout must contain all sixteen views. A
   * layout view of a different widget type surfaces as a ClassCastException at the cast that
   * follows its lookup.
   */
  public static void inject(ButterKnife.Finder finder, final com.gs.mami.ui.activity.invest.EnsureInvestActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_finish, "field 'ivFinish'");
    target.ivFinish = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_useful, "field 'tvUseful'");
    target.tvUseful = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_useful_account, "field 'tvUsefulAccount'");
    target.tvUsefulAccount = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_recharge, "field 'tvRecharge'");
    target.tvRecharge = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_preferential, "field 'etPreferential'");
    target.etPreferential = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_forward_account, "field 'tvForwardAccount'");
    target.tvForwardAccount = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_true_pay, "field 'tvTruePay'");
    target.tvTruePay = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_contract, "field 'tvContract'");
    target.tvContract = (TextView) view;
    view = finder.findRequiredView(source, R.id.ensure_investment_btn, "field 'ensureInvestmentBtn'");
    target.ensureInvestmentBtn = (Button) view;
    view = finder.findRequiredView(source, R.id.tv_max_discount, "field 'tvMaxDiscount'");
    target.tvMaxDiscount = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
    target.ivRight = (ImageView) view;
    view = finder.findRequiredView(source, R.id.lv_discount, "field 'lvDiscount'");
    target.lvDiscount = (ListView) view;
    view = finder.findRequiredView(source, R.id.ll_preferential, "field 'llPreferential'");
    target.llPreferential = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_discount_max, "field 'tvDiscountMax'");
    target.tvDiscountMax = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_discount, "field 'rlDiscount'");
    target.rlDiscount = (RelativeLayout) view;
  }

  /**
   * Nulls every field that inject set, in the same order, so the target holds no views afterwards.
   * It reads nothing from a source and does not check whether inject ran first.
   */
  public static void reset(com.gs.mami.ui.activity.invest.EnsureInvestActivity target) {
    target.ivFinish = null;
    target.tvTitle = null;
    target.tvUseful = null;
    target.tvUsefulAccount = null;
    target.tvRecharge = null;
    target.etPreferential = null;
    target.tvForwardAccount = null;
    target.tvTruePay = null;
    target.tvContract = null;
    target.ensureInvestmentBtn = null;
    target.tvMaxDiscount = null;
    target.ivRight = null;
    target.lvDiscount = null;
    target.llPreferential = null;
    target.tvDiscountMax = null;
    target.rlDiscount = null;
  }
}
