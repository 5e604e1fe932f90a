/*
 * Binds the five views of the set-password screen into SetPayPasswordActivity's fields by id, and
 * clears them in reset.
 */
package com.gs.mami.ui.activity.investment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gs.mami.R;
import com.gs.mami.ui.view.PayPasswordView;

public class SetPayPasswordActivity$$ViewInjector {
  /**
   * Each required lookup fails with the quoted description if the id is absent. PayPasswordView is
   * a custom view, so the layout must declare that type for the cast to succeed.
   */
  public static void inject(ButterKnife.Finder finder, final com.gs.mami.ui.activity.investment.SetPayPasswordActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_finish, "field 'ivFinish'");
    target.ivFinish = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.pay_password_view, "field 'payPasswordView'");
    target.payPasswordView = (PayPasswordView) view;
    view = finder.findRequiredView(source, R.id.pay_password_btn_next, "field 'payPasswordBtnNext'");
    target.payPasswordBtnNext = (Button) view;
    view = finder.findRequiredView(source, R.id.pay_password_tv_prompt, "field 'payPasswordTvPrompt'");
    target.payPasswordTvPrompt = (TextView) view;
  }

  /**
   * Nulls the same five fields that inject assigns. The two methods must be kept in step.
   */
  public static void reset(com.gs.mami.ui.activity.investment.SetPayPasswordActivity target) {
    target.ivFinish = null;
    target.tvTitle = null;
    target.payPasswordView = null;
    target.payPasswordBtnNext = null;
    target.payPasswordTvPrompt = null;
  }
}
