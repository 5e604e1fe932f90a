/*
 * Binds the seven view fields of BindCardThirdActivity to views in its layout by id, and clears
 * them again. inject runs when the activity calls ButterKnife.inject after setting its layout.
 * Each findRequiredView fails with an error naming the quoted field if an id is missing, and each
 * view is cast to the field's declared type.
 */
package com.gs.mami.ui.activity.investment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gs.mami.R;

public class BindCardThirdActivity$$ViewInjector {
  /**
   * source is the object searched for the views. A layout widget of a different type under one of
   * these ids makes the cast throw.
   */
  public static void inject(ButterKnife.Finder finder, final BindCardThirdActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_finish, "field 'ivFinish'");
    target.ivFinish = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.bind_card_third_tv_receivedUsername, "field 'bindCardThirdTvReceivedUsername'");
    target.bindCardThirdTvReceivedUsername = (TextView) view;
    view = finder.findRequiredView(source, R.id.bind_card_third_et_verification, "field 'bindCardThirdEtVerification'");
    target.bindCardThirdEtVerification = (EditText) view;
    view = finder.findRequiredView(source, R.id.bind_card_third_iv_verification_delete, "field 'bindCardThirdIvVerificationDelete'");
    target.bindCardThirdIvVerificationDelete = (ImageView) view;
    view = finder.findRequiredView(source, R.id.bind_card_third_tv_getVerification, "field 'bindCardThirdTvGetVerification'");
    target.bindCardThirdTvGetVerification = (TextView) view;
    view = finder.findRequiredView(source, R.id.bind_card_third_btn_commit, "field 'bindCardThirdBtnCommit'");
    target.bindCardThirdBtnCommit = (Button) view;
  }

  /**
   * Sets every injected field to null so the activity no longer holds its views; inject must run
   * again before the fields are used.
   */
  public static void reset(BindCardThirdActivity target) {
    target.ivFinish = null;
    target.tvTitle = null;
    target.bindCardThirdTvReceivedUsername = null;
    target.bindCardThirdEtVerification = null;
    target.bindCardThirdIvVerificationDelete = null;
    target.bindCardThirdTvGetVerification = null;
    target.bindCardThirdBtnCommit = null;
  }
}
