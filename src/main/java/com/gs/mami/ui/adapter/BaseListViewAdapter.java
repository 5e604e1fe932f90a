package com.gs.mami.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView adapter over the caller's own list: callers add to that list and then call
 * notifyDataSetChanged(). Each row is a BaseHolder kept in the row view's tag.
 */
public abstract class BaseListViewAdapter<T> extends BaseAdapter {

    private List<T> list;

    /**
     * The context is not needed here: holders inflate with their screen's own context.
     */
    public BaseListViewAdapter(Context context, List<T> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseHolder<T> holder;
        if (convertView == null) {
            holder = getHolder();
        } else {
            holder = (BaseHolder<T>) convertView.getTag();
        }
        holder.setData(getItem(position));
        return holder.getRootView();
    }

    public abstract BaseHolder<T> getHolder();
}
