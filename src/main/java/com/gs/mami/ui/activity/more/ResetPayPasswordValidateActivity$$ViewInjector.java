/*
 * Binds each of the activity's ten view fields to the view with the matching resource id, and
 * clears them again. inject looks every id up in source through the ButterKnife finder and casts
 * the result to the field's declared type; reset sets the same ten fields back to null. The ids
 * and types here must stay in step with the @InjectView fields of
 * ResetPayPasswordValidateActivity, whose onCreate reaches this class through
 * ButterKnife.inject(this) right after setContentView.
 */
package com.gs.mami.ui.activity.more;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gs.mami.R;

public class ResetPayPasswordValidateActivity$$ViewInjector {
  /**
   * findRequiredView throws, naming the field through the description string such as "field
   * 'tvTitle'", when an id is absent from source, so a layout missing any one of these ids stops
   * the whole injection. A view of a different class than the field fails at the cast with
   * ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final ResetPayPasswordValidateActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_finish, "field 'ivFinish'");
    target.ivFinish = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.reset_pay_password_validate_et_verification, "field 'resetPayPasswordValidateEtVerification'");
    target.resetPayPasswordValidateEtVerification = (EditText) view;
    view = finder.findRequiredView(source, R.id.reset_pay_password_validate_iv_verification_delete, "field 'resetPayPasswordValidateIvVerificationDelete'");
    target.resetPayPasswordValidateIvVerificationDelete = (ImageView) view;
    view = finder.findRequiredView(source, R.id.reset_pay_password_validate_tv_getVerification, "field 'resetPayPasswordValidateTvGetVerification'");
    target.resetPayPasswordValidateTvGetVerification = (TextView) view;
    view = finder.findRequiredView(source, R.id.reset_pay_password_validate_tv_getVoiceVerification, "field 'resetPayPasswordValidateTvGetVoiceVerification'");
    target.resetPayPasswordValidateTvGetVoiceVerification = (TextView) view;
    view = finder.findRequiredView(source, R.id.reset_pay_password_validate_btn_commit, "field 'resetPayPasswordValidateBtnCommit'");
    target.resetPayPasswordValidateBtnCommit = (Button) view;
    view = finder.findRequiredView(source, R.id.reset_pay_password_validate_seekbar_validate, "field 'resetPayPasswordValidateSeekbarValidate'");
    target.resetPayPasswordValidateSeekbarValidate = (SeekBar) view;
    view = finder.findRequiredView(source, R.id.reset_pay_password_validate_frame_validate, "field 'resetPayPasswordValidateFrameValidate'");
    target.resetPayPasswordValidateFrameValidate = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.reset_pay_password_validate_iv_validate_bg, "field 'resetPayPasswordValidateIvValidateBg'");
    target.resetPayPasswordValidateIvValidateBg = (ImageView) view;
  }

  /**
   * Drops only the activity's references, not the views themselves. Any later use of these fields
   * throws NullPointerException until inject runs again.
   */
  public static void reset(ResetPayPasswordValidateActivity target) {
    target.ivFinish = null;
    target.tvTitle = null;
    target.resetPayPasswordValidateEtVerification = null;
    target.resetPayPasswordValidateIvVerificationDelete = null;
    target.resetPayPasswordValidateTvGetVerification = null;
    target.resetPayPasswordValidateTvGetVoiceVerification = null;
    target.resetPayPasswordValidateBtnCommit = null;
    target.resetPayPasswordValidateSeekbarValidate = null;
    target.resetPayPasswordValidateFrameValidate = null;
    target.resetPayPasswordValidateIvValidateBg = null;
  }
}
