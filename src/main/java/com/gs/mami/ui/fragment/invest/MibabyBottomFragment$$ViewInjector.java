/*
 * Binds the three views that MibabyBottomFragment declares to the matching children of an inflated
 * layout, and sets them back to null. inject must run after the layout is inflated, and reset
 * undoes it when the view goes away.
 */
package com.gs.mami.ui.fragment.invest;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gs.mami.R;
import com.gs.mami.ui.view.ListViewScrollVertircal;

public class MibabyBottomFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.gs.mami.ui.fragment.invest.MibabyBottomFragment target, Object source) {
        View view;
        // Each lookup is required, so a layout without this id fails here, and the quoted text
        // names the field in that failure.
        view = finder.findRequiredView(source, R.id.ll_baby_top, "field 'llBabyTop'");
        target.llBabyTop = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.lv_baby, "field 'lvBaby'");
        target.lvBaby = (ListViewScrollVertircal) view;
        view = finder.findRequiredView(source, R.id.tv_baby_detail_bottom, "field 'tvBabyDetailBottom'");
        target.tvBabyDetailBottom = (TextView) view;
    }

    public static void reset(com.gs.mami.ui.fragment.invest.MibabyBottomFragment target) {
        target.llBabyTop = null;
        target.lvBaby = null;
        target.tvBabyDetailBottom = null;
    }
}
