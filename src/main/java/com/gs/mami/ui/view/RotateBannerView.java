package com.gs.mami.ui.view;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.gs.mami.bean.borrow.BorrowSelectBannerList;
import com.gs.mami.ui.adapter.RotateAdsAdapter;

import java.util.List;

/**
 * Home banner: a pager over RotateAdsAdapter's endless pages that moves to the next page every
 * few seconds. ViewPager has no three-argument constructor, so neither has this class.
 */
public class RotateBannerView extends ViewPager {

    private static final long ROTATE_DELAY = 3000;

    private Handler mHandler = new Handler();

    private Runnable mRotateTask = new Runnable() {
        @Override
        public void run() {
            setCurrentItem(getCurrentItem() + 1);
            mHandler.postDelayed(this, ROTATE_DELAY);
        }
    };

    public RotateBannerView(Context context) {
        super(context);
    }

    public RotateBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The list must not be empty: RotateAdsAdapter maps each page onto it with a modulo.
     */
    public void setData(List<BorrowSelectBannerList.Data> list) {
        mHandler.removeCallbacks(mRotateTask);
        setAdapter(new RotateAdsAdapter(getContext(), list));
        // Start far from page 0 so the banner can also be swiped backwards.
        setCurrentItem(list.size() * 1000, false);
        mHandler.postDelayed(mRotateTask, ROTATE_DELAY);
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mRotateTask);
        super.onDetachedFromWindow();
    }
}
