/*
 * Supplies banner pages for a ViewPager from a list of banner items. Each page is an ImageView
 * that loads the banner image with disk and memory caching. A tap opens a screen chosen by the
 * item's id and the login state. getCount reports Integer.MAX_VALUE and getItemView wraps the
 * requested position onto the list, so paging loops through the banners without end. The context
 * and list fields are inherited and set here in the constructor.
 */
package com.gs.mami.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.gs.mami.bean.borrow.BorrowSelectBannerList;
import com.gs.mami.manager.BaseApplication;
import com.gs.mami.ui.activity.asset.AssetInviteFriendActivity;
import com.gs.mami.ui.activity.asset.AssetMyRewardActivity;
import com.gs.mami.ui.activity.login.RegisterActivity;
import com.gs.mami.ui.activity.more.AboutUsActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

public class RotateAdsAdapter extends BaseViewPagerAdapter {
    private DisplayImageOptions netOptions;
    //邀请好友
    public static final String INVITE = "invite";

    //红包
    public static final String REDBAG = "redbag";

    /**
     * netOptions is always null at this point, so each adapter builds its own options: RGB_565
     * bitmaps with sampled-down decoding, cached in memory and on disk.
     */
    public RotateAdsAdapter(Context context, List<BorrowSelectBannerList.Data> list) {
        mContext = context;
        mList = list;
        if (netOptions == null) {
            netOptions = new DisplayImageOptions.Builder()
                    .cacheOnDisk(true)
                    .considerExifParams(true)
                    .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                    .cacheInMemory(true)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .build();
        }
    }

    @Override
    protected List getAdapterList() {
        return mList;
    }

    @Override
    public int getCount() {
        // The very large count lets the pager keep scrolling; real positions come from the modulo
        // in getItemView.
        return Integer.MAX_VALUE;
    }

    @Override
    protected View getItemView(ViewGroup container, int position) {
        // Wraps any pager position onto the list; e.g. with 3 banners position 7 shows item 1. The
        // list must be non-empty, since a size of 0 makes the modulo throw.
        position = position % mList.size();
        final BorrowSelectBannerList.Data item = (BorrowSelectBannerList.Data) mList.get(position);
        ImageView mImageView = new ImageView(mContext);
        mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        mImageView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ImageLoader.getInstance().displayImage(item.getUrl(), mImageView, netOptions);
        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Id 3 opens the about page for every user. Ids 2 and 1 open the invite or rewards
                // page when logged in, and otherwise registration with a return tag. Other ids do
                // nothing on tap.
                if (item.getId() == 3) {
                    mContext.startActivity(new Intent(mContext, AboutUsActivity.class));
                } else if (item.getId() == 2) {
                    if (BaseApplication.mLoginState) {
                        mContext.startActivity(new Intent(mContext, AssetInviteFriendActivity.class));
                    } else {
                        mContext.startActivity(RegisterActivity.getReturnIntent(mContext, INVITE));
                    }
                } else if (item.getId() == 1) {
                    if (BaseApplication.mLoginState) {
                        mContext.startActivity(new Intent(mContext, AssetMyRewardActivity.class));
                    } else {
                        mContext.startActivity(RegisterActivity.getReturnIntent(mContext, REDBAG));
                    }
                }
            }
        });
        // The page is added to the container here, before it is returned.
        container.addView(mImageView);
        return mImageView;
    }
}
