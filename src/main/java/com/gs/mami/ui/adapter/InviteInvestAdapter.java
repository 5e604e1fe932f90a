/*
 * Lists invited users' reward records, grouped under month headers. Each row masks the mobile
 * number and shows the record's year-month and the reward amount in yuan. A header appears only on
 * the first row or where the month differs from the previous row, so the list must arrive ordered
 * by month for each month to get a single header. Rows reuse their holders through the view tag.
 */
package com.gs.mami.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gs.mami.R;
import com.gs.mami.bean.coupon.InviteFirendCouponBean;
import com.gs.mami.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class InviteInvestAdapter extends BaseAdapter {

    private Context mContext;
    private List<InviteFirendCouponBean.ModelBean> model = new ArrayList<>();

    public InviteInvestAdapter(Context context, List<InviteFirendCouponBean.ModelBean> list) {
        mContext = context;
        model = list;
    }


    @Override
    public int getCount() {
        return model.size();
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
        InviteHolder holder;
        if (view == null) {
            holder = new InviteHolder();
            view = holder.itemView;
            view.setTag(holder);
        } else {
            holder = (InviteHolder) view.getTag();
        }
        String createDate = DateUtils.getFormatDate(model.get(i).getCreateTime());
        // The first seven characters are taken as the year-month, which requires getFormatDate to
        // return a year-first value at least seven characters long.
        String yearMonth = createDate.substring(0, 7);
        String mobile = model.get(i).getMobile();
        double discountValue = model.get(i).getDiscountValue();
        holder.tvInviteNumber.setText(signPhone(mobile));
        holder.tvInviteTime.setText(yearMonth);
        // Prints the raw double, so a whole amount such as 5 appears as "5.0元".
        holder.tvInviteRight.setText(discountValue + "元");

        if (i == 0) {
            holder.tvYear.setVisibility(View.VISIBLE);
            holder.tvYear.setText(signDate(yearMonth));
        } else {
            // The previous row's time is formatted with getFormatDateH before its first seven
            // characters are compared with this row's year-month.
            String previousCreateDate = DateUtils.getFormatDateH(model.get(i - 1).getCreateTime());
            String previousYearMonth = previousCreateDate.substring(0, 7);
            if (!yearMonth.equals(previousYearMonth)) {
                holder.tvYear.setVisibility(View.VISIBLE);
                holder.tvYear.setText(signDate(yearMonth));
            } else {
                // Hidden explicitly, because a recycled row may still show a header from its last
                // use.
                holder.tvYear.setVisibility(View.GONE);
            }
        }
        return view;
    }

    /**
     * 手机号中间四位打码
     */
    private String signPhone(String phoneNum) {
        // Needs at least seven characters. An 11-digit number keeps its first three and last four
        // digits, and the four between become asterisks.
        char[] chars = phoneNum.toCharArray();
        chars[3] = '*';
        chars[4] = '*';
        chars[5] = '*';
        chars[6] = '*';
        return new String(chars);
    }

    /**
     * 时间处理
     */
    private String signDate(String date) {
        char[] chars = date.toCharArray();
        // Turns a "YYYY-MM" string into "YYYY年MM月" by overwriting the separator at index 4 and
        // appending the month mark.
        chars[4] = '年';
        return new String(chars) + "月";
    }

    public class InviteHolder {
        View itemView = View.inflate(mContext, R.layout.item_invite_regist, null);
        TextView tvYear = (TextView) itemView.findViewById(R.id.tv_year_month);
        TextView tvInviteNumber = (TextView) itemView.findViewById(R.id.tv_invite_number);
        TextView tvInviteTime = (TextView) itemView.findViewById(R.id.tv_invite_time);
        TextView tvInviteRight = (TextView) itemView.findViewById(R.id.tv_invite_right);
        TextView tvInviteMiddle = (TextView) itemView.findViewById(R.id.tv_invite_middle);
    }
}
