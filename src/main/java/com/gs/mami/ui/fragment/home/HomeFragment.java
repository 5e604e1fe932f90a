/*
 * Shows the home screen: a header with banners and a highlighted trial project, and below it a
 * list of the other projects loaded from the server. Each onResume resets the trial state and
 * sends a list request and a banner request. The list response goes through handleData, which
 * copies the beans into list and marks the type-2 item as the trial project. For a logged-in user
 * it then asks the coupon service for a type-3 coupon to decide whether the header shows that
 * item, and removes the item so the adapter shows only the rest. The header calls back through
 * HomeHeadListener to open details, start a trial investment or switch the activity's page, and
 * HomeListHolder renders one list row.
 */
package com.gs.mami.ui.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.Response;
import com.gs.mami.R;
import com.gs.mami.bean.borrow.BorrowListIndexBean;
import com.gs.mami.bean.borrow.BorrowSelectBannerList;
import com.gs.mami.bean.coupon.CouponByUserIdBean;
import com.gs.mami.bean.invest.ExperienceInvestBean;
import com.gs.mami.factory.BeanFactory;
import com.gs.mami.http.borrow.BorrowEngin;
import com.gs.mami.http.coupon.CouponEngin;
import com.gs.mami.http.invest.InvestEngin;
import com.gs.mami.manager.BaseApplication;
import com.gs.mami.manager.BaseFragment;
import com.gs.mami.ui.activity.home.HomeActivity;
import com.gs.mami.ui.activity.invest.InvestSuccessActivity;
import com.gs.mami.ui.activity.invest.InvestmentDetailActivity;
import com.gs.mami.ui.activity.invest.MiBabyDetailActivity;
import com.gs.mami.ui.activity.invest.TryInvestmentDetailActivity;
import com.gs.mami.ui.adapter.BaseHolder;
import com.gs.mami.ui.adapter.BaseListViewAdapter;
import com.gs.mami.ui.view.HomeFragmentHeaderView;
import com.gs.mami.ui.view.ListViewForScrollView;
import com.gs.mami.ui.view.VeticalDoubleTextView;
import com.gs.mami.utils.AccountUtil;
import com.gs.mami.utils.SharedPreferenceTools;
import com.gs.mami.utils.UIUtils;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment implements HomeFragmentHeaderView.HomeHeadListener {
    @InjectView(R.id.home_headView)
    HomeFragmentHeaderView homeHeadView;
    @InjectView(R.id.lv_home_fragment)
    ListViewForScrollView lvHomeFragment;
    @InjectView(R.id.investment_rec_lv)
    PullToRefreshScrollView investmentRecLv;
    /**
     * Request engines built in onCreateView from BeanFactory with the fragment's context; every
     * request method below assumes they already exist.
     */
    private BorrowEngin borrowEngin;
    private CouponEngin couponEngin;
    private InvestEngin investEngin;
    /**
     * borrowlist；标id集合
     */
    private List<BorrowListIndexBean.Data> borrowListResponseBeanList;
    /**
     * bannerlist集合
     */
    private List<BorrowSelectBannerList.Data> model;
    /**
     * Page and type sent with the list request; in the shown code they stay at 1 and an empty
     * string.
     */
    private long page_num = 1;
    private String type = "";
    private BaseListViewAdapter adapter;
    private boolean isPrepared;
    //tryBorrow  Nid  前往投资 需要
    private String tryborrowNid;
    /**
     * User id read from preferences under userId (default -1) by handleData when logged in;
     * goTryBorrowInvest sends it.
     */
    private long useId;
    private View view;
    /**
     * Static, so every HomeFragment instance shares it: true once the coupon check has shown the
     * trial project. onResume clears it, and so does a successful trial investment.
     */
    private static boolean isvisible = false;

    /**
     * 首页列表 非试用项目 bean集合
     */
    private List<BorrowListIndexBean.Data> list = new ArrayList<>();

    /**
     * 试用项目在列表中的位置，-1 表示没有
     */
    private int tryIndex = -1;

    /**
     * 得到Fragment 的UI
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_home, container,
                false);
        // Injection fills the @InjectView fields from the inflated root, and initView below needs
        // those fields before it can set listeners.
        ButterKnife.inject(this, view);
        Log.i("dev_trace", "HomeFragment_create");
        isPrepared = true;
        borrowEngin = BeanFactory.getImpl(BorrowEngin.class, getContext());
        investEngin = BeanFactory.getImpl(InvestEngin.class, getContext());
        couponEngin = BeanFactory.getImpl(CouponEngin.class, getContext());
        initView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // handleData sets tryIndex only when it finds a type-2 item, so without this reset a stale
        // index would remove a regular item from the new list. Clearing isvisible makes the coupon
        // check start from false.
        isvisible = false;
        tryIndex = -1;
       initData();
        Log.i("dev_trace", "homeOnResume");
    }

    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        Log.i("dev_trace", "homeOnActivityCreate");
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * 请求网络数据 设置数据
     */
    private void initData() {
        //borrowlist 项目list 分页
        borrowEngin.selectBorrowListIndex(page_num, type, new com.android.volley.Response.Listener<BorrowListIndexBean>() {
            @Override
            public void onResponse(BorrowListIndexBean response) {
                // The answer may land after the fragment left its activity.
                if (!isAdded()) {
                    return;
                }
                // A null response is reported as a network failure, and a non-200 code shows the
                // code followed by the message.
                if (null != response) {
                    if (response.code.equals("200")) {
                        handleData(response);
                    } else {
                        UIUtils.showToastCommon(getContext(), response.code + response.msg);
                    }
                } else {
                    UIUtils.showToastCommon(getContext(), "访问失败，请检查你的网络！");
                }


            }
        });

        //设置banner
        borrowEngin.selectBannerList(1, new com.android.volley.Response.Listener<BorrowSelectBannerList>() {
            @Override
            public void onResponse(BorrowSelectBannerList response) {
                if (null != response) {
                    if (response.code.equals("200")) {
                        //获取集合
                        model = response.getModel();
                        // A missing or empty banner list leaves the banners already shown in place.
                        if (model != null && model.size() > 0) {
                            homeHeadView.setBannerList(model);
                        }
                    } else {
                        UIUtils.showToastCommon(getContext(), response.code + response.msg);
                    }
                } else {
                    UIUtils.showToastCommon(getContext(), "访问失败，请检查你的网络！");
                }
            }
        });
    }

    /**
     * 初始化listview
     */
    private void initView() {
        // The header reports its clicks back to this fragment through the HomeHeadListener methods
        // below.
        homeHeadView.setHomeListener(this);
        lvHomeFragment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Positions map straight onto list because handleData removed the trial item
                // before the adapter was given the list.
                BorrowListIndexBean.Data data = list.get(position);
                // Status 6 or above counts as finished and only shows a toast; a lower status
                // opens the detail screen for that borrowNid.
                if (data.getStatus() >= 6) {
                    UIUtils.showToastCommon(getContext(),"项目已完成，\n欢迎查看其它项目");
                } else {
                    String borrowNid = data.getBorrowNid();
                    Intent intent = InvestmentDetailActivity.getReturnIntent(getActivity(), borrowNid);
                    startActivity(intent);
                }
            }
        });
    }

    private void handleData(BorrowListIndexBean response) {
        if ("200".equals(response.code)) {
            // A missing or empty model returns early, so the previous list and adapter contents
            // stay on screen.
            if (response.getModel() == null || response.getModel().size() < 1) {
                return;
            } else {
                // The same list object is cleared and refilled, because the adapter was built on
                // it.
                list.clear();
                list.addAll(response.getModel());
                // If several items have type 2, the last one decides tryborrowNid and tryIndex,
                // and each of them starts its own coupon check.
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getType() == 2) {
                        tryborrowNid = list.get(i).getBorrowNid();//试用项目id
                        tryIndex = i;
                        //当前的bean
                        final BorrowListIndexBean.Data trydata = list.get(tryIndex);
                        Log.e("head1", BaseApplication.mLoginState + "login");
                        Log.e("head2", isvisible + "");
                        // Logged in: the trial item is shown only if the user holds a type-3
                        // coupon, which is checked asynchronously. Logged out: the trial item is
                        // hidden at once.
                        if (BaseApplication.mLoginState) {
                            useId = SharedPreferenceTools.getLong(getContext(), "userId", -1);
                            //查询用户的优惠券
                            couponEngin.selectCouponByUserId(useId, -1, 1, new com.android.volley.Response.Listener<CouponByUserIdBean>() {
                                @Override
                                public void onResponse(CouponByUserIdBean response) {
                                    // A null or non-200 coupon response leaves the header as it
                                    // was.
                                    if (null != response) {
                                        if ("200".equals(response.code)) {
                                            List<CouponByUserIdBean.ModelBean> modelTry = response.getModel();
                                            if (modelTry != null && modelTry.size() >= 1) {
                                                // For coupon types [1, 3], the second entry shows
                                                // the trial item and sets isvisible, so the check
                                                // after the loop leaves it shown. For [1] alone, the
                                                // flag stays false from onResume and the item is
                                                // hidden.
                                                for (CouponByUserIdBean.ModelBean m : modelTry) {
                                                    if (m.getType() == 3) {
                                                        //显示试用项目的标志
                                                        homeHeadView.setTryBorrow(trydata, true);
                                                        setIsvisible(true);
                                                        Log.e("head3", isvisible + "");
                                                    }
                                                }
                                                //循环完毕isvisible仍然为false，说明没有试用券，去掉试用标志
                                                if (!isvisible()) {
                                                    Log.e("head4", isvisible + "");
                                                    homeHeadView.setTryBorrow(null, false);
                                                }
                                            } else {
                                                // No coupon at all: no trial coupon either.
                                                homeHeadView.setTryBorrow(null, false);
                                            }
                                        }
                                    }
                                }
                            });
                        } else {//没有登录
                            homeHeadView.setTryBorrow(null, false);
                        }
                    }
                }
                //去掉试用项目
                if (-1 != tryIndex) {
                    list.remove(tryIndex);
                }
                // The adapter is built once over list; later loads change that list in place and
                // only notify the adapter.
                if (adapter == null)  {
                    adapter = new BaseListViewAdapter<BorrowListIndexBean.Data>(getContext(), list) {
                        @Override
                        public BaseHolder<BorrowListIndexBean.Data> getHolder() {
                            return new HomeListHolder();
                        }
                    };

                    lvHomeFragment.setAdapter(adapter);
                }
                else {
                    adapter.notifyDataSetChanged();
                }
            }
        } else {
            UIUtils.showToastCommon(getContext(), response.code + response.msg);
        }
    }


    @Override
    public void goMamiDetail() {
        startActivity(new Intent(getContext(), MiBabyDetailActivity.class));
    }

    @Override
    public void goMamiInvest() {
        UIUtils.showToastCommon(getContext(), "妈咪包转入");
    }

    @Override
    public void goTryBorrowDetail() {
        // tryborrowNid comes from the latest handleData run that found a type-2 item.
        startActivity(TryInvestmentDetailActivity.getReturnIntent(getContext(), tryborrowNid));
    }

    /**
     * 前往体验项目投资
     */
    @Override
    public void goTryBorrowInvest() {

        // useId is the value handleData read while logged in. On code 200 the trial flag is
        // cleared before the success screen opens with the result model and the tag actionTry.
        investEngin.experienceInvest(useId, new Response.Listener<ExperienceInvestBean>() {
            @Override
            public void onResponse(ExperienceInvestBean response) {
                if (!isAdded()) {
                    return;
                }
                if (null != response) {
                    if ("200".equals(response.code)) {
                        setIsvisible(false);
                        startActivity(InvestSuccessActivity.getReturnIntent(getContext(), response.getModel(), "actionTry"));
                    } else {
                        UIUtils.showToastCommon(getContext(), response.code + response.msg);
                    }


                }
            }
        });
    }

    /**
     * Casts the hosting activity to HomeActivity and switches it to page 1.
     */
    @Override
    public void goInvestmentFragment() {
        ((HomeActivity) getActivity()).setPage(1);
    }


    /**
     * Row view for one non-trial project: initView inflates item_home and keeps its child views,
     * and refreshView fills them from the bound bean.
     */
    public class HomeListHolder extends BaseHolder<BorrowListIndexBean.Data> {
        /**
         * 利率控件，头年化利率
         */
        private TextView tvrate;
        /**
         * startCash,起投金额、singleCash，单笔金额
         */
        private VeticalDoubleTextView startCash, singlecash;
        /**
         * 标签1、2
         */
        private TextView tvlabe1, tvlabe2;

        /**
         * borrowName，项目标题
         */
        private TextView tvborrname;

        /**
         * 期限
         */
        private TextView tvterm;
        private View view;

        /**
         * 得到向应的Item View
         */
        @Override
        public View initView() {
            view = View.inflate(HomeFragment.this.getContext(),
                    R.layout.item_home, null);
            tvrate = (TextView) view.findViewById(R.id.home_item_tv_rate);
            startCash = (VeticalDoubleTextView) view.findViewById(R.id.home_item_start_cash);
            singlecash = (VeticalDoubleTextView) view.findViewById(R.id.home_item_single_cash);
            tvlabe1 = (TextView) view.findViewById(R.id.tv_label1);
            tvlabe2 = (TextView) view.findViewById(R.id.tv_label2);
            tvborrname = (TextView) view.findViewById(R.id.tv_home_item_name);
            tvterm = (TextView) view.findViewById(R.id.tv_term_time);
            return view;
        }

        /**
         * 实现布局间接各元素
         */
        @Override
        public void refreshView() {
            BorrowListIndexBean.Data data = getData();
            // A null bean leaves the row's views as they were.
            if (data != null) {
                //填充头部分值
                tvrate.setText(AccountUtil.DoubleToString(data.getRate()));
                //单笔最高金额
                singlecash.setTextTop(AccountUtil.DoubleToString(data.getMaxInvestAmount()));
                //起投金额
                startCash.setTextTop(AccountUtil.DoubleToString(data.getMinInvestAmount()));
                //项目标题
                tvborrname.setText(data.getBorrowName());
                //lable 标签
                String lables = data.getLabels();
                // "a,b" puts "a" in the first label and "b" in the second; parts after the second
                // are ignored, and "a," leaves the second empty. Without a comma the second label
                // is hidden.
                if (lables.contains(",")) {
                    String[] lableArray = lables.split(",", -1);
                    //tv 取标签
                    tvlabe1.setText(lableArray[0]);
                    tvlabe2.setText(lableArray[1]);
                    tvlabe2.setVisibility(View.VISIBLE);
                } else {
                    //tv 取标签
                    tvlabe1.setText(lables);
                    tvlabe2.setVisibility(View.GONE);
                }
                //期限
                tvterm.setText("期限" + data.getTermTime()
                        + getTimeType(data.getTimeType()));

            }
        }

        /**
         * 根据期限类型显示：1天 2周 3月 4年
         */
        private String getTimeType(long type) {
            // Any type other than 1 to 4 gives an empty unit, so a term of 3 with type 3 reads
            // 期限3月, while type 5 gives 期限3.
            String strType = "";
            if (type == 1)
                strType = "天";
            else if (type == 2)
                strType = "周";
            else if (type == 3)
                strType = "月";
            else if (type == 4)
                strType = "年";
            return strType;
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Static accessors for the shared flag; the coupon callback and goTryBorrowInvest change it
     * through setIsvisible.
     */
    public static boolean isvisible() {
        return isvisible;
    }

    public static void setIsvisible(boolean Isvisible) {
        isvisible = Isvisible;
    }

}
