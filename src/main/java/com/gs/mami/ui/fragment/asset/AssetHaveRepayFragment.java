/*
 * Shows a paged, pull-to-refresh list of records that the request fetches with 3. Pulling down
 * reloads page 1 and replaces the list and its adapter. Pulling up loads the page in pageNumber
 * and appends its rows. A first page with rows posts its total count on EventBus, and an empty
 * first page swaps the list for the empty panel. Tapping a row opens the detail screen with type
 * 3.
 */
package com.gs.mami.ui.fragment.asset;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.Response;
import com.gs.mami.R;
import com.gs.mami.bean.user.InvestLogBean;
import com.gs.mami.bean.userAcount.AssetInvestLogBus;
import com.gs.mami.factory.BeanFactory;
import com.gs.mami.http.userAccount.UserAcountEngin;
import com.gs.mami.manager.BaseFragment;
import com.gs.mami.ui.activity.asset.AssetInvestDetailActivity;
import com.gs.mami.ui.adapter.InvestLogAdapter;
import com.gs.mami.utils.UIUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AssetHaveRepayFragment extends BaseFragment
{
    @InjectView(R.id.ll_repay_empty)
    LinearLayout           llRepayEmpty;
    @InjectView(R.id.lv_asset_have_repay)
    PullToRefreshListView  lvAssetHaveRepay;
    private View           view;
    private UserAcountEngin userAcountEngin;
    /**
     * The next page to request. It rises only after a reply with rows; for example, once pages 1
     * and 2 have loaded it is 3, and a pull-down resets it to 1.
     */
    private int               pageNumber = 1;
    private List<InvestLogBean.ModelBean> listRepay = new ArrayList<>();
    private long           userId;
    private InvestLogAdapter repayAdapter;
    /**
     * True means the next reply replaces the list; false means it is appended.
     */
    private boolean isRefresh = true;
    private EventBus eventBus;
    private String investId;
    private int type;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState)
    {
        view = inflater.inflate(R.layout.fragment_asset_have_repay, container, false);
        ButterKnife.inject(this, view);
        userAcountEngin = BeanFactory.getImpl(UserAcountEngin.class, getContext());
        eventBus = EventBus.getDefault();
        initData();
        initView();
        return view;
    }

    private void initView()
    {
        // BOTH enables pull-down refresh and pull-up loading at once.
        lvAssetHaveRepay.setMode(PullToRefreshBase.Mode.BOTH);
        lvAssetHaveRepay.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>()
        {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
            {
                isRefresh = true;
                pageNumber = 1;
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
            {
                isRefresh = false;
                initData();
            }
        });

        lvAssetHaveRepay.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
            {
                // Positions are shifted by one because the pull-to-refresh list puts its header
                // row at position 0.
                investId = listRepay.get(position-1).getId() + "";
                type = 3;
                Intent detailIntent = AssetInvestDetailActivity.getReturnIntent(getContext(), investId, type, listRepay.get
                        (position-1).getType());
                startActivity(detailIntent);
            }
        });
    }

    private void initData()
    {
        userId = getArguments().getLong("userId", 0);
        // Requests the current page; on the first load, pageNumber is 1 and isRefresh is true.
        userAcountEngin.touziJiLu((int) userId, 3, pageNumber, new Response.Listener<InvestLogBean>()
        {
            @Override
            public void onResponse(InvestLogBean response)
            {
                // The view is gone (onDestroyView reset it): nothing to show.
                if (lvAssetHaveRepay == null) {
                    return;
                }
                if (response != null) {
                    handleData(response);
                } else {
                    // Ends the pull indicator even when no reply object arrives.
                    lvAssetHaveRepay.onRefreshComplete();
                    UIUtils.showToastCommon(getContext(), "访问失败，请检查你的网络！");
                }
            }
        });
    }

    private void handleData(final InvestLogBean response)
    {
        // Ends the pull indicator before the code check, so error replies end it too.
        if (lvAssetHaveRepay.isRefreshing()) {
            lvAssetHaveRepay.onRefreshComplete();
        }
        if ("200".equals(response.code)) {
            // An empty page changes the view only on a refresh. On a pull-up, both the list and
            // pageNumber stay the same, so the next pull-up asks for the same page again.
            if ((response.getModel() == null || response.getModel().size() < 1)) {
                Log.i("ndy还款记录", 0 + "");
                if (isRefresh) {
                    llRepayEmpty.setVisibility(View.VISIBLE);
                    lvAssetHaveRepay.setVisibility(View.GONE);
                }
            } else {
                pageNumber++;
                if (isRefresh) {
                    // A refresh replaces the list, posts the reply's total count under 3 and
                    // attaches a new adapter.
                    listRepay = response.getModel();
                    Log.i("ndy还款记录", listRepay.size() + "");
                    eventBus.post(new AssetInvestLogBus(3, (int) response.getCount()));
                    repayAdapter = new InvestLogAdapter(getContext(), listRepay, 3);
                    lvAssetHaveRepay.setAdapter(repayAdapter);
                } else {
                    // Appending starts a new list if none exists yet.
                    if (listRepay == null) {
                        listRepay = new ArrayList<>();
                    }
                    listRepay.addAll(response.getModel());
                    // An adapter is created if none exists yet; otherwise the existing adapter is
                    // told its data changed.
                    if (repayAdapter == null) {
                        repayAdapter = new InvestLogAdapter(getContext(), listRepay, 3);
                        lvAssetHaveRepay.setAdapter(repayAdapter);
                    } else {
                        repayAdapter.notifyDataSetChanged();
                    }
                }
            }
        } else {
            UIUtils.showToastCommon(getContext(), "访问失败，请检查你的网络！");
        }
    }
    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Nulls both views, which makes a reply that arrives after the view is destroyed return
        // early.
        ButterKnife.reset(this);
    }
}
