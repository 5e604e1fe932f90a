/*
 * Binds the login screen's views into the activity's package-visible fields and clears them again.
 * inject looks up each of nineteen view ids through the ButterKnife finder, casts the result to
 * that field's widget type and stores it on the target. reset sets the same nineteen fields back
 * to null. inject must run after the layout holding these ids is in place, because every lookup is
 * a required one.
 */
package com.gs.mami.ui.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gs.mami.R;

public class LoginActivity$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView, so an id absent from source stops the binding with
   * an error that carries the quoted field description. A layout view of a different widget type
   * fails at the cast instead. The single local view is reused for every lookup-and-assign pair.
   */
  public static void inject(ButterKnife.Finder finder, final com.gs.mami.ui.activity.login.LoginActivity target, Object source) {
    View view;
    // The description string only appears in the failure message; it names the target field, not
    // the view id.
    view = finder.findRequiredView(source, R.id.iv_finish, "field 'ivFinish'");
    target.ivFinish = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.login_iv_username, "field 'loginIvUsername'");
    target.loginIvUsername = (ImageView) view;
    view = finder.findRequiredView(source, R.id.login_et_username, "field 'loginEtUsername'");
    target.loginEtUsername = (EditText) view;
    view = finder.findRequiredView(source, R.id.login_iv_username_delete, "field 'loginIvUsernameDelete'");
    target.loginIvUsernameDelete = (ImageView) view;
    view = finder.findRequiredView(source, R.id.login_iv_username_record, "field 'loginIvUsernameRecord'");
    target.loginIvUsernameRecord = (ImageView) view;
    view = finder.findRequiredView(source, R.id.login_lv_phoneNumberList, "field 'loginLvPhoneNumberList'");
    target.loginLvPhoneNumberList = (ListView) view;
    view = finder.findRequiredView(source, R.id.login_iv_password, "field 'loginIvPassword'");
    target.loginIvPassword = (ImageView) view;
    view = finder.findRequiredView(source, R.id.login_et_password, "field 'loginEtPassword'");
    target.loginEtPassword = (EditText) view;
    view = finder.findRequiredView(source, R.id.login_iv_password_delete, "field 'loginIvPasswordDelete'");
    target.loginIvPasswordDelete = (ImageView) view;
    view = finder.findRequiredView(source, R.id.login_iv_password_eye, "field 'loginIvPasswordEye'");
    target.loginIvPasswordEye = (ImageView) view;
    view = finder.findRequiredView(source, R.id.login_et_validate, "field 'loginEtValidate'");
    target.loginEtValidate = (EditText) view;
    view = finder.findRequiredView(source, R.id.login_iv_validate_delete, "field 'loginIvValidateDelete'");
    target.loginIvValidateDelete = (ImageView) view;
    view = finder.findRequiredView(source, R.id.login_iv_validate, "field 'loginIvValidate'");
    target.loginIvValidate = (ImageView) view;
    view = finder.findRequiredView(source, R.id.login_iv_refresh_validate, "field 'loginIvRefreshValidate'");
    target.loginIvRefreshValidate = (ImageView) view;
    view = finder.findRequiredView(source, R.id.login_rel_validateCode, "field 'loginRelValidateCode'");
    target.loginRelValidateCode = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.login_btn_commit, "field 'loginBtnCommit'");
    target.loginBtnCommit = (Button) view;
    view = finder.findRequiredView(source, R.id.login_tv_forgetPassword, "field 'loginTvForgetPassword'");
    target.loginTvForgetPassword = (TextView) view;
    view = finder.findRequiredView(source, R.id.login_tv_register, "field 'loginTvRegister'");
    target.loginTvRegister = (TextView) view;
  }

  /**
   * Drops every reference that inject stored, one null per bound field, so the activity no longer
   * holds the views. Any field read after this returns null.
   */
  public static void reset(com.gs.mami.ui.activity.login.LoginActivity target) {
    target.ivFinish = null;
    target.tvTitle = null;
    target.loginIvUsername = null;
    target.loginEtUsername = null;
    target.loginIvUsernameDelete = null;
    target.loginIvUsernameRecord = null;
    target.loginLvPhoneNumberList = null;
    target.loginIvPassword = null;
    target.loginEtPassword = null;
    target.loginIvPasswordDelete = null;
    target.loginIvPasswordEye = null;
    target.loginEtValidate = null;
    target.loginIvValidateDelete = null;
    target.loginIvValidate = null;
    target.loginIvRefreshValidate = null;
    target.loginRelValidateCode = null;
    target.loginBtnCommit = null;
    target.loginTvForgetPassword = null;
    target.loginTvRegister = null;
  }
}
