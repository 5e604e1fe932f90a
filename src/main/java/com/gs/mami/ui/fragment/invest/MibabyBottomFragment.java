/*
 * Shows four bundled images in a vertically scrolling list, below a header and a detail text.
 * onCreateView inflates the layout and binds the views. It then gives the list an adapter over
 * pics, and only after that fills pics with the drawables. Each row is a BabyHolder that shows one
 * drawable. The bound views are released when the view is destroyed, while pics stays with the
 * fragment.
 */
package com.gs.mami.ui.fragment.invest;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.gs.mami.R;
import com.gs.mami.manager.BaseFragment;
import com.gs.mami.ui.adapter.BaseHolder;
import com.gs.mami.ui.adapter.BaseListViewAdapter;
import com.gs.mami.ui.view.ListViewScrollVertircal;

import java.util.ArrayList;
import java.util.List;

public class MibabyBottomFragment extends BaseFragment {

    @InjectView(R.id.ll_baby_top)
    LinearLayout llBabyTop;
    @InjectView(R.id.lv_baby)
    ListViewScrollVertircal lvBaby;
    @InjectView(R.id.tv_baby_detail_bottom)
    TextView tvBabyDetailBottom;


    /**
     * Backing list handed to the adapter, with one drawable for each row.
     */
    private List<Drawable> pics = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mibaby_bottom, container, false);
        ButterKnife.inject(this, view);
        initView();
        initData();
        return view;
    }

    private void initData() {
        // The order of these adds is the order the images take in the list. A view made again
        // (the fragment kept) fills the list afresh.
        pics.clear();
        pics.add(getResources().getDrawable(R.mipmap.mi_baby_01));
        pics.add(getResources().getDrawable(R.mipmap.mi_baby_02));
        pics.add(getResources().getDrawable(R.mipmap.mi_baby_03));
        pics.add(getResources().getDrawable(R.mipmap.mi_baby_04));
    }

    private void initView() {

        // pics is passed to the adapter while it is still empty; initData fills that same list
        // object straight after.
        lvBaby.setAdapter(new BaseListViewAdapter<Drawable>(getContext(), pics) {
            @Override
            public BaseHolder<Drawable> getHolder() {
                return new BabyHolder();
            }
        });
    }

    /**
     * Row holder: initView inflates the row layout and keeps its ImageView, and refreshView then
     * sets that ImageView to the row's drawable, so it relies on initView having run first.
     */
    public class BabyHolder extends BaseHolder<Drawable> {

        private ImageView iv;

        @Override
        public void refreshView() {
            iv.setImageDrawable(getData());
        }

        @Override
        public View initView() {
            View view = View.inflate(MibabyBottomFragment.this.getContext(), R.layout.item_more_culture, null);
            iv = (ImageView) view.findViewById(R.id.item_more_culture_iv);
            return view;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views so the fragment holds no reference to the destroyed view
        // hierarchy.
        ButterKnife.reset(this);
    }
}
