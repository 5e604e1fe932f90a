/*
 * Binds the cash-log activity's views: inject looks up each required view by id through the Finder
 * and stores it, cast to its type, in the matching target field, and reset sets the same eight
 * fields back to null so the activity no longer holds them. The string passed with each id names
 * the field, so a missing view can be reported by field name.
 */
package com.gs.mami.ui.activity.asset;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gs.mami.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class AssetCashLogActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final AssetCashLogActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_finish, "field 'ivFinish'");
        target.ivFinish = (ImageView) view;
        view = finder.findRequiredView(source, R.id.iv_selected, "field 'ivSelected'");
        target.ivSelected = (ImageView) view;
        view = finder.findRequiredView(source, R.id.iv_calender, "field 'ivCalender'");
        target.ivCalender = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
        // viewLine is kept as a plain View, so it needs no cast.
        target.viewLine = view;
        view = finder.findRequiredView(source, R.id.title_cash, "field 'titleCash'");
        target.titleCash = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.empty_cash_log, "field 'emptyCashLog'");
        target.emptyCashLog = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.lv_cash_log, "field 'lvCashLog'");
        target.lvCashLog = (PullToRefreshListView) view;
    }

    /**
     * After this runs, any code in the activity that reads these fields gets null, so call it only
     * once the views are no longer used.
     */
    public static void reset(AssetCashLogActivity target) {
        target.ivFinish = null;
        target.ivSelected = null;
        target.ivCalender = null;
        target.tvTitle = null;
        target.viewLine = null;
        target.titleCash = null;
        target.emptyCashLog = null;
        target.lvCashLog = null;
    }
}
