/*
 * Shows the user's bonuses as a paged pull-to-refresh list, and lets a bonus with status 1 be
 * shared through a web page. onCreate binds the views, gets the BonusEngin and loads page one.
 * Pulling down reloads from page one and replaces the rows, while pulling up appends the next
 * page. The refresh listener and the list callback in initData share pageNumber, isRefresh, list
 * and adapter, and BonusListHolder draws each row according to its bean's status.
 */
package com.gs.mami.ui.activity.asset;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.Response;
import com.gs.mami.R;
import com.gs.mami.bean.bonus.BonusListBean;
import com.gs.mami.bean.bonus.ShareBonusByIdBean;
import com.gs.mami.factory.BeanFactory;
import com.gs.mami.http.bonus.BonusEngin;
import com.gs.mami.manager.BaseActivity;
import com.gs.mami.ui.activity.webview.WebViewBaseActivity;
import com.gs.mami.ui.adapter.BaseHolder;
import com.gs.mami.ui.adapter.BaseListViewAdapter;
import com.gs.mami.utils.DateUtils;
import com.gs.mami.utils.SharedPreferenceTools;
import com.gs.mami.utils.UIUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class AssetShareRedActivity extends BaseActivity{
    @InjectView(R.id.iv_finish)
    ImageView ivFinish;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.lv_share)
    PullToRefreshListView lvShare;
    /**
     * Backing data for the adapter: a refresh load replaces it, a load-more appends to it, and the
     * item click handler reads it.
     */
    private List<BonusListBean.ModelBean> list;
    private long userId;
    /**
     * Next page to request; it advances only after a successful non-empty page and is reset to 1
     * on pull-down.
     */
    private int pageNumber = 1;
    /**
     * True makes the next successful page replace the list and adapter, and false makes it append.
     * It starts true so the first load from onCreate replaces.
     */
    private boolean isRefresh = true;
    private BaseListViewAdapter<BonusListBean.ModelBean> adapter;
    private BonusEngin bonusEngin;

    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_asset_share_red);
        // Must follow setContentView, since the views are looked up in the inflated content.
        ButterKnife.inject(this);
        bonusEngin = BeanFactory.getImpl(BonusEngin.class, mContext);
        initView();
        initData();
        initListener();
    }

    private void initListener() {
        ivFinish.setOnClickListener(this);
        // BOTH enables pull-down, handled by onPullDownToRefresh, and pull-up, handled by
        // onPullUpToRefresh.
        lvShare.setMode(PullToRefreshBase.Mode.BOTH);
        lvShare.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Reset before initData so the request asks for page 1 and the result replaces the
                // current rows.
                pageNumber = 1;
                isRefresh = true;
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // pageNumber is left as it is: it was already advanced past the last loaded page,
                // so initData fetches the next one.
                isRefresh = false;
                initData();
            }
        });
        lvShare.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // the pull-to-refresh header takes position 0
                if (list.get(position - 1).getStatus() == 1) {
                    // Rows whose bonus status is not 1 do nothing. The server is first asked to
                    // share the bonus by its id, and the web page for the same id opens only when
                    // that answer is non-null with code "200".
                    bonusEngin.shareBonusById(list.get(position - 1).getId(), new Response.Listener<ShareBonusByIdBean>() {
                        @Override
                        public void onResponse(ShareBonusByIdBean response) {
                            if (response != null) {
                                Log.e("share", response.code);
                                // Any other code opens nothing and shows no message.
                                if ("200".equals(response.code)) {
                                    Log.e("share", response.code);
                                    startActivity(WebViewBaseActivity.getAcIntent(mContext, "http://m.shareapp.example/redBag?bonusId=" + list.get(position-1).getId()));
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The activity is the listener that initListener sets on ivFinish, and only the close
        // button is handled.
        switch (v.getId()) {
            case R.id.iv_finish:
                finish();
                break;
        }
    }

    private void initData() {
        // Read on every load; -1 is sent when no userId is stored.
        userId = SharedPreferenceTools.getLong(mContext, "userId", -1);
        bonusEngin.list(userId, pageNumber, new Response.Listener<BonusListBean>() {
            @Override
            public void onResponse(BonusListBean response) {
                if (response != null) {
                    // The pull indicator stops before the code is checked, so it also stops when
                    // the server returns an error code.
                    if (lvShare.isRefreshing()) lvShare.onRefreshComplete();
                    if ("200".equals(response.code)) {
                        // An empty or missing model leaves pageNumber unchanged, so a later
                        // pull-up asks for the same page again; the toast says there is no more
                        // data.
                        if (response.getModel() == null || response.getModel().size() < 1) {
                            UIUtils.showToastCommon(mContext, "没有更多数据了");
                        } else {
                            // Example: the first load requests page 1 and sets pageNumber to 2. A
                            // pull-up then requests page 2, appends it and sets 3, and a pull-down
                            // resets it to 1.
                            pageNumber++;
                            if (isRefresh) {
                                // A refresh swaps in the response's list and builds a new adapter
                                // on it, so rows from earlier pages are dropped.
                                list = response.getModel();
                                adapter = new BaseListViewAdapter<BonusListBean.ModelBean>(mContext, list) {
                                    @Override
                                    public com.gs.mami.ui.adapter.BaseHolder<BonusListBean.ModelBean> getHolder() {
                                        return new BonusListHolder();
                                    }
                                };
                                lvShare.setAdapter(adapter);
                            } else {
                                // list and adapter may still be null if no load has succeeded yet,
                                // so both are created on demand. Otherwise the new rows are
                                // appended to the list the adapter already wraps, and the adapter
                                // is told to redraw.
                                if (list == null) list = new ArrayList<BonusListBean.ModelBean>();
                                list.addAll(response.getModel());
                                if (adapter == null) {
                                    adapter = new BaseListViewAdapter<BonusListBean.ModelBean>(mContext, list) {
                                        @Override
                                        public com.gs.mami.ui.adapter.BaseHolder<BonusListBean.ModelBean> getHolder() {
                                            return new BonusListHolder();
                                        }
                                    };
                                    lvShare.setAdapter(adapter);
                                } else {
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        }
                    } else {
                        UIUtils.showToastCommon(mContext, response.code + response.msg);
                    }
                }
            }
        });

    }

    private void initView() {
        // Rows are separated by a gray divider 12 dp high, converted to pixels.
        lvShare.getRefreshableView().setDivider(UIUtils.getDrawable(R.color.util_area_gray));
        lvShare.getRefreshableView().setDividerHeight(UIUtils.dip2px(12));
        tvTitle.setText("分享红包");
    }


    /**
     * Row view for one bonus: initView inflates item_share_red_bag and looks up its children, and
     * refreshView fills them from the holder's current bean.
     */
    public class BonusListHolder extends BaseHolder<BonusListBean.ModelBean> {
        private TextView tvTitle;
        private TextView tvContent;
        private TextView tvTime;
        private TextView tvBtn;
        private FrameLayout flRight;
        private LinearLayout llRight;
        private RelativeLayout rlLeft;
        private ImageView ivRight;
        private TextView tvPeople;
        private BonusListBean.ModelBean data;
        private long endTime;
        private double total;
        private long users;
        private long status;
        private long srcFrom;
        private long shareTime;
        private long id;
        private View itemView;


        @Override
        public void refreshView() {
            // Copies the bean's values into fields. For example, a total of 5.0 and 3 users give
            // "红包5.0元" and "3人抢".
            data = getData();
            endTime = data.getEndTime();
            total = data.getTotal();
            users = data.getUsers();
            status = data.getStatus();
            srcFrom = data.getSrcFrom();
            shareTime = data.getShareTime();
            id = data.getId();
            tvContent.setText("红包" + total + "元");
            tvPeople.setText(users + "人抢");
            // The status picks the look. Status 1 shows llRight over red backgrounds with a
            // valid-until date. Status 3 or 4 shows the has_out stamp and status 2 the has_shared
            // stamp, both over gray backgrounds with ivRight in place of llRight. Any other status
            // runs no branch, so these views are left unchanged.
            if (status == 1) {
                ivRight.setVisibility(View.GONE);
                llRight.setVisibility(View.VISIBLE);
                rlLeft.setBackgroundDrawable(UIUtils.getDrawable(R.mipmap.share_bag_left_red));
                flRight.setBackgroundDrawable(UIUtils.getDrawable(R.mipmap.share_bag_right_red));
                tvTime.setText("有效期至：" + DateUtils.getFormatDate(endTime));
            } else if (status == 3 || status == 4) {
                ivRight.setVisibility(View.VISIBLE);
                llRight.setVisibility(View.GONE);
                rlLeft.setBackgroundDrawable(UIUtils.getDrawable(R.mipmap.share_bag_left_gray));
                flRight.setBackgroundDrawable(UIUtils.getDrawable(R.mipmap.share_bag_right_gray));
                ivRight.setImageResource(R.mipmap.asset_ticket_has_out);
                tvTime.setText("使用时间：" + DateUtils.getFormatDate(endTime));
            } else if (status == 2) {
                ivRight.setVisibility(View.VISIBLE);
                llRight.setVisibility(View.GONE);
                rlLeft.setBackgroundDrawable(UIUtils.getDrawable(R.mipmap.share_bag_left_gray));
                flRight.setBackgroundDrawable(UIUtils.getDrawable(R.mipmap.share_bag_right_gray));
                ivRight.setImageResource(R.mipmap.asset_ticket_has_shared);
                tvTime.setText("过期时间：" + DateUtils.getFormatDate(endTime));
            }
        }

        @Override
        public View initView() {
            itemView = View.inflate(mContext, R.layout.item_share_red_bag, null);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_share_ticket_title);
            tvContent = (TextView) itemView.findViewById(R.id.tv_share_ticket_content);
            tvTime = (TextView) itemView.findViewById(R.id.tv_share_ticket_time);
            tvPeople = (TextView) itemView.findViewById(R.id.tv_share_people);
            tvBtn = (TextView) itemView.findViewById(R.id.tv_share_btn);
            flRight = (FrameLayout) itemView.findViewById(R.id.fl_share_right);
            rlLeft = (RelativeLayout) itemView.findViewById(R.id.rl_share_left);
            llRight = (LinearLayout) itemView.findViewById(R.id.ll_share_right);
            ivRight = (ImageView) itemView.findViewById(R.id.iv_share_right);
            return itemView;
        }

    }
}
