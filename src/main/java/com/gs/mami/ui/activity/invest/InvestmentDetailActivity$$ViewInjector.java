/*
 * Binds the six views of the investment detail screen to the activity's fields by resource id and
 * casts each to its widget type, and reset clears them again. findRequiredView receives the field
 * name for its error message, so a layout that lacks any of these ids fails here, inside
 * ButterKnife.inject, and never leaves a null field behind.
 */
package com.gs.mami.ui.activity.invest;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gs.mami.R;
import com.gs.mami.ui.view.VerticalViewPager;

public class InvestmentDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final InvestmentDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_finish, "field 'ivFinish'");
    target.ivFinish = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.vertical_pager_detail, "field 'verticalPagerDetail'");
    target.verticalPagerDetail = (VerticalViewPager) view;
    view = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
    target.titleBar = (RelativeLayout) view;
    // view_line is kept as a plain View, so it needs no cast.
    view = finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.viewLine = view;
    view = finder.findRequiredView(source, R.id.iv_share, "field 'ivShare'");
    target.ivShare = (ImageView) view;
  }

  /**
   * Nulls every bound field, so the activity no longer holds references to its views.
   */
  public static void reset(InvestmentDetailActivity target) {
    target.ivFinish = null;
    target.tvTitle = null;
    target.verticalPagerDetail = null;
    target.titleBar = null;
    target.viewLine = null;
    target.ivShare = null;
  }
}
