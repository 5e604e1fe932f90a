/*
 * Binds the title, the six menu item views, the back image and the logout button of MoreFragment
 * to its fields, and reset sets all nine back to null.
 */
package com.gs.mami.ui.fragment.home;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gs.mami.R;
import com.gs.mami.ui.view.MoreFragmentItemView;

public class MoreFragment$$ViewInjector {
  /**
   * Looks each id up in source and casts the result to the field's type; every lookup is required,
   * so a missing id fails with the quoted field name.
   */
  public static void inject(ButterKnife.Finder finder, final com.gs.mami.ui.fragment.home.MoreFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.mrv_password, "field 'mrvPassword'");
    target.mrvPassword = (MoreFragmentItemView) view;
    view = finder.findRequiredView(source, R.id.mrv_pay_word, "field 'mrvPayWord'");
    target.mrvPayWord = (MoreFragmentItemView) view;
    view = finder.findRequiredView(source, R.id.mrv_guesture_word, "field 'mrvGuestureWord'");
    target.mrvGuestureWord = (MoreFragmentItemView) view;
    view = finder.findRequiredView(source, R.id.mrv_info_center, "field 'mrvInfoCenter'");
    target.mrvInfoCenter = (MoreFragmentItemView) view;
    view = finder.findRequiredView(source, R.id.mrv_help_center, "field 'mrvHelpCenter'");
    target.mrvHelpCenter = (MoreFragmentItemView) view;
    view = finder.findRequiredView(source, R.id.mrv_about_us, "field 'mrvAboutUs'");
    target.mrvAboutUs = (MoreFragmentItemView) view;
    view = finder.findRequiredView(source, R.id.iv_finish, "field 'ivFinish'");
    target.ivFinish = (ImageView) view;
    view = finder.findRequiredView(source, R.id.exitLogin, "field 'exitLogin'");
    target.exitLogin = (Button) view;
  }

  /**
   * Called when MoreFragment.onDestroyView runs ButterKnife.reset, so the fields stop pointing at
   * views of a destroyed layout.
   */
  public static void reset(com.gs.mami.ui.fragment.home.MoreFragment target) {
    target.tvTitle = null;
    target.mrvPassword = null;
    target.mrvPayWord = null;
    target.mrvGuestureWord = null;
    target.mrvInfoCenter = null;
    target.mrvHelpCenter = null;
    target.mrvAboutUs = null;
    target.ivFinish = null;
    target.exitLogin = null;
  }
}
