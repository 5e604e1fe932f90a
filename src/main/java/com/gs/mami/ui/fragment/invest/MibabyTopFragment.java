package com.gs.mami.ui.fragment.invest;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gs.mami.R;
import com.gs.mami.manager.BaseFragment;

/**
 * 米宝贝详情的上页
 */
public class MibabyTopFragment extends BaseFragment {
    /**
     * Only inflates the layout. No views are bound and no listeners are set.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mibaby_top, container, false);
    }
}
