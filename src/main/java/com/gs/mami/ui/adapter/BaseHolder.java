package com.gs.mami.ui.adapter;

import android.view.View;

/**
 * One list row: initView builds the row once, refreshView shows the current item in it.
 * Holders are inner classes of screens that read the screen's mContext unqualified, so this
 * class declares no mContext, getContext or getResources of its own.
 */
public abstract class BaseHolder<T> {

    private View rootView;
    private T data;

    public BaseHolder() {
        rootView = initView();
        rootView.setTag(this);
    }

    public abstract View initView();

    public abstract void refreshView();

    public void setData(T data) {
        this.data = data;
        refreshView();
    }

    public T getData() {
        return data;
    }

    public View getRootView() {
        return rootView;
    }
}
