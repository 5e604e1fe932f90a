/*
 * Binds a list of investment records to list rows, one holder per inflated row. Each holder
 * inflates its row and finds its views in field initializers. getView stores the holder in the
 * row's tag, so recycled rows skip that work. The adapter-wide type picks the profit label, while
 * each record's own type picks the amount label.
 */
package com.gs.mami.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gs.mami.R;
import com.gs.mami.bean.user.InvestLogBean;
import com.gs.mami.utils.AccountUtil;
import com.gs.mami.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class InvestLogAdapter extends BaseAdapter {
    private List<InvestLogBean.ModelBean> infos = new ArrayList<>();
    private Context mContext;
    private int type;


    public InvestLogAdapter(Context context, List<InvestLogBean.ModelBean> investInfos, int type) {
        this.type = type;
        mContext = context;
        // Keeps the caller's list itself rather than a copy, so changes the caller makes show up
        // once the adapter is notified.
        infos = investInfos;
    }

    @Override
    public int getCount() {
        return infos.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        RecordHolder holder;
        if (view == null) {
            holder = new RecordHolder();
            view = holder.itemView;
            view.setTag(holder);
        } else {
            holder = (RecordHolder) view.getTag();
        }
        holder.setData(infos.get(i));
        return view;
    }

    public class RecordHolder {
        View itemView = View.inflate(mContext, R.layout.item_asset_have_invest, null);
        TextView tvBorrowName = (TextView) itemView.findViewById(R.id.tv_asset_item_label);
        TextView tvInvestAmount = (TextView) itemView.findViewById(R.id.tv_asset_item_invest_text);
        TextView tvProfit = (TextView) itemView.findViewById(R.id.tv_asset_wait_earnings);
        TextView tvInvestTime = (TextView) itemView.findViewById(R.id.tv_asset_item_time1);
        TextView tv5 = (TextView) itemView.findViewById(R.id.tv_asset_item_time2);
        TextView tvExpireDay = (TextView) itemView.findViewById(R.id.tv_asset_item_time3);
        TextView tvProfitLabel = (TextView) itemView.findViewById(R.id.tv_asset_item_invest_amount);

        /**
         * Sets every view on each call, because a recycled row may still show another record's
         * values.
         */
        void setData(final InvestLogBean.ModelBean listBean) {
            tvBorrowName.setText(listBean.getBorrowName() + "(" + listBean.getRate() + "%)");
            // A record type of 2 switches the amount label to the experience-fund wording; any
            // other type uses the plain investment-amount label.
            if (2 == listBean.getType()) {
                tvInvestAmount.setText("投资体验金金额" + AccountUtil.DoubleToString(listBean.getTendAllAcount()));
            } else {
                tvInvestAmount.setText("投资金额" + AccountUtil.DoubleToString(listBean.getTendAllAcount()));
            }
            String applyTime = listBean.getInverstTime();
            // Drops the last three characters of the investment time; a null time, or one shorter
            // than three characters, throws here.
            tvInvestTime.setText(applyTime.substring(0, applyTime.length() - 3));
            tvExpireDay.setText(DateUtils.getFormatDate(listBean.getExpireDay()));
            tvProfit.setText(AccountUtil.DoubleToString(listBean.getProfitWait()));
            // A type of 3 for the whole list labels the profit as already received; any other
            // value labels it as profit still to come.
            if (type == 3) {
                tvProfitLabel.setText("到账收益");
            } else {
                tvProfitLabel.setText("待收收益");
            }
        }
    }
}
