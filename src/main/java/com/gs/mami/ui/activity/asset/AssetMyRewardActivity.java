/*
 * Shows the signed-in user's coupons as a paged pull-to-refresh list, and lets an experience
 * coupon be spent from its row. onCreate binds the views, creates the coupon and invest engines,
 * then loads the first page. Pulling down reloads from page 1, and pulling up fetches the next
 * page. pageNumber and isRefresh are shared between the pull listener and the response callback.
 * Each response either replaces the list and its adapter or appends to the list. CouponHolder
 * draws each row, picking colours, labels and the time field from the coupon's status and type.
 */
package com.gs.mami.ui.activity.asset;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.Response;
import com.gs.mami.R;
import com.gs.mami.bean.coupon.CouponByUserIdBean;
import com.gs.mami.bean.invest.ExperienceInvestBean;
import com.gs.mami.factory.BeanFactory;
import com.gs.mami.http.coupon.CouponEngin;
import com.gs.mami.http.invest.InvestEngin;
import com.gs.mami.manager.BaseActivity;
import com.gs.mami.ui.activity.invest.InvestSuccessActivity;
import com.gs.mami.ui.adapter.BaseHolder;
import com.gs.mami.ui.adapter.BaseListViewAdapter;
import com.gs.mami.ui.fragment.home.HomeFragment;
import com.gs.mami.utils.AccountUtil;
import com.gs.mami.utils.DateUtils;
import com.gs.mami.utils.UIUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nonobank.common.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class AssetMyRewardActivity extends BaseActivity {

    @InjectView(R.id.iv_finish)
    ImageView ivFinish;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.lv_red)
    PullToRefreshListView lvRed;
    /**
     * Next page to request. It starts at 1, is reset to 1 on pull-down, and is advanced only after
     * a non-empty page arrives.
     */
    private int pageNumber = 1;
    private CouponEngin couponEngin;
    private InvestEngin investEngin;
    /**
     * Stays null until the first non-empty page. It is rebuilt on every refresh and reused when a
     * page is appended.
     */
    private BaseListViewAdapter<CouponByUserIdBean.ModelBean> adpter;
    private List<CouponByUserIdBean.ModelBean> list = new ArrayList<>();
    /**
     * True means the next response replaces the list. It starts true so the first load builds the
     * adapter, and each pull listener sets it before its request.
     */
    private boolean isRefresh=true;
    /**
     * Read from preferences on every load. The holder's use-now request reuses this value.
     */
    private long userId;

    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_asset_my_reward);
        ButterKnife.inject(this);
        // Both engines must exist before initData, which calls couponEngin straight away.
        couponEngin = BeanFactory.getImpl(CouponEngin.class, mContext);
        investEngin = BeanFactory.getImpl(InvestEngin.class, mContext);
        initData();
        initView();
        initListener();
    }

    private void initListener() {
        ivFinish.setOnClickListener(this);
        // BOTH enables pull-down and pull-up, which drive the two callbacks below.
        lvRed.setMode(PullToRefreshBase.Mode.BOTH);
        lvRed.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                isRefresh=true;
                // Resetting to 1 before initData makes the request fetch the first page again, and
                // the response then replaces the whole list.
                pageNumber=1;
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // pageNumber is left where the last success put it, so after page 1 has loaded
                // this asks for page 2.
                isRefresh=false;
                initData();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_finish:
                finish();
                break;
        }
    }

    private void initView() {
        tvTitle.setText("我的奖励");
        lvRed.getRefreshableView().setDivider(new ColorDrawable(UIUtils.getColor(R.color.util_area_gray)));
        lvRed.getRefreshableView().setDividerHeight(UIUtils.dip2px(12));
    }

    private void initData() {
        // A missing id falls back to 0, and that value is still sent with the request.
        userId = PreferencesUtils.getLong(mContext, "userId", 0);
        couponEngin.selectCouponByUserId(userId, pageNumber, 0, new Response.Listener<CouponByUserIdBean>() {
            @Override
            public void onResponse(CouponByUserIdBean response) {
                if (response != null) {
                    // The pull indicator is stopped only when a pull started this load; the first
                    // load from onCreate has none to stop.
                    if (lvRed.isRefreshing()) {
                        lvRed.onRefreshComplete();
                    }
                    if ("200".equals(response.code)) {
                        // An empty or null page leaves pageNumber and the current list unchanged,
                        // so a later pull-up asks for the same page again.
                        if (response.getModel() == null || response.getModel().size() < 1) {
                            UIUtils.showToastCommon(mContext, "没有更多数据了");
                        } else {
                            // Advanced before the list is updated. Loading page 1 moves it to 2,
                            // so the next pull-up requests page 2, and once that arrives it moves
                            // to 3.
                            pageNumber++;
                            if (isRefresh){
                                // The response's own list becomes the backing list, and a new
                                // adapter over it is set, dropping rows from earlier pages.
                                list=response.getModel();
                                adpter=new BaseListViewAdapter<CouponByUserIdBean.ModelBean>(mContext,list) {
                                    @Override
                                    public BaseHolder<CouponByUserIdBean.ModelBean> getHolder() {
                                        return new CouponHolder();
                                    }
                                };
                                lvRed.setAdapter(adpter);
                            }else{
                                if (list == null) {
                                    list = new ArrayList<CouponByUserIdBean.ModelBean>();
                                }
                                // Appends the new page after the rows already shown.
                                list.addAll(response.getModel());
                            // A pull-up can succeed before any adapter exists, for example when
                            // the first load returned nothing, so one is built here over the
                            // combined list.
                            if (adpter == null) {
                                adpter = new BaseListViewAdapter<CouponByUserIdBean.ModelBean>(mContext, list) {
                                    @Override
                                    public BaseHolder<CouponByUserIdBean.ModelBean> getHolder() {
                                        return new CouponHolder();
                                    }
                                };
                                lvRed.setAdapter(adpter);
                            } else{
                                adpter.notifyDataSetChanged();
                            }
                            }

                        }
                    } else {
                        // For a non-200 code, the code and message are shown joined with no
                        // separator; code 500 with msg X shows as 500X.
                        UIUtils.showToastCommon(mContext, response.code + response.msg);
                    }
                } else {
                    // A null response still ends the pull indicator, so the list is not left
                    // refreshing.
                    lvRed.onRefreshComplete();
                }

            }
        });
    }

    /**
     * Renders one coupon row. initView inflates the row layout and binds its views, and
     * refreshView then fills them from the row's ModelBean, so initView has to run first.
     */
    public class CouponHolder extends BaseHolder<CouponByUserIdBean.ModelBean> {
        private View itemview;
        private LinearLayout llLeft;
        private TextView mTv_invest_ticket_lt;
        private TextView mTv_invest_ticket_lb;
        private TextView mTv_ticket_title;
        private TextView mTv_ticket_content;
        private TextView mTv_ticket_use_time;
        private TextView mTv_ticket_time;
        private TextView mTv_use_immediate;
        private ImageView ivRight;
        private CouponByUserIdBean.ModelBean data;

        @Override
        public void refreshView() {
            // Nothing is drawn when the row's data is null. A status other than 1, 2 or 3 leaves
            // the row as it was last drawn.
            data = getData();
            if (data != null) {
                long  status = data.getStatus();
                long endTime = data.getEndTime();
                double discountValue = data.getDiscountValue();
                long type = data.getType();
                long useTime = data.getUseTime();
                double minPrice = data.getMinPrice();
                long sourceFrom = data.getSourceFrom();
                String fromMobile = data.getFromMobile();
                // The amount is shown after the yuan sign, formatted by
                // AccountUtil.DoubleToString.
                mTv_invest_ticket_lt.setText("￥" + AccountUtil.DoubleToString(discountValue));
                // Status 1: normal colours, use-now enabled and the right image hidden. The
                // background is red for type 2 and orange for type 3.
                if (status == 1) {
                    ivRight.setVisibility(View.GONE);
                    setUnUsedColor();
                    mTv_use_immediate.setEnabled(true);
                    // Valid and expired coupons show their end time. Used ones show useTime.
                    mTv_ticket_time.setText(DateUtils.getFormatDate(endTime));
                    mTv_ticket_use_time.setText("有效期至：");
                    if(type==2){
                        llLeft.setBackgroundDrawable(UIUtils.getDrawable(R.mipmap.asset_invest_ticket_red));
                    }else if (type==3){
                        llLeft.setBackgroundDrawable(UIUtils.getDrawable(R.mipmap.asset_invest_ticket_orange));
                    }
                    type(type, minPrice, sourceFrom, fromMobile);
                } else if (status == 2) {
                    // Status 2: greyed out with use-now disabled, the right image shown and the
                    // use time displayed.
                    setUsedColor();
                    llLeft.setBackgroundDrawable(UIUtils.getDrawable(R.mipmap.asset_invest_ticket_gray));
                    ivRight.setVisibility(View.VISIBLE);
                    mTv_ticket_time.setText(DateUtils.getFormatDate(useTime));
                    mTv_ticket_use_time.setText("使用时间：");
                    mTv_use_immediate.setEnabled(false);
                    type(type, minPrice, sourceFrom, fromMobile);
                } else if (status == 3) {
                    //过期
                    setUsedColor();
                    // Status 3 also greys the row, but it swaps the right image for the expired
                    // one and shows the end time.
                    llLeft.setBackgroundDrawable(UIUtils.getDrawable(R.mipmap.asset_invest_ticket_gray));
                    ivRight.setVisibility(View.VISIBLE);
                    ivRight.setImageResource(R.mipmap.asset_ticket_has_out);
                    mTv_ticket_time.setText(DateUtils.getFormatDate(endTime));
                    mTv_ticket_use_time.setText("过期时间：");
                    type(type, minPrice, sourceFrom, fromMobile);
                }
            }
        }

        private void setUnUsedColor() {
            mTv_ticket_title.setTextColor(UIUtils.getColor(R.color.forget_password_gray));
            mTv_ticket_content.setTextColor(UIUtils.getColor(R.color.login_black));
            mTv_ticket_use_time.setTextColor(UIUtils.getColor(R.color.login_orange));
            mTv_use_immediate.setTextColor(UIUtils.getColor(R.color.login_orange));
            mTv_ticket_time.setTextColor(UIUtils.getColor(R.color.login_black));
        }

        /**
         * Sets the texts that depend on coupon type, after the status branch has chosen colours.
         * Types other than 2 and 3 leave these texts unchanged.
         */
        private void type(long type, double minPrice, long sourceFrom, String fromMobile) {
            if (type == 2) {
                // Type 2 hides the use-now button; only type 3 makes it visible.
                mTv_use_immediate.setVisibility(View.GONE);
                mTv_invest_ticket_lb.setText("红包券");
                // The cast truncates the minimum amount, so 100.9 shows as 100.
                mTv_ticket_content.setText("单笔投资满" + (int) minPrice + "元可用\n适用于米日赚，米月赚投资抵扣");
                // Source codes other than 1, 4 and 5 leave the title as it was.
                if (sourceFrom == 1) {
                    //注册
                    mTv_ticket_title.setText("新用户注册专享");
                } else if (sourceFrom == 4) {
                    //绑卡
                    mTv_ticket_title.setText("新用户绑卡专享");
                } else if (sourceFrom == 5) {
                    //分享
                    mTv_ticket_title.setText("好友分享" + signPhone(fromMobile));
                }
            } else if (type == 3) {
                mTv_use_immediate.setVisibility(View.VISIBLE);
                mTv_invest_ticket_lb.setText("体验券");
                mTv_ticket_title.setText("新手专享");
                mTv_ticket_content.setText("只适用于体验标\n到期后可获得利息收益");

            }
        }

        /**
         * One fixed grey for all five texts, shared by used and expired rows.
         */
        private void setUsedColor() {
            mTv_ticket_content.setTextColor(Color.parseColor("#cccccc"));
            mTv_ticket_title.setTextColor(Color.parseColor("#cccccc"));
            mTv_ticket_time.setTextColor(Color.parseColor("#cccccc"));
            mTv_ticket_use_time.setTextColor(Color.parseColor("#cccccc"));
            mTv_use_immediate.setTextColor(Color.parseColor("#cccccc"));
        }

        /**
         * Replaces the characters at indexes 3 to 6 with '*', so abcdefghijk becomes abc****hijk.
         * The input needs at least seven characters.
         */
        private String signPhone(String fromMobile) {
            char[] chars = fromMobile.toCharArray();
            chars[3] = '*';
            chars[4] = '*';
            chars[5] = '*';
            chars[6] = '*';
            return new String(chars);
        }


        @Override
        public View initView() {
            // bindViews has to follow inflation because it searches itemview.
            itemview = View.inflate(mContext, R.layout.item_red_bag_ticket, null);
            bindViews();
            return itemview;
        }

        private void bindViews() {
            llLeft = (LinearLayout) itemview.findViewById(R.id.ll_left);
            mTv_invest_ticket_lt = (TextView) itemview.findViewById(R.id.tv_invest_ticket_lt);
            mTv_invest_ticket_lb = (TextView) itemview.findViewById(R.id.tv_invest_ticket_lb);
            mTv_ticket_title = (TextView) itemview.findViewById(R.id.tv_ticket_title);
            mTv_ticket_content = (TextView) itemview.findViewById(R.id.tv_ticket_content);
            mTv_ticket_use_time = (TextView) itemview.findViewById(R.id.tv_ticket_use_time);
            mTv_ticket_time = (TextView) itemview.findViewById(R.id.tv_ticket_time);
            mTv_use_immediate = (TextView) itemview.findViewById(R.id.tv_use_immediate);
            ivRight = (ImageView) itemview.findViewById(R.id.img_ticket_right);
            // Set once per inflated row. The request sends the activity's userId, not any value
            // from the row's coupon.
            mTv_use_immediate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    investEngin.experienceInvest(userId, new Response.Listener<ExperienceInvestBean>() {
                        @Override
                        public void onResponse(ExperienceInvestBean response) {
                            if(response!=null ){
                                // On success, HomeFragment's flag is set and the success screen
                                // opens with the returned model and the tag actionTry. Other codes
                                // show the code plus message, and a null response shows nothing.
                                if("200".equals(response.code)){
                                    HomeFragment.setIsvisible(false);
                                    startActivity(InvestSuccessActivity.getReturnIntent(mContext, response.getModel(), "actionTry"));
                                }else{
                                    UIUtils.showToastCommon(mContext, response.code+response.msg);
                                }
                            }
                        }
                    });
                }
            });
        }
    }
}
