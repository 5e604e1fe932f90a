package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's own pull-to-refresh list for the investment record page; it behaves as
 * PullToRefreshListView.
 */
public class PullToRefreshListView2 extends PullToRefreshListView {

    public PullToRefreshListView2(Context context) {
        super(context);
    }

    public PullToRefreshListView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
