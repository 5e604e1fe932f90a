package com.gs.mami.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * A ListView inside a vertical pager: it keeps the drag for itself, except when it is scrolled to
 * the top and pulled down, which lets the pager go back to the previous page.
 */
public class ListViewScrollVertircal extends ListView {

    private float mDownY;

    public ListViewScrollVertircal(Context context) {
        super(context);
    }

    public ListViewScrollVertircal(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListViewScrollVertircal(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                boolean atTop = getFirstVisiblePosition() == 0
                        && (getChildCount() == 0 || getChildAt(0).getTop() >= 0);
                if (atTop && ev.getY() > mDownY) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
