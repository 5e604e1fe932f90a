/*
 * Shows a pageable list of borrowing projects. The first page reloads on every resume and on
 * pull-down, and pull-up appends the next page. Each load goes through BorrowEngin.borrowLists,
 * and a non-null response lands in handleData, which advances page_num, replaces or extends the
 * shared list, sorts it by status and binds it to an adapter whose rows are BorrowListHolder
 * instances. isRefresh is set just before each request and tells handleData whether to replace or
 * append. Tapping a row opens the project's detail screen unless its status is 6 or more.
 */
package com.gs.mami.ui.fragment.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.Response;
import com.gs.mami.R;
import com.gs.mami.bean.borrow.BorrowInvestmentListBean;
import com.gs.mami.factory.BeanFactory;
import com.gs.mami.http.borrow.BorrowEngin;
import com.gs.mami.manager.BaseApplication;
import com.gs.mami.manager.BaseFragment;
import com.gs.mami.ui.activity.invest.InvestmentDetailActivity;
import com.gs.mami.ui.adapter.BaseHolder;
import com.gs.mami.ui.adapter.BaseListViewAdapter;
import com.gs.mami.ui.view.CustomProgressBar;
import com.gs.mami.utils.AccountUtil;
import com.gs.mami.utils.UIUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * @desc: 投资理财Fragment
 */
public class InvestmentFragment extends BaseFragment {
    //第几页
    private long page_num = 1L;
    //投标类型
    private String type = "3";
    //信息集合
    private List<BorrowInvestmentListBean.ListBean> borrowListResponseBeanList = new ArrayList<>();
    //数据适配器
    private BaseListViewAdapter<BorrowInvestmentListBean.ListBean> adapter;

    /**
     * Root of the inflated layout, kept for the fragment's lifetime.
     */
    private View view;
    @InjectView(R.id.investment_fragment_plist)
    PullToRefreshListView investmentFragmentPlist;
    @InjectView(R.id.iv_finish)
    ImageView ivFinish;
    @InjectView(R.id.tv_title)
    TextView tvTitle;

    private boolean isPrepared;
    /**
     * True for a first-page load (resume or pull-down) and false for pull-up; handleData reads it
     * to choose between replacing and appending, and to toast only when a load-more comes back
     * empty.
     */
    private boolean isRefresh = true;
    //总金额
    private String borrowAmount;

    /**
     * Holds the timer most recently started by a row's startCountTime; each call replaces it.
     */
    private CountDownTimer countDownTimer;
    /**
     * Set in onCreateView, which runs before onResume, so the first load in onResume can use it.
     */
    private BorrowEngin borrowEngin;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_investment, container, false);
        // Injection must come before initView, which dereferences the bound views.
        ButterKnife.inject(this, view);
        Log.i("TAG","InvestFragment_create");
        isPrepared = true;
        borrowEngin = BeanFactory.getImpl(BorrowEngin.class, getContext());
        // Built before any load, since handleData sorts with it.
        initComparator();
        initView();
        return view;
    }
    /*排序比较器*/
    private Comparator<BorrowInvestmentListBean.ListBean> comparator;
    /**
     * Orders projects by ascending status, so a status-4 row sorts above a status-6 one; equal
     * statuses compare as 0, and because Collections.sort is stable those rows keep the order the
     * server sent.
     */
    private void initComparator() {
        comparator = new Comparator<BorrowInvestmentListBean.ListBean>() {
            @Override
            public int compare(BorrowInvestmentListBean.ListBean lhs, BorrowInvestmentListBean.ListBean rhs) {
                if (lhs.getStatus() != rhs.getStatus()){
                    return (int) (lhs.getStatus()-rhs.getStatus());
                }
                return 0;
            }
        };
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        Log.i("TAG","investOnActivityCreate");
        super.onActivityCreated(savedInstanceState);

    }

    private void initView() {
        tvTitle.setText("投资理财");
        ivFinish.setVisibility(View.INVISIBLE);
        investmentFragmentPlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row positions are one ahead of list indexes here, so the first data row,
                // position 1, maps to index 0.
                BorrowInvestmentListBean.ListBean model = borrowListResponseBeanList.get(position - 1);
                // Status 6 and above gets only a toast; lower statuses open the detail screen for
                // the row's borrowNid.
                if (model.getStatus() >= 6L) {
                    UIUtils.showToastCommon(getContext(), "项目已完成，欢迎查看其它项目");
                } else {
                    String borrowNid = model.getBorrowNid();
                    Intent intent = InvestmentDetailActivity.getReturnIntent(getActivity(), borrowNid);
                    startActivity(intent);
                }

            }
        });
        // BOTH enables pull-down and pull-up, which are wired to the two callbacks below.
        investmentFragmentPlist.setMode(PullToRefreshBase.Mode.BOTH);
        investmentFragmentPlist.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                isRefresh = true;
                // Pull-down restarts at page 1; pull-up keeps the current page_num, which already
                // points one past the last page loaded.
                page_num = 1L;
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                isRefresh = false;
                initData();
            }
        });
    }


    private void initData() {
        if (BaseApplication.mLoginState) {
        }
        // The call is asynchronous: the result arrives later in onResponse, which hands a non-null
        // body to handleData.
        borrowEngin.borrowLists(page_num, type, new Response.Listener<BorrowInvestmentListBean>() {
            @Override
            public void onResponse(BorrowInvestmentListBean response) {
                if (response != null) {
                    handleData(response);
                } else {
                    UIUtils.showToastCommon(getContext(), "访问失败，请检查你的网络！");
                    // A failed request ends the pull too, so the spinner stops.
                    investmentFragmentPlist.onRefreshComplete();
                }
            }
        });
    }

    private void handleData(BorrowInvestmentListBean response) {
        // Ends the pull animation whether or not the page turns out to have data.
        if (investmentFragmentPlist.isRefreshing()) {
            investmentFragmentPlist.onRefreshComplete();
        }
        if ("200".equals(response.code)) {
            // An empty or missing page returns before page_num++, so the next pull-up asks for the
            // same page again.
            if (response.getModel() == null || response.getModel().size() < 1) {
                //没有更多数据了
                if (!isRefresh) {
                    UIUtils.showToastCommon(getContext(), "没有更多数据了");
                }
                return;
            }
            // Advanced only after a non-empty page: once page 1 arrives page_num is 2, which is
            // what the next pull-up requests.
            page_num++;
            if (isRefresh) {
                // A first-page load discards whatever was shown and builds a fresh adapter around
                // the new list.
                borrowListResponseBeanList = response.getModel();
                Collections.sort(borrowListResponseBeanList,comparator);
                adapter = new BaseListViewAdapter<BorrowInvestmentListBean.ListBean>(getContext(), borrowListResponseBeanList) {
                    @Override
                    public BaseHolder<BorrowInvestmentListBean.ListBean> getHolder() {
                        return new BorrowListHolder();
                    }
                };
                investmentFragmentPlist.setAdapter(adapter);
            } else {
                if (borrowListResponseBeanList == null) {
                    borrowListResponseBeanList = new ArrayList<>();
                }
                // Appends and then re-sorts the whole list, so rows of a new page are placed among
                // earlier rows by status instead of staying at the bottom.
                borrowListResponseBeanList.addAll(response.getModel());
                Collections.sort(borrowListResponseBeanList,comparator);
                if (adapter == null) {
                    adapter = new BaseListViewAdapter<BorrowInvestmentListBean.ListBean>(getContext(), borrowListResponseBeanList) {
                        @Override
                        public BaseHolder<BorrowInvestmentListBean.ListBean> getHolder() {
                            return new BorrowListHolder();
                        }
                    };
                    investmentFragmentPlist.setAdapter(adapter);
                } else {
                    // Reuses the existing adapter and only signals that its data changed.
                    adapter.notifyDataSetChanged();
                }

            }
        } else {
            // Any code other than "200" is shown to the user as the server's code and message
            // joined together.
            UIUtils.showToastCommon(getContext(), response.code + response.msg);
        }

    }


    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads page 1 from scratch, replacing the list built by earlier pages.
        page_num = 1L;
        isRefresh=true;
        initData();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }





    /**
     * Binds one list row: initView inflates the row layout and looks up its views once, and
     * refreshView fills them from the holder's current data.
     */
    public class BorrowListHolder extends BaseHolder<BorrowInvestmentListBean.ListBean> {
        private TextView investmentItemTvBorrowName;
        private TextView investmentItemTvRate;
        private TextView investmentItemTvTime;
        private CustomProgressBar investmentItemProgressBar;
        private TextView tvRemind;
        private BorrowInvestmentListBean.ListBean data;
        private long status;
        private double investProgress;
        private ImageView ivRightTop;
        private TextView tvPer;
        private TextView investmentItemTvBorrowAmount;
        private TextView tvlabe1;


        @Override
        public void refreshView() {
            data = getData();
            // data is reread from getData on each bind, and status and investProgress are
            // overwritten from it below.
            tvlabe1.setText(data.getLabel());
            investmentItemTvBorrowName.setText(data.getBorrowName());
            investmentItemTvRate.setText(AccountUtil.DoubleToString(data.getRate()));

            investmentItemTvTime.setText(data.getTermTime() + getTimeType(data.getTimeType()));
            // Writes the fragment's borrowAmount field, which all rows share, so it holds the
            // value of the last row bound.
            borrowAmount = AccountUtil.parseNum(data.getBorrowAmount());
            status = data.getStatus();

            investProgress = data.getInvestProgress();
            // Drops a trailing ".00" for display: "12.00" becomes "12", while "12.50" is shown as
            // is.
            if (borrowAmount.endsWith(".00")) {
                investmentItemTvBorrowAmount.setText("总额" + borrowAmount.substring(0, borrowAmount.length() - 3) + "万元");
            } else {
                investmentItemTvBorrowAmount.setText("总额" + borrowAmount + "万元");
            }
            // Status 2 or 3 hides the progress bar and shows the corner image; 6 and above greys
            // the rate, sets progress -1 and a completed background; 4 or 5 shows a live progress
            // bar; any other status leaves these views as they were.
            if (status == 2L || status == 3L) {
                investmentItemProgressBar.setVisibility(View.GONE);
                ivRightTop.setVisibility(View.VISIBLE);
                investmentItemTvRate.setTextColor(UIUtils.getColor(R.color.login_orange));
                tvPer.setTextColor(UIUtils.getColor(R.color.login_orange));

            } else if (status >= 6L) {
                investmentItemTvRate.setTextColor(Color.parseColor("#999999"));
                tvPer.setTextColor(Color.parseColor("#999999"));
                ivRightTop.setVisibility(View.GONE);
                investmentItemProgressBar.setVisibility(View.VISIBLE);
                investmentItemProgressBar.setmProgress(-1);
                investmentItemProgressBar.setBackgroundDrawable(InvestmentFragment.this.getResources().getDrawable(R.mipmap.done));
            } else if (status == 4L || status == 5L) {
                investmentItemTvRate.setTextColor(UIUtils.getColor(R.color.login_orange));
                tvPer.setTextColor(UIUtils.getColor(R.color.login_orange));
                ivRightTop.setVisibility(View.GONE);
                investmentItemProgressBar.setVisibility(View.VISIBLE);
                // Between 99 and 100 exclusive the value is truncated, so 99.6 shows 99 rather
                // than a rounded 100; between 0 and 1 it shows 1, so 0.3 is not rounded to 0;
                // anything else is rounded, 45.5 giving 46.
                if (investProgress < 100 && investProgress > 99) {
                    investmentItemProgressBar.setmProgress((int) investProgress);
                } else if (investProgress < 1 && investProgress > 0) {
                    investmentItemProgressBar.setmProgress(1);
                } else {
                    investmentItemProgressBar.setmProgress((int) Math.round(data.getInvestProgress()));
                }
                // Clears the completed background that a status-6 binding may have set on this
                // view.
                investmentItemProgressBar.setBackgroundDrawable(null);
            }
        }

        /**
         * Maps unit codes 1 to 4 onto the unit character appended to the term; any other code
         * yields an empty string.
         */
        private String getTimeType(long type) {
            String strType = "";
            if (type == 1) {
                strType = "天";
            } else if (type == 2) {
                strType = "周";
            } else if (type == 3) {
                strType = "月";
            } else if (type == 4) {
                strType = "年";
            }
            return strType;
        }

        @Override
        public View initView() {
            View view = View.inflate(InvestmentFragment.this.getContext(), R.layout.fragment_investment_item, null);
            investmentItemTvBorrowName = (TextView) view.findViewById(R.id.investment_item_tv_borrowName);
            investmentItemTvRate = (TextView) view.findViewById(R.id.investment_item_tv_rate);
            investmentItemTvTime = (TextView) view.findViewById(R.id.investment_item_tv_time);
            tvlabe1 = (TextView) view.findViewById(R.id.tv_invest_lable1);
            investmentItemProgressBar = (CustomProgressBar) view.findViewById(R.id.investment_item_progressBar);
            tvRemind = (TextView) view.findViewById(R.id.tv_remind);
            ivRightTop = (ImageView) view.findViewById(R.id.iv_right_top);
            tvPer = (TextView) view.findViewById(R.id.percent);
            investmentItemTvBorrowAmount = (TextView) view.findViewById(R.id.investment_item_tv_borrowAmount);
            // The handler only changes this row's text and background on screen.
            tvRemind.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tvRemind.setText("已关注");
                    tvRemind.setBackgroundResource(R.mipmap.investment_open_gray);

                }
            });
            return view;
        }

        public void startCountTime(long time) {
            // Counts down from time milliseconds, writing the remaining milliseconds into tvRemind
            // once per second; onFinish does nothing.
            countDownTimer = new CountDownTimer(time, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    tvRemind.setText(millisUntilFinished + "");
                }

                @Override
                public void onFinish() {

                }
            };
            countDownTimer.start();
        }
    }
}
