/*
 * Binds the registration screen's widgets to the matching package-visible fields of
 * RegisterActivity, and later clears them. inject looks up each view id through the supplied
 * ButterKnife finder against source and casts the result to the field's widget type. reset undoes
 * this by nulling the same thirteen fields. inject must run before any code reads these fields.
 */
package com.gs.mami.ui.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gs.mami.R;

public class RegisterActivity$$ViewInjector {

  /**
   * For an activity, source is normally the activity itself, and target receives the views. Each
   * lookup is required: if the layout lacks one of these ids, findRequiredView fails with the
   * quoted field description in its message instead of leaving the field null. A view of a
   * different class fails at the cast.
   */
  public static void inject(ButterKnife.Finder finder, final com.gs.mami.ui.activity.login.RegisterActivity target, Object source) {
    View view;
    // The quoted string only names the field in the failure message; it does not affect which view
    // is found.
    view = finder.findRequiredView(source, R.id.iv_finish, "field 'ivFinish'");
    target.ivFinish = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.register_et_username, "field 'registerEtUsername'");
    target.registerEtUsername = (EditText) view;
    view = finder.findRequiredView(source, R.id.register_iv_username_delete, "field 'registerIvUsernameDelete'");
    target.registerIvUsernameDelete = (ImageView) view;
    view = finder.findRequiredView(source, R.id.register_et_password, "field 'registerEtPassword'");
    target.registerEtPassword = (EditText) view;
    view = finder.findRequiredView(source, R.id.register_iv_password_delete, "field 'registerIvPasswordDelete'");
    target.registerIvPasswordDelete = (ImageView) view;
    view = finder.findRequiredView(source, R.id.register_cb_agreement, "field 'registerCbAgreement'");
    target.registerCbAgreement = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.register_tv_agreement, "field 'registerTvAgreement'");
    target.registerTvAgreement = (TextView) view;
    view = finder.findRequiredView(source, R.id.register_btn_commit, "field 'registerBtnCommit'");
    target.registerBtnCommit = (Button) view;
    view = finder.findRequiredView(source, R.id.register_tv_login, "field 'registerTvLogin'");
    target.registerTvLogin = (TextView) view;
    view = finder.findRequiredView(source, R.id.register_iv_password_eye, "field 'registerIvPasswordEye'");
    target.registerIvPasswordEye = (ImageView) view;
    view = finder.findRequiredView(source, R.id.register_et_invitation, "field 'registerEtInvitation'");
    target.registerEtInvitation = (EditText) view;
    view = finder.findRequiredView(source, R.id.register_iv_invitation_delete, "field 'registerIvInvitationDelete'");
    target.registerIvInvitationDelete = (ImageView) view;
  }

  /**
   * Nulls every field that inject set, so the activity stops holding references to the views. Any
   * later code that touches these fields would throw a NullPointerException.
   */
  public static void reset(com.gs.mami.ui.activity.login.RegisterActivity target) {
    target.ivFinish = null;
    target.tvTitle = null;
    target.registerEtUsername = null;
    target.registerIvUsernameDelete = null;
    target.registerEtPassword = null;
    target.registerIvPasswordDelete = null;
    target.registerCbAgreement = null;
    target.registerTvAgreement = null;
    target.registerBtnCommit = null;
    target.registerTvLogin = null;
    target.registerIvPasswordEye = null;
    target.registerEtInvitation = null;
    target.registerIvInvitationDelete = null;
  }
}
