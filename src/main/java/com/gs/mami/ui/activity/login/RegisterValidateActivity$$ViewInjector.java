/*
 * Binds ten views from the registration-code screen's layout to fields of RegisterValidateActivity
 * and later clears them. The activity calls ButterKnife.inject(this) right after setContentView,
 * and ButterKnife dispatches to inject here, which looks each id up through the given Finder and
 * casts the result into the matching field. reset sets the same ten fields back to null. The field
 * names and ids here must stay in step with the @InjectView annotations in the activity; otherwise
 * a lookup or cast fails when the screen opens.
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

/**
 * Works only because the target's fields are package-private and this class is in the same
 * package, so it can assign them directly.
 */
public class RegisterValidateActivity$$ViewInjector {
  /**
   * Each findRequiredView call uses its quoted "field '...'" text in the error it raises when the
   * id is missing from source. The cast after it fails at runtime if the layout puts a different
   * view type under that id.
   */
  public static void inject(ButterKnife.Finder finder, final com.gs.mami.ui.activity.login.RegisterValidateActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_finish, "field 'ivFinish'");
    target.ivFinish = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.register_validate_et_verification, "field 'registerValidateEtVerification'");
    target.registerValidateEtVerification = (EditText) view;
    view = finder.findRequiredView(source, R.id.register_validate_iv_verification_delete, "field 'registerValidateIvVerificationDelete'");
    target.registerValidateIvVerificationDelete = (ImageView) view;
    view = finder.findRequiredView(source, R.id.register_validate_tv_getVerification, "field 'registerValidateTvGetVerification'");
    target.registerValidateTvGetVerification = (TextView) view;
    view = finder.findRequiredView(source, R.id.register_validate_tv_getVoiceVerification, "field 'registerValidateTvGetVoiceVerification'");
    target.registerValidateTvGetVoiceVerification = (TextView) view;
    view = finder.findRequiredView(source, R.id.register_validate_btn_commit, "field 'registerValidateBtnCommit'");
    target.registerValidateBtnCommit = (Button) view;
    view = finder.findRequiredView(source, R.id.register_validate_seekbar_validate, "field 'registerValidateSeekbarValidate'");
    target.registerValidateSeekbarValidate = (SeekBar) view;
    view = finder.findRequiredView(source, R.id.register_validate_frame_validate, "field 'registerValidateFrameValidate'");
    target.registerValidateFrameValidate = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.register_validate_iv_validate_bg, "field 'registerValidateIvValidateBg'");
    target.registerValidateIvValidateBg = (ImageView) view;
  }

  /**
   * Clears exactly the fields inject set, so the activity stops holding references to its views.
   */
  public static void reset(com.gs.mami.ui.activity.login.RegisterValidateActivity target) {
    target.ivFinish = null;
    target.tvTitle = null;
    target.registerValidateEtVerification = null;
    target.registerValidateIvVerificationDelete = null;
    target.registerValidateTvGetVerification = null;
    target.registerValidateTvGetVoiceVerification = null;
    target.registerValidateBtnCommit = null;
    target.registerValidateSeekbarValidate = null;
    target.registerValidateFrameValidate = null;
    target.registerValidateIvValidateBg = null;
  }
}
