/*
 * Lists invited users under month headers and marks each as having invested or not. Each row masks
 * the mobile number, shows the registration year-month and hides the middle text. A header appears
 * on the first row or where the month changes from the previous row, so rows should arrive ordered
 * by month. The status text is colored per row, and the holder keeps the layout's original color
 * so that recycled rows can be reset.
 */
package com.gs.mami.ui.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gs.mami.R;
import com.gs.mami.bean.user.SelectInviteUserBean;

import java.util.ArrayList;
import java.util.List;

public class InviteregistAdapter extends BaseAdapter {

    private Context mContext;
    private List<SelectInviteUserBean.ListBean> model = new ArrayList<>();

    public InviteregistAdapter(Context context, List<SelectInviteUserBean.ListBean> list) {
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
        // The create time is cut directly to its first seven characters, both here and for the
        // previous row, so both must be year-first strings at least seven characters long.
        String yearMonth = model.get(i).getCreateTime().substring(0, 7);
        String mobile = model.get(i).getMobile();
        double tendAmount = model.get(i).getTendAmount();
        holder.tvInviteNumber.setText(signPhone(mobile));
        holder.tvInviteTime.setText(yearMonth);
        // INVISIBLE, unlike GONE, keeps the view's space in the layout.
        holder.tvInviteMiddle.setVisibility(View.INVISIBLE);

        if (i == 0) {
            holder.tvYear.setVisibility(View.VISIBLE);
            holder.tvYear.setText(signDate(yearMonth));
        } else {
            String previousYearMonth = model.get(i - 1).getCreateTime().substring(0, 7);
            if (!yearMonth.equals(previousYearMonth)) {
                holder.tvYear.setVisibility(View.VISIBLE);
                holder.tvYear.setText(signDate(yearMonth));
            } else {
                // Hidden explicitly, because a recycled row may still show its earlier header.
                holder.tvYear.setVisibility(View.GONE);
            }
        }
        // Any positive invested amount counts as invested; zero or a negative amount shows the
        // pending status in orange.
        if (tendAmount > 0) {
            holder.tvInviteRight.setText("已投资");
            // 复用的行可能仍带有“待投资”的颜色
            holder.tvInviteRight.setTextColor(holder.defaultRightColors);
        } else {
            holder.tvInviteRight.setText("待投资");

            holder.tvInviteRight.setTextColor(Color.parseColor("#ff5000"));
        }
        return view;
    }

    /**
     * 手机号中间四位打码
     */
    private String signPhone(String phoneNum) {
        // Follows the same masking rule: at least seven characters are needed, and an 11-digit
        // number keeps its first three and last four digits.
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
        // "YYYY-MM" becomes "YYYY年MM月" by overwriting index 4 and appending the month mark.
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
        /**
         * Captured once when the holder is created, before any row applies the orange color, so it
         * holds the layout's own text colors for restoring later.
         */
        ColorStateList defaultRightColors = tvInviteRight.getTextColors();
    }
}
