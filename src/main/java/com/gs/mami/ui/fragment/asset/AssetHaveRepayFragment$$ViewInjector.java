/*
 * Binds the two view fields of AssetHaveRepayFragment from a layout source with required lookups,
 * and reset nulls both, which the fragment's reply callback checks.
 */
package com.gs.mami.ui.fragment.asset;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.gs.mami.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class AssetHaveRepayFragment$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final AssetHaveRepayFragment target, Object source)
    {

        View view;
        // The description string names the field in ButterKnife's error when the id is missing.
        view = finder.findRequiredView(source, R.id.ll_repay_empty, "field 'llRepayEmpty'");
        target.llRepayEmpty = (LinearLayout) view;

        view = finder.findRequiredView(source, R.id.lv_asset_have_repay, "field 'lvAssetHaveRepay'");
        target.lvAssetHaveRepay = (PullToRefreshListView) view;

    }

    public static void reset(AssetHaveRepayFragment target)
    {
        target.llRepayEmpty = null;
        target.lvAssetHaveRepay = null;
    }
}
