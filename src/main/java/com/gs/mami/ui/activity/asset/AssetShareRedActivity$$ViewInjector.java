/*
 * Binds the share screen's close button, title and pull-to-refresh list to the fields of
 * AssetShareRedActivity, and clears them again. Each view is fetched through findRequiredView,
 * whose quoted field name labels the error if the view is missing, and is then cast to the field's
 * type.
 */
package com.gs.mami.ui.activity.asset;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gs.mami.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class AssetShareRedActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final AssetShareRedActivity target, Object source) { 
        View view;
        view = finder.findRequiredView(source, R.id.iv_finish, "field 'ivFinish'");
        target.ivFinish = (ImageView) view;

        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView) view;

        view = finder.findRequiredView(source, R.id.lv_share, "field 'lvShare'");
        target.lvShare = (PullToRefreshListView) view;

    }

    /**
     * Nulls the same three fields that inject sets.
     */
    public static void reset(AssetShareRedActivity target) {
        target.ivFinish = null;
        target.tvTitle = null;
        target.lvShare = null;
    }
}
