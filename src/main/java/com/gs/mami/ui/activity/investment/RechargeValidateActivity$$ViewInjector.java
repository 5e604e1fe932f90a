/*
 * Binds the seven views of the SMS-code recharge screen into the activity's package-visible
 * fields, and clears them again. inject looks up each view by id through the Finder and casts it
 * to the field's type. reset nulls the same fields.
 */
package com.gs.mami.ui.activity.investment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gs.mami.R;

public class RechargeValidateActivity$$ViewInjector {
  /**
   * Each findRequiredView call fails with the quoted field description if the id is missing from
   * the source, so the layout must already be set, as RechargeValidateActivity.onCreate does
   * before ButterKnife.inject. The casts must match the widget types declared in the layout.
   */
  public static void inject(ButterKnife.Finder finder, final com.gs.mami.ui.activity.investment.RechargeValidateActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_finish, "field 'ivFinish'");
    target.ivFinish = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.recharge_validate_tv_phoneNumber, "field 'rechargeValidateTvPhoneNumber'");
    target.rechargeValidateTvPhoneNumber = (TextView) view;
    view = finder.findRequiredView(source, R.id.recharge_validate_et_verification, "field 'rechargeValidateEtVerification'");
    target.rechargeValidateEtVerification = (EditText) view;
    view = finder.findRequiredView(source, R.id.recharge_validate_iv_verification_delete, "field 'rechargeValidateIvVerificationDelete'");
    target.rechargeValidateIvVerificationDelete = (ImageView) view;
    view = finder.findRequiredView(source, R.id.recharge_validate_tv_getVerification, "field 'rechargeValidateTvGetVerification'");
    target.rechargeValidateTvGetVerification = (TextView) view;
    view = finder.findRequiredView(source, R.id.recharge_validate_btn_commit, "field 'rechargeValidateBtnCommit'");
    target.rechargeValidateBtnCommit = (Button) view;
  }

  /**
   * Clears the same seven fields that inject assigns, so the activity no longer holds the views.
   * Any field added to inject needs a matching line here.
   */
  public static void reset(com.gs.mami.ui.activity.investment.RechargeValidateActivity target) {
    target.ivFinish = null;
    target.tvTitle = null;
    target.rechargeValidateTvPhoneNumber = null;
    target.rechargeValidateEtVerification = null;
    target.rechargeValidateIvVerificationDelete = null;
    target.rechargeValidateTvGetVerification = null;
    target.rechargeValidateBtnCommit = null;
  }
}
