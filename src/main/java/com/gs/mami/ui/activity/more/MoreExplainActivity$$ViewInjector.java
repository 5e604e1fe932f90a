/*
 * Looks up the back icon and title views inside source through the ButterKnife finder, which fails
 * on a missing id, and assigns them to the activity's fields; reset sets both fields back to null.
 */
package com.gs.mami.ui.activity.more;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gs.mami.R;

public class MoreExplainActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.gs.mami.ui.activity.more.MoreExplainActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_finish, "field 'ivFinish'");
        target.ivFinish = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView) view;
    }

    public static void reset(com.gs.mami.ui.activity.more.MoreExplainActivity target) {
        target.ivFinish = null;
        target.tvTitle = null;
    }
}
