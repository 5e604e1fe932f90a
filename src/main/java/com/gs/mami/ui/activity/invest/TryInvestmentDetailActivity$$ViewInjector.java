/*
 * Binds each view field of TryInvestmentDetailActivity to its layout view by resource id, and
 * reset clears those fields again. inject looks up every id in the source through the ButterKnife
 * finder, casts the result to the field's declared type and stores it on the target. inject must
 * run after the layout is set on the source. The fields in both methods must stay in step with the
 * activity's @InjectView fields.
 */
package com.gs.mami.ui.activity.invest;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gs.mami.R;
import com.gs.mami.ui.view.DoubleTextView;
import com.gs.mami.ui.view.GroupView;
import com.gs.mami.ui.view.VeticalDoubleTextView;

/**
 * Holds only static helpers and no state; all binding results live in the target's fields.
 */
public class TryInvestmentDetailActivity$$ViewInjector
{
    /**
     * Each findRequiredView call fails when the id is not in the source, and the quoted field
     * description appears in its message. One missing view therefore stops the whole binding, and
     * a view of another class fails at the cast instead. Fields are set in the listed order, so a
     * failure leaves earlier fields bound and later ones untouched.
     */
    public static void inject(ButterKnife.Finder finder, final TryInvestmentDetailActivity target, Object source)
    {
        // One local is reused for every lookup; it only carries the found view to the cast on the
        // following line.
        View view;
        view = finder.findRequiredView(source, R.id.iv_finish, "field 'ivFinish'");
        target.ivFinish = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
        target.titleBar = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.tv_investment_rate, "field 'tvInvestmentRate'");
        target.tvInvestmentRate = (TextView) view;
        view = finder.findRequiredView(source, R.id.ll_try_top, "field 'llTryTop'");
        target.llTryTop = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.ll_detail_center, "field 'llDetailCenter'");
        target.llDetailCenter = (LinearLayout) view;
        // The four headers at tv_head1, 2, 3 and 5 are cast to GroupView, because the activity
        // calls setIv and setImageViewUp on them.
        view = finder.findRequiredView(source, R.id.tv_head1, "field 'tvHead1'");
        target.tvHead1 = (GroupView) view;
        // The layout must hold a TextView (or subclass) at ll_body1, because the activity calls
        // setText and toggles visibility on this field.
        view = finder.findRequiredView(source, R.id.ll_body1, "field 'llBody1'");
        target.llBody1 = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_head2, "field 'tvHead2'");
        target.tvHead2 = (GroupView) view;
        view = finder.findRequiredView(source, R.id.dt1_body2, "field 'dt1Body2'");
        target.dt1Body2 = (DoubleTextView) view;
        view = finder.findRequiredView(source, R.id.dt2_body2, "field 'dt2Body2'");
        target.dt2Body2 = (DoubleTextView) view;
        view = finder.findRequiredView(source, R.id.ll_body2, "field 'llBody2'");
        target.llBody2 = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.tv_head3, "field 'tvHead3'");
        target.tvHead3 = (GroupView) view;
        view = finder.findRequiredView(source, R.id.dt1_body3, "field 'dt1Body3'");
        target.dt1Body3 = (DoubleTextView) view;
        view = finder.findRequiredView(source, R.id.dt2_body3, "field 'dt2Body3'");
        target.dt2Body3 = (DoubleTextView) view;
        view = finder.findRequiredView(source, R.id.dt3_body3, "field 'dt3Body3'");
        target.dt3Body3 = (DoubleTextView) view;
        view = finder.findRequiredView(source, R.id.dt4_body3, "field 'dt4Body3'");
        target.dt4Body3 = (DoubleTextView) view;
        view = finder.findRequiredView(source, R.id.dt5_body3, "field 'dt5Body3'");
        target.dt5Body3 = (DoubleTextView) view;
        view = finder.findRequiredView(source, R.id.ll_body3, "field 'llBody3'");
        target.llBody3 = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.tv_head5, "field 'tvHead5'");
        target.tvHead5 = (GroupView) view;
        // The same rule holds for ll_body5, which is also cast to TextView.
        view = finder.findRequiredView(source, R.id.ll_body5, "field 'llBody5'");
        target.llBody5 = (TextView) view;
        view = finder.findRequiredView(source, R.id.btn_Invest_Detail_Next, "field 'btnInvestDetailNext'");
        target.btnInvestDetailNext = (TextView) view;
        view = finder.findRequiredView(source, R.id.vd_try_min, "field 'vdTryMin'");
        target.vdTryMin = (VeticalDoubleTextView) view;
        view = finder.findRequiredView(source, R.id.vd_try_max, "field 'vdTryMax'");
        target.vdTryMax = (VeticalDoubleTextView) view;
        view = finder.findRequiredView(source, R.id.vd_try_term, "field 'vdTryTerm'");
        target.vdTryTerm = (VeticalDoubleTextView) view;
        view = finder.findRequiredView(source, R.id.vd_try_way, "field 'vdTryWay'");
        target.vdTryWay = (VeticalDoubleTextView) view;
        view = finder.findRequiredView(source, R.id.iv_share, "field 'ivShare'");
        target.ivShare = (ImageView) view;
    }

    /**
     * Nulls every field that inject binds, one for one, so the target no longer holds the views.
     * It does no lookups and cannot fail on a missing view.
     */
    public static void reset(TryInvestmentDetailActivity target)
    {
        target.ivFinish = null;
        target.tvTitle = null;
        target.titleBar = null;
        target.tvInvestmentRate = null;
        target.llTryTop = null;
        target.llDetailCenter = null;
        target.tvHead1 = null;
        target.llBody1 = null;
        target.tvHead2 = null;
        target.dt1Body2 = null;
        target.dt2Body2 = null;
        target.llBody2 = null;
        target.tvHead3 = null;
        target.dt1Body3 = null;
        target.dt2Body3 = null;
        target.dt3Body3 = null;
        target.dt4Body3 = null;
        target.dt5Body3 = null;
        target.llBody3 = null;
        target.tvHead5 = null;
        target.llBody5 = null;
        target.btnInvestDetailNext = null;
        target.vdTryMin = null;
        target.vdTryMax = null;
        target.vdTryTerm = null;
        target.vdTryWay = null;
        target.ivShare = null;
    }
}
