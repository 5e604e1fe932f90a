/*
 * Binds the four views of the limit-explanation screen into a LimitMoneyActivity and clears them
 * again. inject must run after the layout is set, because every lookup searches the inflated views
 * of source.
 */
package com.gs.mami.ui.activity.investment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gs.mami.R;
import com.gs.mami.ui.view.ListViewForScrollView;

public class LimitMoneyActivity$$ViewInjector {
  /**
   * Each lookup finds the view by id in source and fails with an error naming the field if the id
   * is absent. The cast that follows requires the layout's widget type to match the field.
   */
  public static void inject(ButterKnife.Finder finder, final com.gs.mami.ui.activity.investment.LimitMoneyActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_finish, "field 'ivFinish'");
    target.ivFinish = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.limit_money_list_holder, "field 'limitMoneyListHolder'");
    target.limitMoneyListHolder = (ListViewForScrollView) view;
    view = finder.findRequiredView(source, R.id.limit_money_list_other, "field 'limitMoneyListOther'");
    target.limitMoneyListOther = (ListViewForScrollView) view;
  }

  /**
   * Clears the same four fields that inject sets.
   */
  public static void reset(com.gs.mami.ui.activity.investment.LimitMoneyActivity target) {
    target.ivFinish = null;
    target.tvTitle = null;
    target.limitMoneyListHolder = null;
    target.limitMoneyListOther = null;
  }
}
