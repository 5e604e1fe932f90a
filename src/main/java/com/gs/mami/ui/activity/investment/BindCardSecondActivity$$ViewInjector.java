/*
 * Binds the eight view fields of BindCardSecondActivity to the views in its layout, and clears
 * them again. inject runs when the activity calls ButterKnife.inject after setting its layout.
 * Each lookup uses findRequiredView, which fails with an error naming the quoted field if the id
 * is absent. Each result is cast to the field's declared widget type. reset sets every field back
 * to null so the views are no longer referenced.
 */
package com.gs.mami.ui.activity.investment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gs.mami.R;

public class BindCardSecondActivity$$ViewInjector {
  /**
   * source is where the views are searched, which here is the activity itself. A cast throws
   * ClassCastException if the layout declares a different widget type under one of these ids.
   */
  public static void inject(ButterKnife.Finder finder, final BindCardSecondActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_finish, "field 'ivFinish'");
    target.ivFinish = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.bind_card_second_iv_bankLogo, "field 'bindCardSecondIvBankLogo'");
    target.bindCardSecondIvBankLogo = (ImageView) view;
    view = finder.findRequiredView(source, R.id.bind_card_second_tv_bankName, "field 'bindCardSecondTvBankName'");
    target.bindCardSecondTvBankName = (TextView) view;
    view = finder.findRequiredView(source, R.id.bind_card_second_tv_bankNumber, "field 'bindCardSecondTvBankNumber'");
    target.bindCardSecondTvBankNumber = (TextView) view;
    view = finder.findRequiredView(source, R.id.bind_card_second_et_phoneNumber, "field 'bindCardSecondEtPhoneNumber'");
    target.bindCardSecondEtPhoneNumber = (EditText) view;
    view = finder.findRequiredView(source, R.id.bind_card_second_iv_phoneNumberDelete, "field 'bindCardSecondIvPhoneNumberDelete'");
    target.bindCardSecondIvPhoneNumberDelete = (ImageView) view;
    view = finder.findRequiredView(source, R.id.bind_card_second_btn_next, "field 'bindCardSecondBtnNext'");
    target.bindCardSecondBtnNext = (Button) view;
  }

  /**
   * After this runs, every injected field is null, so inject must run again before the fields are
   * used.
   */
  public static void reset(BindCardSecondActivity target) {
    target.ivFinish = null;
    target.tvTitle = null;
    target.bindCardSecondIvBankLogo = null;
    target.bindCardSecondTvBankName = null;
    target.bindCardSecondTvBankNumber = null;
    target.bindCardSecondEtPhoneNumber = null;
    target.bindCardSecondIvPhoneNumberDelete = null;
    target.bindCardSecondBtnNext = null;
  }
}
