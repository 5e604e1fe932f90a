/*
 * Binds nine views from the fragment's layout to its package-level fields and clears them again.
 * inject looks up each view by resource id through the ButterKnife finder. findRequiredView fails
 * with an error naming the field when the id is absent, and each result is cast to the field's
 * type, so the layout widgets must match those types. reset nulls the same nine fields so the
 * fragment drops its references to the old view tree.
 */
package com.gs.mami.ui.fragment.invest;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gs.mami.R;
import com.gs.mami.ui.view.CountTimeView;

public class InvestmentDetailButtomFragement$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final InvestmentDetailButtomFragement target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_top, "field 'llTop'");
    target.llTop = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.vp_indicator, "field 'vpIndicator'");
    // The vpIndicator field is declared as a plain View, so no cast is needed here.
    target.vpIndicator = view;
    view = finder.findRequiredView(source, R.id.tv_project_info, "field 'tvProjectInfo'");
    target.tvProjectInfo = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_project_record, "field 'tvProjectRecord'");
    target.tvProjectRecord = (TextView) view;
    view = finder.findRequiredView(source, R.id.vp_main_show, "field 'vpMainShow'");
    target.vpMainShow = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.tv2_count_time, "field 'tv2CountTime'");
    target.tv2CountTime = (CountTimeView) view;
    view = finder.findRequiredView(source, R.id.bottom, "field 'bottom'");
    target.bottom = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.btn_invest_detail_next, "field 'btnInvestDetailNext'");
    target.btnInvestDetailNext = (Button) view;
    view = finder.findRequiredView(source, R.id.tv_finish, "field 'tvFinish'");
    target.tvFinish = (TextView) view;
  }

  public static void reset(InvestmentDetailButtomFragement target) {
    target.llTop = null;
    target.vpIndicator = null;
    target.tvProjectInfo = null;
    target.tvProjectRecord = null;
    target.vpMainShow = null;
    target.tv2CountTime = null;
    target.bottom = null;
    target.btnInvestDetailNext = null;
    target.tvFinish = null;
  }
}
