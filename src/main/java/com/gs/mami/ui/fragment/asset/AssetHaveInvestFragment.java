/*
 * Loads the user's investment records in two chained requests and shows them in two lists inside
 * one scroll view. The first request passes 1, and its reply fills the first list. Only a "200"
 * reply to that request starts the second one, which passes 2 and fills the second list. After the
 * second reply, the two counts are summed and posted on the default EventBus. The empty panel is
 * shown when both replies had no rows. Tapping a row opens AssetInvestDetailActivity with the
 * list's type, and the look button opens HomeActivity.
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
import android.widget.ScrollView;
import android.widget.TextView;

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
import com.gs.mami.ui.activity.home.HomeActivity;
import com.gs.mami.ui.adapter.InvestLogAdapter;
import com.gs.mami.ui.view.ListViewForScrollView;
import com.gs.mami.utils.ListViewUtil;
import com.gs.mami.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AssetHaveInvestFragment extends BaseFragment
{
    @InjectView(R.id.btn_look)
    TextView      btnLook;
    @InjectView(R.id.ll_invest_empty)
    LinearLayout  llInvestEmpty;
    @InjectView(R.id.tv_invest_log)
    TextView      tvInvestLog;
    @InjectView(R.id.lv_asset_have_invest)
    ListViewForScrollView lvAssetHaveInvest;
    @InjectView(R.id.tv_interest_log)
    TextView      tvInterestLog;
    @InjectView(R.id.lv_asset_have_interest)
    ListViewForScrollView lvAssetHaveInterest;
    @InjectView(R.id.invest_have_scrollview)
    ScrollView    investHaveScrollview;
    private View  view;
    private UserAcountEngin userAcountEngin;
    private long   userId;
    /**
     * Passed unchanged to both requests, since nothing in this class ever changes it.
     */
    private int pageNumber = -1;
    /**
     * Both lists start empty and are replaced by a reply's model list, and the click handlers
     * index into them by row position.
     */
    private List<InvestLogBean.ModelBean> investingList = new ArrayList<>();
    private List<InvestLogBean.ModelBean> interstingList = new ArrayList<>();
    private InvestLogAdapter investLogAdapter;
    private InvestLogAdapter interstLogAdapter;
    private EventBus       eventBus;
    private AssetInvestLogBus haveInvestLogBus;
    /**
     * Set when a reply has no rows. Only handleInterestData reads both flags, after both replies are in.
     */
    private boolean investempty = false;
    private boolean interstempty = false;
    /**
     * Counts taken from response.getCount(), or 0 for an empty reply, then summed into the posted
     * event.
     */
    private long numHaveInvest = 0;
    private long numHaveInterst = 0;
    /**
     * Remembers the last clicked row's id and its list type: 1 for the first list, 2 for the
     * second.
     */
    private String investId;
    private int type;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState)
    {
        // The views must be injected before initData and initListener run, because both read the
        // injected fields.
        view = inflater.inflate(R.layout.fragment_asset_have_invest, container, false);
        ButterKnife.inject(this, view);
        eventBus = EventBus.getDefault();
        userAcountEngin = BeanFactory.getImpl(UserAcountEngin.class, getContext());
        initData();
        initListener();
        return view;
    }

    private void initListener()
    {
        btnLook.setOnClickListener(this);
        lvAssetHaveInterest.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
            {
                Log.e("interest2", interstingList.size() + "");
                // Rows of the second list open the detail screen with type 2 and the row's own
                // getType(); the id is sent as a string.
                investId = interstingList.get(position).getId() + "";
                type = 2;
                Intent detailIntent = AssetInvestDetailActivity.getReturnIntent(getContext(), investId, type, interstingList.get(position)
                        .getType());
                startActivity(detailIntent);
            }
        });
        lvAssetHaveInvest.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
            {
                // Skips the click when the first list holds no rows.
                if (investingList.size() > 0) {
                    investId = investingList.get(position).getId() + "";
                    type = 1;
                    Intent detailIntent = AssetInvestDetailActivity.getReturnIntent(getContext(), investId, type, investingList.get
                            (position).getType());
                    startActivity(detailIntent);
                }
            }
        });
    }

    @Override
    public void onClick(View v)
    {
        // Only btn_look is handled; it opens HomeActivity with the "home_invest_action" action
        // string.
        switch (v.getId()) {
            case R.id.btn_look:
                //跳转到投资页面
                startActivity(HomeActivity.getReturnIntent(getContext(), "home_invest_action"));
                break;
        }

    }

    private void initData()
    {
        // getArguments() must have been set by the creator of this fragment; a missing userId
        // becomes 0, and it is cast to int for the request.
        userId = getArguments().getLong("userId", 0);
        userAcountEngin.touziJiLu((int) userId, 1, pageNumber, new Response.Listener<InvestLogBean>()
        {
            @Override
            public void onResponse(InvestLogBean response)
            {
                // The view is gone (onDestroyView reset it): nothing to show.
                if (lvAssetHaveInvest == null) {
                    return;
                }
                if (response != null) {
                    Log.i("ndy", response.msg + "" + response.code);
                    handleData(response);
                } else {
                    UIUtils.showToastCommon(getContext(), "访问失败，请检查你的网络！");
                }
            }
        });
    }

    private void handleData(final InvestLogBean response)
    {
        // The code is compared as the string "200". Any other code shows a toast and never starts
        // the second request, so neither the count event nor the empty panel follows.
        if ("200".equals(response.code)) {
            // With a null or empty model, the first list's heading is hidden, the count is 0 and
            // the list keeps its previous contents.
            if ((response.getModel() == null || response.getModel().size() < 1)) {
                investempty = true;
                tvInvestLog.setVisibility(View.GONE);
                numHaveInvest = 0;
            } else {
                investingList = response.getModel();
                numHaveInvest = response.getCount();
                investLogAdapter = new InvestLogAdapter(getContext(), investingList, 1);
                lvAssetHaveInvest.setAdapter(investLogAdapter);
                // Runs after setAdapter so the list's height is set from the rows the new adapter
                // supplies.
                ListViewUtil.setListViewHeightBasedOnChildren(lvAssetHaveInvest);
            }
            // Started only after the invest result is stored, so numHaveInvest is ready when
            // handleInterestData adds it.
            userAcountEngin.touziJiLu((int) userId, 2, pageNumber, new Response.Listener<InvestLogBean>()
            {
                @Override
                public void onResponse(InvestLogBean response)
                {
                    // The same guard as in the first reply: if onDestroyView has reset the views,
                    // the reply is dropped.
                    if (lvAssetHaveInvest == null) {
                        return;
                    }
                    if (response != null) {
                        handleInterestData(response);
                    } else {
                        UIUtils.showToastCommon(getContext(), "访问失败，请检查你的网络！");
                    }
                }
            });
        } else {
            UIUtils.showToastCommon(getContext(), "访问失败，请检查你的网络！");
        }

    }

    private void handleInterestData(final InvestLogBean response)
    {
        if ("200".equals(response.code)) {
            if ((response.getModel() == null || response.getModel().size() < 1)) {
                interstempty = true;
                tvInterestLog.setVisibility(View.GONE);
                numHaveInterst = 0;
                // The posted total covers both lists; for example, 5 invest records and an empty
                // second reply post 2 with 0 + 5 = 5. The long sum is cast to int.
                haveInvestLogBus = new AssetInvestLogBus(2, (int) (numHaveInterst + numHaveInvest));
                eventBus.post(haveInvestLogBus);
            } else {
                interstingList = response.getModel();
                Log.e("interest1", interstingList.size() + "");
                numHaveInterst = response.getCount();
                // The count event is posted before the second list gets its adapter.
                haveInvestLogBus = new AssetInvestLogBus(2, (int) (numHaveInterst + numHaveInvest));
                eventBus.post(haveInvestLogBus);
                interstLogAdapter = new InvestLogAdapter(getContext(), interstingList, 2);
                lvAssetHaveInterest.setAdapter(interstLogAdapter);
                ListViewUtil.setListViewHeightBasedOnChildren(lvAssetHaveInterest);
            }

            // The panel shows only when both replies had no rows. For example, an empty first
            // reply and 3 rows in the second hide the panel and show the scroll view; when both
            // are empty, the scroll view's visibility is left as it was.
            if (interstempty && investempty) {
                llInvestEmpty.setVisibility(View.VISIBLE);
            } else {
                llInvestEmpty.setVisibility(View.GONE);
                investHaveScrollview.setVisibility(View.VISIBLE);
            }
        } else {
            UIUtils.showToastCommon(getContext(), "访问失败，请检查你的网络！");
        }

    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Nulls the injected views, which makes any reply that arrives later return early.
        ButterKnife.reset(this);
    }
}
