/*
 * Binds the ten views of the forgot-password verification layout to the fields of
 * ForgetPasswordValidateActivity and clears them again. inject looks up each view by resource id
 * in source through the ButterKnife finder and casts it to the field's widget type. reset nulls
 * those same fields so the activity no longer holds the views.
 */
package com.gs.mami.ui.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gs.mami.R;

public class ForgetPasswordValidateActivity$$ViewInjector {
  /**
   * Each lookup is required, so when an id is absent from source the finder fails with the quoted
   * field description instead of leaving the field null. The casts assume the layout uses matching
   * widget types, so changing a widget in the layout means changing the field type and its cast
   * here together.
   */
  public static void inject(ButterKnife.Finder finder, final ForgetPasswordValidateActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_finish, "field 'ivFinish'");
    target.ivFinish = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.forget_password_validate_et_verification, "field 'forgetPasswordValidateEtVerification'");
    target.forgetPasswordValidateEtVerification = (EditText) view;
    view = finder.findRequiredView(source, R.id.forget_password_validate_iv_verification_delete, "field 'forgetPasswordValidateIvVerificationDelete'");
    target.forgetPasswordValidateIvVerificationDelete = (ImageView) view;
    view = finder.findRequiredView(source, R.id.forget_password_validate_tv_getVerification, "field 'forgetPasswordValidateTvGetVerification'");
    target.forgetPasswordValidateTvGetVerification = (TextView) view;
    view = finder.findRequiredView(source, R.id.forget_password_validate_tv_getVoiceVerification, "field 'forgetPasswordValidateTvGetVoiceVerification'");
    target.forgetPasswordValidateTvGetVoiceVerification = (TextView) view;
    view = finder.findRequiredView(source, R.id.forget_password_validate_btn_commit, "field 'forgetPasswordValidateBtnCommit'");
    target.forgetPasswordValidateBtnCommit = (Button) view;
    view = finder.findRequiredView(source, R.id.forget_password_validate_seekbar_validate, "field 'forgetPasswordValidateSeekbarValidate'");
    target.forgetPasswordValidateSeekbarValidate = (SeekBar) view;
    view = finder.findRequiredView(source, R.id.forget_password_validate_frame_validate, "field 'forgetPasswordValidateFrameValidate'");
    target.forgetPasswordValidateFrameValidate = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.forget_password_validate_iv_validate_bg, "field 'forgetPasswordValidateIvValidateBg'");
    target.forgetPasswordValidateIvValidateBg = (ImageView) view;
  }

  /**
   * Clears exactly the fields that inject assigns. A field added to inject but not here would stay
   * referenced after reset.
   */
  public static void reset(ForgetPasswordValidateActivity target) {
    target.ivFinish = null;
    target.tvTitle = null;
    target.forgetPasswordValidateEtVerification = null;
    target.forgetPasswordValidateIvVerificationDelete = null;
    target.forgetPasswordValidateTvGetVerification = null;
    target.forgetPasswordValidateTvGetVoiceVerification = null;
    target.forgetPasswordValidateBtnCommit = null;
    target.forgetPasswordValidateSeekbarValidate = null;
    target.forgetPasswordValidateFrameValidate = null;
    target.forgetPasswordValidateIvValidateBg = null;
  }
}
