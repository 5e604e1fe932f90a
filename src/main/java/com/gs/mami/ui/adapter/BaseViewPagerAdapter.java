package com.gs.mami.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pager adapter whose subclasses build each page and add it to the container themselves.
 */
public abstract class BaseViewPagerAdapter extends PagerAdapter {

    // Package-private on purpose: a subclass in another package (BorrowImagesActivity's
    // VpImageAdapter) must keep seeing its enclosing activity's mContext.
    Context mContext;
    List mList;

    protected abstract List getAdapterList();

    protected abstract View getItemView(ViewGroup container, int position);

    @Override
    public int getCount() {
        return getAdapterList().size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return getItemView(container, position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
