/*
 * Binds the views of RegisterLoginActivity's layout to its fields and later unbinds them. inject
 * looks up each view by resource id through the supplied finder, which resolves ids against
 * source, and casts it to the field's declared widget type. reset nulls the same thirteen fields,
 * so the activity keeps no view references after teardown. Both methods mirror the @InjectView
 * annotations declared on the activity.
 */
package com.gs.mami.ui.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gs.mami.R;

public class RegisterLoginActivity$$ViewInjector {
  /**
   * findRequiredView gets each id together with a description naming the target field, which is
   * only used to describe the failure when the view is absent. A layout missing any of these ids
   * therefore stops injection at that point. If the layout declares a different widget type under
   * an id, the cast that follows throws ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final com.gs.mami.ui.activity.login.RegisterLoginActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_finish, "field 'ivFinish'");
    target.ivFinish = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.register_login_tv_isRegister, "field 'registerLoginTvIsRegister'");
    target.registerLoginTvIsRegister = (TextView) view;
    view = finder.findRequiredView(source, R.id.register_login_et_password, "field 'registerLoginEtPassword'");
    target.registerLoginEtPassword = (EditText) view;
    view = finder.findRequiredView(source, R.id.register_login_iv_password_delete, "field 'registerLoginIvPasswordDelete'");
    target.registerLoginIvPasswordDelete = (ImageView) view;
    view = finder.findRequiredView(source, R.id.register_login_iv_password_eye, "field 'registerLoginIvPasswordEye'");
    target.registerLoginIvPasswordEye = (ImageView) view;
    view = finder.findRequiredView(source, R.id.register_login_et_validate, "field 'registerLoginEtValidate'");
    target.registerLoginEtValidate = (EditText) view;
    view = finder.findRequiredView(source, R.id.register_login_iv_validate_delete, "field 'registerLoginIvValidateDelete'");
    target.registerLoginIvValidateDelete = (ImageView) view;
    view = finder.findRequiredView(source, R.id.register_login_iv_validate, "field 'registerLoginIvValidate'");
    target.registerLoginIvValidate = (ImageView) view;
    view = finder.findRequiredView(source, R.id.register_login_iv_refresh_validate, "field 'registerLoginIvRefreshValidate'");
    target.registerLoginIvRefreshValidate = (ImageView) view;
    view = finder.findRequiredView(source, R.id.register_login_rel_validateCode, "field 'registerLoginRelValidateCode'");
    target.registerLoginRelValidateCode = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.register_login_btn_commit, "field 'registerLoginBtnCommit'");
    target.registerLoginBtnCommit = (Button) view;
    view = finder.findRequiredView(source, R.id.register_login_tv_forgetPassword, "field 'registerLoginTvForgetPassword'");
    target.registerLoginTvForgetPassword = (TextView) view;
  }

  /**
   * Clears the fields inject set, in the same order. It only writes nulls, so it does not depend
   * on the views still existing.
   */
  public static void reset(com.gs.mami.ui.activity.login.RegisterLoginActivity target) {
    target.ivFinish = null;
    target.tvTitle = null;
    target.registerLoginTvIsRegister = null;
    target.registerLoginEtPassword = null;
    target.registerLoginIvPasswordDelete = null;
    target.registerLoginIvPasswordEye = null;
    target.registerLoginEtValidate = null;
    target.registerLoginIvValidateDelete = null;
    target.registerLoginIvValidate = null;
    target.registerLoginIvRefreshValidate = null;
    target.registerLoginRelValidateCode = null;
    target.registerLoginBtnCommit = null;
    target.registerLoginTvForgetPassword = null;
  }
}
