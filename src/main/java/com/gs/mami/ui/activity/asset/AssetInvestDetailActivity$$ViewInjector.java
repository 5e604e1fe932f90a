/*
 * Binds the views of the investment detail layout to the fields of AssetInvestDetailActivity and
 * later clears those fields again. inject looks up each id in the given source through the
 * ButterKnife Finder, casts the view to the field's declared type and stores it on the target.
 * reset sets every field that inject fills back to null. ButterKnife.inject and ButterKnife.reset
 * called on the activity arrive at these two methods.
 */
package com.gs.mami.ui.activity.asset;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gs.mami.R;
import com.gs.mami.ui.view.DoubleTextRelative;

public class AssetInvestDetailActivity$$ViewInjector {
    /**
     * Each findRequiredView call fails with an exception that quotes the field description if the
     * id is absent from the inflated layout. A cast fails if the layout uses a different widget
     * class for that id. So the layout and these field types must change together.
     */
    public static void inject(ButterKnife.Finder finder, final AssetInvestDetailActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_finish, "field 'ivFinish'");
        target.ivFinish = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tv_menu, "field 'tvMenu'");
        target.tvMenu = (TextView) view;
        view = finder.findRequiredView(source, R.id.iv_share, "field 'ivShare'");
        target.ivShare = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
        // viewLine is declared as a plain View, so no cast is needed.
        target.viewLine = view;
        // This is the same lookup as the other lines, written without the temporary variable.
        target.titleBar = (RelativeLayout) finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
        view = finder.findRequiredView(source, R.id.tv_asset_item_label, "field 'tvAssetItemLabel'");
        target.tvAssetItemLabel = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_rate_invest_detail, "field 'tvRateInvestDetail'");
        target.tvRateInvestDetail = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_day_invest_detail, "field 'tvDayInvestDetail'");
        target.tvDayInvestDetail = (TextView) view;
        view = finder.findRequiredView(source, R.id.dt_start_day, "field 'dtStartDay'");
        target.dtStartDay = (DoubleTextRelative) view;
        view = finder.findRequiredView(source, R.id.dt_interst_day, "field 'dtInterstDay'");
        target.dtInterstDay = (DoubleTextRelative) view;
        view = finder.findRequiredView(source, R.id.dt_expire_day, "field 'dtExpireDay'");
        target.dtExpireDay = (DoubleTextRelative) view;
        view = finder.findRequiredView(source, R.id.dt_tend_amount, "field 'dtTendAmount'");
        target.dtTendAmount = (DoubleTextRelative) view;
        view = finder.findRequiredView(source, R.id.dt_preference_amount, "field 'dtPreferenceAmount'");
        target.dtPreferenceAmount = (DoubleTextRelative) view;
        view = finder.findRequiredView(source, R.id.dt_have_profit, "field 'dtHaveProfit'");
        target.dtHaveProfit = (DoubleTextRelative) view;
        view = finder.findRequiredView(source, R.id.tv_repay_plan, "field 'tvRepayPlan'");
        target.tvRepayPlan = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_look_contract, "field 'tvLookContract'");
        target.tvLookContract = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_temp_not, "field 'tvTempNot'");
        target.tvTempNot = (TextView) view;
        view = finder.findRequiredView(source, R.id.dt_repay_day, "field 'dtRepayDay'");
        target.dtRepayDay = (DoubleTextRelative) view;
    }

    /**
     * Nulls exactly the nineteen fields that inject assigns. After this call, any handler that
     * still touches a view field would hit a NullPointerException.
     */
    public static void reset(AssetInvestDetailActivity target) {
        target.ivFinish = null;
        target.tvMenu = null;
        target.ivShare = null;
        target.tvTitle = null;
        target.viewLine = null;
        target.titleBar = null;
        target.tvAssetItemLabel = null;
        target.tvRateInvestDetail = null;
        target.tvDayInvestDetail = null;
        target.dtStartDay = null;
        target.dtInterstDay = null;
        target.dtExpireDay = null;
        target.dtTendAmount = null;
        target.dtPreferenceAmount = null;
        target.dtHaveProfit = null;
        target.tvRepayPlan = null;
        target.tvLookContract = null;
        target.tvTempNot = null;
        target.dtRepayDay = null;
    }
}
