/*
 * Shows a paged, pull-to-refresh list of invited friends' successful investments for the user id
 * stored in shared preferences. onCreateView binds the list, gets the coupon engine, bus and
 * comparator ready, installs the pull listeners, then requests the first page. Pulling down resets
 * to page 1 and replaces the rows, while pulling up requests the next page and appends it. Each
 * non-empty 200 reply advances pageNumber, is posted on the default EventBus, and the whole list
 * is re-sorted oldest first by creation time.
 */
package com.gs.mami.ui.fragment.asset;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.Response;
import com.gs.mami.R;
import com.gs.mami.bean.coupon.InviteFirendCouponBean;
import com.gs.mami.factory.BeanFactory;
import com.gs.mami.http.coupon.CouponEngin;
import com.gs.mami.manager.BaseFragment;
import com.gs.mami.ui.adapter.InviteInvestAdapter;
import com.gs.mami.utils.SharedPreferenceTools;
import com.gs.mami.utils.UIUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 邀请好友投资成功列表
 *
 */

public class InviteInvestSuccessFragment extends BaseFragment {



    /**
     * Set by InviteInvestSuccessFragment$$ViewInjector during onCreateView and set back to null in
     * onDestroyView.
     */
    @InjectView(R.id.lv_invite_invest)
    PullToRefreshListView lvInviteInvest;
    //分页的页数
    private int pageNumber = 1;
    private EventBus eventBus;
    //当前用户的id
    private long userId;
    //列表数据
    private List<InviteFirendCouponBean.ModelBean> modle = new ArrayList<>();
    private Comparator<InviteFirendCouponBean.ModelBean> comparator;
    //当前请求数据是刷新或者加载
    private boolean isRefresh = true;
    //邀请投资成功的adapter
    private InviteInvestAdapter inviteInvestAdapter;
    private CouponEngin couponEngin;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_invite_invest_sucess, container, false);
        // Binding must come before initView, which calls methods on lvInviteInvest and would throw
        // while it is still null.
        ButterKnife.inject(this, view);
        couponEngin = BeanFactory.getImpl(CouponEngin.class, getContext());
        eventBus = EventBus.getDefault();
        initComparator();
        initView();
        initData();
        return view;
    }

    /**
     * Orders rows ascending by creation time: with times 300 and 100, the row at 100 is placed
     * first. Equal times keep their relative order because Collections.sort is stable.
     */
    private void initComparator() {
        comparator = new Comparator<InviteFirendCouponBean.ModelBean>() {
            @Override
            public int compare(InviteFirendCouponBean.ModelBean o1, InviteFirendCouponBean.ModelBean o2) {
                if(o1.getCreateTime() != o2.getCreateTime()) {
                    return o1.getCreateTime() < o2.getCreateTime() ? -1 : 1;
                } else {
                    return  0;
                }
            }
        };
    }

    private void initView() {
        //设置listView双边刷新
        lvInviteInvest.setMode(PullToRefreshBase.Mode.BOTH);
        lvInviteInvest.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Starting again from page 1 makes the callback replace the rows instead of
                // appending. After a non-empty reply, pageNumber becomes 2.
                isRefresh = true;
                pageNumber = 1;
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // pageNumber is left as it is, so this asks for the page after the last non-empty
                // one received.
                isRefresh = false;
                initData();
            }
        });
    }

    private void initData() {
        // Read again on every request, with -1 used when no userId is stored.
        userId = SharedPreferenceTools.getLong(getContext(), "userId", -1);
        //type 0 是列表显示投资成功
        couponEngin.inviteFirendCoupon(userId, pageNumber, 0, new Response.Listener<InviteFirendCouponBean>() {
            @Override
            public void onResponse(InviteFirendCouponBean response) {
                // The view is gone (onDestroyView reset it): nothing to show.
                if (lvInviteInvest == null) {
                    return;
                }
                if (response != null) {
                    //进入此方法就取消刷新视图
                    if (lvInviteInvest.isRefreshing()) {
                        // The pull indicator stops for any non-null reply, whatever its code. A
                        // non-200 code shows nothing else.
                        lvInviteInvest.onRefreshComplete();
                    }
                    if ("200".equals(response.code)) {//请求成功
                        if (response.getModel() == null || response.getModel().size() < 1) {
                            // pageNumber is not advanced here, so a later pull-up asks for the
                            // same page again. On a pull-down, the old rows stay on screen.
                            UIUtils.showToastCommon(getContext(), "没有更多数据了");
                        } else {
                            pageNumber++;
                            // Every non-empty page, whether from a refresh or a load-more, goes to
                            // subscribers of the default bus.
                            eventBus.post(response);
                            if (isRefresh) {
                                //如果是刷新就重新设置adapter
                                modle = response.getModel();
                                Collections.sort(modle, comparator);
                                inviteInvestAdapter = new InviteInvestAdapter(getContext(), modle);
                                lvInviteInvest.setAdapter(inviteInvestAdapter);
                            } else {
                                //如果数据集合为null则 new一个
                                if (modle == null) {
                                    modle = new ArrayList<>();
                                }
                                //加载更多后往集合里添加数据
                                modle.addAll(response.getModel());
                                Collections.sort(modle, comparator);
                                //adapter为null时新建并设置，否则刷新
                                if (inviteInvestAdapter == null) {
                                    inviteInvestAdapter = new InviteInvestAdapter(getContext(), modle);
                                    lvInviteInvest.setAdapter(inviteInvestAdapter);
                                } else {
                                    inviteInvestAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                } else {
                    lvInviteInvest.onRefreshComplete();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears lvInviteInvest, so a request still in flight returns early in onResponse.
        ButterKnife.reset(this);
    }
}
