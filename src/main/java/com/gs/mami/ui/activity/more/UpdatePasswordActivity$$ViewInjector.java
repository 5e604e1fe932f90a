/*
 * Binds and unbinds the ten view fields of UpdatePasswordActivity: the title bar, three password
 * EditTexts each paired with the ImageView that clears it, the confirm button and the
 * forgot-password link. inject resolves each id in the source through the Finder and casts it, and
 * reset nulls the same fields.
 */
package com.gs.mami.ui.activity.more;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gs.mami.R;

public class UpdatePasswordActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.gs.mami.ui.activity.more.UpdatePasswordActivity target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the layout lacks the id; the quoted
    // string names the field in that failure.
    view = finder.findRequiredView(source, R.id.iv_finish, "field 'ivFinish'");
    target.ivFinish = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    // The ids bound here are the same ones that the activity's onClick switches on, so a field
    // bound to the wrong id would route clicks to the wrong case.
    view = finder.findRequiredView(source, R.id.update_password_et_oldPassword, "field 'updatePasswordEtOldPassword'");
    target.updatePasswordEtOldPassword = (EditText) view;
    view = finder.findRequiredView(source, R.id.update_password_iv_oldPassword_delete, "field 'updatePasswordIvOldPasswordDelete'");
    target.updatePasswordIvOldPasswordDelete = (ImageView) view;
    view = finder.findRequiredView(source, R.id.update_password_et_newPassword, "field 'updatePasswordEtNewPassword'");
    target.updatePasswordEtNewPassword = (EditText) view;
    view = finder.findRequiredView(source, R.id.update_password_iv_newPassword_delete, "field 'updatePasswordIvNewPasswordDelete'");
    target.updatePasswordIvNewPasswordDelete = (ImageView) view;
    view = finder.findRequiredView(source, R.id.update_password_et_confirm, "field 'updatePasswordEtConfirm'");
    target.updatePasswordEtConfirm = (EditText) view;
    view = finder.findRequiredView(source, R.id.update_password_iv_confirm_delete, "field 'updatePasswordIvConfirmDelete'");
    target.updatePasswordIvConfirmDelete = (ImageView) view;
    view = finder.findRequiredView(source, R.id.update_password_btn_confirm, "field 'updatePasswordBtnConfirm'");
    target.updatePasswordBtnConfirm = (Button) view;
    view = finder.findRequiredView(source, R.id.update_password_tv_forgetPassword, "field 'updatePasswordTvForgetPassword'");
    target.updatePasswordTvForgetPassword = (TextView) view;
  }

  /**
   * Clears all ten references set in inject, so the views are no longer held through the activity.
   */
  public static void reset(com.gs.mami.ui.activity.more.UpdatePasswordActivity target) {
    target.ivFinish = null;
    target.tvTitle = null;
    target.updatePasswordEtOldPassword = null;
    target.updatePasswordIvOldPasswordDelete = null;
    target.updatePasswordEtNewPassword = null;
    target.updatePasswordIvNewPasswordDelete = null;
    target.updatePasswordEtConfirm = null;
    target.updatePasswordIvConfirmDelete = null;
    target.updatePasswordBtnConfirm = null;
    target.updatePasswordTvForgetPassword = null;
  }
}
