/*
 * Lists phone-number strings as TextViews built in code and highlights the row at selectIndex.
 * setSelectIndex redraws the list through notifyDataSetChanged.
 */
package com.gs.mami.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Phone number records under the login name field. Rows are 48dp tall, because LoginActivity
 * turns a touch Y into a row index with that height. The selected row is highlighted.
 */
public class PhoneNumberAdapter extends BaseAdapter {

    private Context context;
    private List<String> data;
    /**
     * -1 matches no position, so no row is highlighted until a selection is set.
     */
    private int selectIndex = -1;

    public PhoneNumberAdapter(Context context, List<String> data) {
        this.context = context;
        this.data = data;
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every row comes from this adapter as a TextView, so a recycled view can be cast
        // directly.
        TextView tv = (TextView) convertView;
        if (tv == null) {
            tv = new TextView(context);
            // 48dp in pixels for this screen, e.g. 144px at density 3. The left padding is a third
            // of that, 48px in this case.
            int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48,
                    context.getResources().getDisplayMetrics());
            tv.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            tv.setGravity(Gravity.CENTER_VERTICAL);
            tv.setPadding(height / 3, 0, 0, 0);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        }
        // Text and colours are set on every call, because a recycled row may still carry another
        // row's highlight.
        tv.setText(data.get(position));
        tv.setTextColor(position == selectIndex ? Color.parseColor("#FF6600") : Color.parseColor("#333333"));
        tv.setBackgroundColor(position == selectIndex ? Color.parseColor("#F2F2F2") : Color.WHITE);
        return tv;
    }
}
