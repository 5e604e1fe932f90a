/*
 * Shows a list of images full screen in a swipeable pager, opening at a chosen index. Callers
 * build the launching intent with getReturnIntent, which packs the serializable image response and
 * the start position. onCreate binds the views, then initData reads both extras back, hands the
 * response's model list to the inner adapter and moves to the position. The adapter reads the
 * activity's model list, and a tap on any page image closes the activity.
 */
package com.gs.mami.ui.activity.invest;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.gs.mami.R;
import com.gs.mami.bean.borrow.BorrowInfoImagesResponse;
import com.gs.mami.manager.BaseActivity;
import com.gs.mami.ui.adapter.BaseViewPagerAdapter;
import com.gs.mami.utils.ImageLoaderHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 类 作 用：纯粹为了显示图片
 */
public class BorrowImagesActivity extends BaseActivity {
    @InjectView(R.id.vp_images)
    ViewPager vpImages;
    private BorrowInfoImagesResponse borrowInfoImagesResponse;
    private List<BorrowInfoImagesResponse.Model> model;
    private int pos;

    /**
     * The extra keys "urls" and "pos" must match the ones read in initData; the response travels
     * as a Serializable extra.
     */
    public static Intent getReturnIntent(Context context, BorrowInfoImagesResponse borrowInfoImagesResponse, int pos) {
        Intent i = new Intent(context, BorrowImagesActivity.class);
        i.putExtra("urls", borrowInfoImagesResponse);
        i.putExtra("pos", pos);
        return i;
    }

    @Override protected void onCreate() {
        setContentView(R.layout.activity_project_images);
        // Injection must follow setContentView and come before initData, which dereferences
        // vpImages.
        ButterKnife.inject(this);
        initView();
        initData();
        initListener();
    }

    private void initListener() {
        vpImages.setOnClickListener(this);
    }

    private void initData() {
        borrowInfoImagesResponse = (BorrowInfoImagesResponse) getIntent().getSerializableExtra("urls");
        // Falls back to 0, the first image, when the intent carries no position.
        pos = getIntent().getIntExtra("pos", 0);
        model = borrowInfoImagesResponse.getModel();
        vpImages.setAdapter(new VpImageAdapter());
        // Called after the adapter is set so the pager knows its page count; ViewPager clamps an
        // index outside 0 to count minus 1.
        vpImages.setCurrentItem(pos);
    }

    private void initView() {

    }

    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.vp_images:
                finish();
                break;
        }
    }


    public class VpImageAdapter extends BaseViewPagerAdapter {

        @Override protected List getAdapterList() {
            return model;
        }

        @Override protected View getItemView(ViewGroup container, int position) {
            ImageView imageView = new ImageView(mContext);
            // Universal Image Loader fetches the URL asynchronously into the new view with the
            // shared display options; position indexes the same model list returned by
            // getAdapterList.
            ImageLoader.getInstance().displayImage(model.get(position).getImageUrl(), imageView, ImageLoaderHelper.getOptions());
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    finish();
                }
            });
            container.addView(imageView);
            return imageView;
        }
    }
}
