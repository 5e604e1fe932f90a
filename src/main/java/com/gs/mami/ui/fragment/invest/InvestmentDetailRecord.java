/*
 * Shows the paged list of investments made in one loan, chosen by the borrowNid argument. Becoming
 * visible to the user sends a request for page page_num through initData, and a pull-up sets
 * isRefresh to false and asks for the next page. Becoming hidden resets page_num to 1 and
 * isRefresh to true. handleData stops the refresh indicator, then, on a non-empty success,
 * advances page_num and either replaces the list and its adapter or appends to the list.
 * RecordListHolder draws one record per row.
 */
package com.gs.mami.ui.fragment.invest;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.Response;
import com.gs.mami.R;
import com.gs.mami.bean.borrow.BorrowInfoTendLogResponse;
import com.gs.mami.factory.BeanFactory;
import com.gs.mami.http.borrow.BorrowEngin;
import com.gs.mami.manager.BaseFragment;
import com.gs.mami.ui.adapter.BaseHolder;
import com.gs.mami.ui.adapter.BaseListViewAdapter;
import com.gs.mami.utils.AccountUtil;
import com.gs.mami.utils.UIUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView2;

import java.util.ArrayList;
import java.util.List;

public class InvestmentDetailRecord extends BaseFragment {
    @InjectView(R.id.investment_rec_lv)
    PullToRefreshListView2 investmentRecLv;
    private View view;
    private BorrowEngin borrowEngin;
    private String borrowNid;
    /**
     * The list shown in the list view; a refresh replaces it and an append grows it in place.
     */
    private List<BorrowInfoTendLogResponse.ModelBean> tendlogs =new ArrayList<>();
    private BaseListViewAdapter<BorrowInfoTendLogResponse.ModelBean> investAdapter;
    /**
     * Page number for the next request. It starts at -1, so requests made before the fragment is
     * first hidden use -1. After a hide, requests start from 1, and each non-empty success adds 1.
     */
    private int page_num=-1;
    /**
     * true means the next non-empty response replaces the list and the adapter. false means it is
     * appended. The pull listeners change it, and hiding the fragment sets it back to true.
     */
    private boolean isRefresh=true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_investmentpro_record, container, false);
        ButterKnife.inject(this, view);
        // initView needs the bound list view, so it runs after inject.
        initView();


        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Showing the fragment requests a page with the current page_num and isRefresh. Hiding it
        // resets both, so the next showing asks for page 1 and replaces the list.
        if(getUserVisibleHint()){

            initData();
        }else{
            page_num=1;
            isRefresh=true;

        }

    }

    private void initData() {
        Bundle arguments = getArguments();
        // The arguments must carry borrowNid, and each call reads it again.
        borrowNid = arguments.getString("borrowNid");
        borrowEngin = BeanFactory.getImpl(BorrowEngin.class, getContext());
        // Trace after a hide: page_num is 1, and showing the fragment asks for page 1. Ten records
        // arrive, the list is replaced and page_num becomes 2. A pull-up then asks for page 2, ten
        // more records are appended, and page_num becomes 3.
        borrowEngin.selectListByBorrowNid(page_num,borrowNid,new Response.Listener<BorrowInfoTendLogResponse>() {
            @Override
            public void onResponse(BorrowInfoTendLogResponse response) {
                // An answer that comes while the list view is gone (not yet made, or reset) is dropped.
                if (getView() == null) {
                    return;
                }
                if (response != null) {
                    InvestmentDetailRecord.this.handleData(response);
                } else {
                    UIUtils.showToastCommon(InvestmentDetailRecord.this.getContext(), "请求失败，请检查网络");
                }
            }
        });
    }

    private void handleData(BorrowInfoTendLogResponse response) {
        // The refresh indicator is stopped first, so it ends even when the code isn't 200 or the
        // page is empty.
        if (investmentRecLv.isRefreshing()) {
            investmentRecLv.onRefreshComplete();
        }
        if(("200").equals(response.code)){
            if (response.getModel() == null) {
                return;
            } else if (response.getModel().size() >=1){
                page_num++;
                if(isRefresh) {
                    // A refresh takes the response's list itself and builds a new adapter on it,
                    // dropping earlier pages.
                    tendlogs = response.getModel();
                    investAdapter = new BaseListViewAdapter<BorrowInfoTendLogResponse.ModelBean>(getContext(), tendlogs) {
                        @Override
                        public BaseHolder<BorrowInfoTendLogResponse.ModelBean> getHolder() {
                            return new RecordListHolder();
                        }
                    };
                    investmentRecLv.setAdapter(investAdapter);
                    Log.i("ndy投资记录",response.msg);
                }else{
                    // An append adds into tendlogs, the list the adapter was built on, then
                    // notifies the adapter. A new adapter is built only if none exists yet.
                    if(tendlogs==null){
                        tendlogs = new ArrayList<>();
                    }
                    tendlogs.addAll(response.getModel());
                    if (investAdapter == null) {
                        investAdapter = new BaseListViewAdapter<BorrowInfoTendLogResponse.ModelBean>(getContext(), tendlogs) {
                            @Override
                            public BaseHolder<BorrowInfoTendLogResponse.ModelBean> getHolder() {
                                return new RecordListHolder();
                            }
                        };
                        investmentRecLv.setAdapter(investAdapter);
                    } else {
                        investAdapter.notifyDataSetChanged();
                    }
                }
                Log.i("ndy投资记录",response.getModel().size()+"");
            }
        }else{
            // Any non-200 code shows a no-more-data toast rather than the response's msg.
            UIUtils.showToastCommon(getContext(), "没有更多数据了");
        }
    }

    private void initView() {
        // Only pull-up is enabled, so paging happens by pull-up alone. The pull-down handler just
        // sets the flag and sends no request.
        investmentRecLv.setMode(PullToRefreshBase.Mode.PULL_UP_TO_REFRESH);
        investmentRecLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

                isRefresh=true;
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                isRefresh=false;
                initData();
            }
        });
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls investmentRecLv so the list view isn't held after the fragment's view is
        // destroyed.
        ButterKnife.reset(this);
    }

    /**
     * Binds one tender record to the three text views made in initView.
     */
    public class RecordListHolder extends BaseHolder<BorrowInfoTendLogResponse.ModelBean> {
        TextView tvName;
        TextView tvAmount;
        TextView tvTime;
        View itemView;
        @Override
        public void refreshView () {
            BorrowInfoTendLogResponse.ModelBean data = getData();
            // The real name passes through AccountUtil.nameSecret before display, and the amount
            // passes through AccountUtil.DoubleToString and gets a 元 suffix.
            String name = data.getRealUser().getRealName();
            tvName.setText(AccountUtil.nameSecret(name));
            tvAmount.setText(AccountUtil.DoubleToString(data.getTendAllAcount())+"元");
            // drop the trailing seconds from the invest time
            String time = data.getInverstTime();
            // A time ending in 12:30:45 is shown ending in 12:30, so the value must have at least
            // 3 characters.
            tvTime.setText(time.substring(0,time.length()-3));

        }

        @Override
        public View initView () {
            // Inflated with no parent. The three text views are looked up once here and reused by
            // every refreshView call.
            itemView = View.inflate(InvestmentDetailRecord.this.getContext(), R.layout.item_investment_record, null);
            tvName = (TextView) itemView.findViewById(R.id.investemnt_rec_tv1);
            tvAmount = (TextView) itemView.findViewById(R.id.investemnt_rec_tv2);
            tvTime = (TextView) itemView.findViewById(R.id.investemnt_rec_tv3);
            return itemView;

        }
    }
}
