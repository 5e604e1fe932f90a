/*
 * Fills a list of bank rows, each showing the bank's logo and name, optional last four account
 * digits, and its per-transaction and per-day limits, from a list of bank info beans. getView
 * either inflates a new row, whose ViewHolder stores itself in the row's tag, or takes the holder
 * back from a recycled row. It then binds the bean at that position. The isHolder flag, fixed at
 * construction, decides for every row whether the account-tail text is shown. Logos load through
 * the shared ImageLoader instance.
 */
package com.gs.mami.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gs.mami.R;
import com.gs.mami.bean.bankPay.SelectBankListBean;
import com.gs.mami.utils.AccountUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * @包名 com.gs.mami.ui.adapter
 * @file 描述 限额类
 */
public class LimitMoneyAdapter extends BaseAdapter {

    private Context context;
    /**
     * Holds only the holder of the row bound most recently; each getView call overwrites it.
     */
    private ViewHolder vh = null;
    private LayoutInflater mInflater;
    private List<SelectBankListBean.Model.BankInfo> list;
    /**
     * When true, every row shows the account tail; when false, that text view is hidden for every
     * row.
     */
    private boolean isHolder;
    private Bitmap bitmap;

    public LimitMoneyAdapter() {
    }

    /**
     * Keeps the caller's list by reference, so rows reflect whatever that list holds when the view
     * redraws.
     */
    public LimitMoneyAdapter(Context context, List<SelectBankListBean.Model.BankInfo> list, boolean isHolder) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.list = list;
        this.isHolder = isHolder;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they carry no identity across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;

        // A null convertView means no row is free to recycle; the new holder tags itself onto the
        // row, and the else branch reads it back.
        if (v == null) {
            v = mInflater.inflate(R.layout.limit_money_item, parent, false);
            vh = new ViewHolder(v);
        } else {
            vh = (ViewHolder) v.getTag();
        }
        // Both branches set visibility because a recycled row may carry the other state from its
        // previous position.
        if (isHolder == true) {
            vh.limit_money_item_tv_bankNumber.setVisibility(View.VISIBLE);
            // Takes the last four characters of the account number, so it needs at least four;
            // e.g. "6222021234567890" becomes "尾号7890".
            vh.limit_money_item_tv_bankNumber.setText("尾号" + list.get(position).getToAccNo().substring(list.get(position).getToAccNo().length() - 4, list.get(position).getToAccNo().length()));
        } else {
            vh.limit_money_item_tv_bankNumber.setVisibility(View.GONE);
        }
        ImageLoader.getInstance().displayImage(list.get(position).getMapUrl(), vh.limit_money_item_iv_bankLogo);
        vh.limit_money_item_tv_bankName.setText(list.get(position).getBankName());
        // Only the exact string "-1.00" means no daily limit; any other value must parse as a
        // double or parseDouble throws.
        if ("-1.00".equals(list.get(position).getSingerDayAmount())) {
            vh.limit_money_item_tv_daysLimit.setText("单日无限制");
        } else {
            vh.limit_money_item_tv_daysLimit.setText("单日" + AccountUtil.DoubleToString(Double.parseDouble(list.get(position).getSingerDayAmount())));
        }
        // The single-transaction limit has no unlimited case and is always parsed as a number.
        vh.limit_money_item_tv_onceLimit.setText("单笔" + AccountUtil.DoubleToString(Double.parseDouble(list.get(position).getSingerMaxAmount())));
        return v;
    }

    static class ViewHolder {
        ImageView limit_money_item_iv_bankLogo;
        TextView limit_money_item_tv_bankName;
        TextView limit_money_item_tv_bankNumber;
        TextView limit_money_item_tv_onceLimit;
        TextView limit_money_item_tv_daysLimit;

        public ViewHolder(View itemView) {
            limit_money_item_iv_bankLogo = (ImageView) itemView.findViewById(R.id.limit_money_item_iv_bankLogo);
            limit_money_item_tv_bankName = (TextView) itemView.findViewById(R.id.limit_money_item_tv_bankName);
            limit_money_item_tv_bankNumber = (TextView) itemView.findViewById(R.id.limit_money_item_tv_bankNumber);
            limit_money_item_tv_onceLimit = (TextView) itemView.findViewById(R.id.limit_money_item_tv_onceLimit);
            limit_money_item_tv_daysLimit = (TextView) itemView.findViewById(R.id.limit_money_item_tv_daysLimit);
            // Storing the holder as the tag lets getView skip the findViewById lookups when this
            // row is reused.
            itemView.setTag(this);
        }
    }

}
