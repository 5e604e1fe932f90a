/*
 * Binds the nine widgets of the card-binding screen to the activity's fields and clears them
 * again. inject finds each widget by its resource id through the ButterKnife finder and casts it
 * to the field's type. reset sets each of those same fields back to null, so both methods must
 * stay in step with the activity's @InjectView fields.
 */
package com.gs.mami.ui.activity.investment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gs.mami.R;

public class BindCardFirstActivity$$ViewInjector {
  /**
   * Every lookup is required: findRequiredView raises an error that includes the quoted field
   * description when the id is missing from source, so injection stops at the first absent view.
   * Each cast must match the widget type the layout declares for that id, or a ClassCastException
   * is thrown.
   */
  public static void inject(ButterKnife.Finder finder, final com.gs.mami.ui.activity.investment.BindCardFirstActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_finish, "field 'ivFinish'");
    target.ivFinish = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.bind_card_first_et_name, "field 'bindCardFirstEtName'");
    target.bindCardFirstEtName = (EditText) view;
    view = finder.findRequiredView(source, R.id.bind_card_first_iv_nameDelete, "field 'bindCardFirstIvNameDelete'");
    target.bindCardFirstIvNameDelete = (ImageView) view;
    view = finder.findRequiredView(source, R.id.bind_card_first_et_idCard, "field 'bindCardFirstEtIdCard'");
    target.bindCardFirstEtIdCard = (EditText) view;
    view = finder.findRequiredView(source, R.id.bind_card_first_iv_idCardDelete, "field 'bindCardFirstIvIdCardDelete'");
    target.bindCardFirstIvIdCardDelete = (ImageView) view;
    view = finder.findRequiredView(source, R.id.bind_card_first_et_cardNumber, "field 'bindCardFirstEtCardNumber'");
    target.bindCardFirstEtCardNumber = (EditText) view;
    view = finder.findRequiredView(source, R.id.bind_card_first_iv_cardNumberDelete, "field 'bindCardFirstIvCardNumberDelete'");
    target.bindCardFirstIvCardNumberDelete = (ImageView) view;
    view = finder.findRequiredView(source, R.id.bind_card_first_btn_next, "field 'bindCardFirstBtnNext'");
    target.bindCardFirstBtnNext = (Button) view;
  }

  /**
   * Drops every view reference the activity holds; any later use of these fields would see null.
   */
  public static void reset(com.gs.mami.ui.activity.investment.BindCardFirstActivity target) {
    target.ivFinish = null;
    target.tvTitle = null;
    target.bindCardFirstEtName = null;
    target.bindCardFirstIvNameDelete = null;
    target.bindCardFirstEtIdCard = null;
    target.bindCardFirstIvIdCardDelete = null;
    target.bindCardFirstEtCardNumber = null;
    target.bindCardFirstIvCardNumberDelete = null;
    target.bindCardFirstBtnNext = null;
  }
}
