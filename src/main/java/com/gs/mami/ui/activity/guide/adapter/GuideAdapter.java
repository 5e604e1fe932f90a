/*
 * Serves a list of pre-built views as pager pages, adding each one to the container when it is
 * shown and removing it when it is dropped.
 */
package com.gs.mami.ui.activity.guide.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Guide pages over the caller's list, which the caller fills after building the adapter.
 */
public class GuideAdapter extends PagerAdapter {

    private ArrayList<View> views;

    public GuideAdapter(ArrayList<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so plain identity is the match.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The list keeps each view after destroyItem, so a page scrolled back into range reuses
        // the same instance.
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
