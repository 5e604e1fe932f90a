/*
 * Shows the user's fund records as a paged pull-to-refresh list that can be filtered by operation
 * type and by date. onCreate binds the views, gets the engine and builds both dialogs; initData
 * then requests page pageNumber for the id from the launch intent with the current filters, and
 * handleData either replaces the list (isRefresh true) or appends to it, advancing the page only
 * when records arrive. Pull-down, a date choice and a type choice all reset pageNumber to 1 and
 * set isRefresh before requesting, while pull-up keeps the page and appends. CashListHolder
 * renders each record's type label, signed amount and balance after the operation.
 */
package com.gs.mami.ui.activity.asset;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.Response;
import com.gs.mami.R;
import com.gs.mami.bean.user.CashLogBean;
import com.gs.mami.factory.BeanFactory;
import com.gs.mami.http.userAccount.UserAcountEngin;
import com.gs.mami.manager.BaseActivity;
import com.gs.mami.ui.adapter.BaseHolder;
import com.gs.mami.ui.adapter.BaseListViewAdapter;
import com.gs.mami.ui.adapter.GridAdapter;
import com.gs.mami.ui.view.dialog.CashLogDateDialog;
import com.gs.mami.ui.view.dialog.CashSelectedDialog;
import com.gs.mami.utils.AccountUtil;
import com.gs.mami.utils.SystemBarUtil;
import com.gs.mami.utils.UIUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nonobank.common.utils.PreferencesUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 资金记录页面，可按操作类型和日期筛选
 */
public class AssetCashLogActivity extends BaseActivity implements CashLogDateDialog.DateSelectListener {

    @InjectView(R.id.iv_finish)
    ImageView ivFinish;
    @InjectView(R.id.iv_selected)
    ImageView ivSelected;
    @InjectView(R.id.iv_calender)
    ImageView ivCalender;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.view_line)
    View viewLine;
    @InjectView(R.id.title_cash)
    RelativeLayout titleCash;
    @InjectView(R.id.lv_cash_log)
    PullToRefreshListView lvCashLog;
    @InjectView(R.id.empty_cash_log)
    LinearLayout emptyCashLog;
    /**用户ID*/
    private String id = "1";
    /**页数*/
    private int pageNumber = 1;
    /**
     * Set in onCreate from BeanFactory before initData first runs; every request goes through it.
     */
    private UserAcountEngin userAcountEngin;
    /**
     * Null until the first successful page with records. It is rebuilt on each refresh and reused
     * when pages are appended.
     */
    private BaseListViewAdapter<CashLogBean.ModelBean> adapter;
    /**资金记录筛选框*/
    private CashSelectedDialog cashSelectedDialog;
    /**资金记录日期筛选框*/
    private CashLogDateDialog cashLogDateDialog;
    private SimpleDateFormat sf;
    /**资金记录合并数据*/
    private List<CashLogBean.ModelBean> cashList = new ArrayList<>();
    /**资金记录筛选数据*/
    private List<CashLogBean.ModelBean> selectCashList = new ArrayList<>();
    /**
     * True makes the next response replace cashList, and false makes it append. It starts true, so
     * the first load builds the adapter.
     */
    private boolean isRefresh = true;
    private int selectPosition = 0;
    /**
     * selectedDate is the date filter, empty for none. selectedType is the operation type filter,
     * where 0 means no type filter; it is sent as a string.
     */
    private String selectedDate = "";
    private int selectedType = 0;

    /**
     * Builds the intent that opens this page. The id extra becomes the user id sent with every
     * record request; for example, getReturnIntent(ctx, "42") makes initData ask for the records
     * of "42".
     */
    public static Intent getReturnIntent(Context ctx,String id) {
        Intent intent = new Intent(ctx, AssetCashLogActivity.class);
        intent.putExtra("id",id);
        return intent;
    }
    /**
     * The order matters: views must be injected before initView sets the title, and initView must
     * create the dialogs before initListener attaches the date listener to one of them.
     */
    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_asset_cash_log);
        ButterKnife.inject(this);
        SystemBarUtil.setSystemBar(this);
        userAcountEngin = BeanFactory.getImpl(UserAcountEngin.class, mContext);
        initView();
        initData();
        initListener();
    }

    private void initView() {
        tvTitle.setText("资金记录");
        cashSelectedDialog = new CashSelectedDialog(mContext);
        cashLogDateDialog = new CashLogDateDialog(mContext);
    }

    /**
     * 账户资金记录
     */
    private void initData() {
        // Re-read from the intent on every request, so the initial "1" is always replaced; a
        // missing extra gives null.
        id = getIntent().getStringExtra("id");
        // The request uses the current page and both filters. For example, selectedType 6 is sent as "6".
        userAcountEngin.ziJinJiLu(id, pageNumber, selectedDate, ""+selectedType, new Response.Listener<CashLogBean>() {
            @Override
            public void onResponse(CashLogBean response) {
                // A null response is handled as a network failure: the spinner stops and a toast
                // shows, and pageNumber and the list stay unchanged.
                if (response!= null) {
                    handleData(response);
                } else {
                    lvCashLog.onRefreshComplete();
                    UIUtils.showToastCommon(mContext, "网络连接异常");
                }
            }
        });
    }

    private void handleData(CashLogBean response) {
        // Stops the pull spinner first, so it ends whether or not the code is a success.
        if(lvCashLog.isRefreshing()) {
            lvCashLog.onRefreshComplete();
        }
        // Only the code "200" counts as success. Any other code shows code and msg joined with
        // nothing between them, for example "500" and "error" give "500error", and the list is
        // kept.
        if("200".equals(response.code)) {
            //--------------------检控下拉刷新到什么地步------------------------------------------------------
            if (response.getModel()!= null && response.getModel().size() >= 1) {
                //有数据，修改lv的显示状态，改变页号
                lvCashLog.setVisibility(View.VISIBLE);
                emptyCashLog.setVisibility(View.GONE);
                // The page advances only when records came back, so an empty page is requested
                // again on the next pull-up. Example: pages 1 and 2 succeed, so pageNumber is 3;
                // if page 3 is empty it stays 3.
                pageNumber++;
                //---------------------如果刷新直接更新cashlist。如果不是刷新，就要在原有的基础上更新cashlist---------------------------
                if(isRefresh) {
                    cashList.clear();
                    // The field now points at the response's own list instead of the cleared one,
                    // so a new adapter is built around it and set on the list view.
                    cashList = response.getModel();
                    Log.i("cashlog", isRefresh+cashList.toString());
                    adapter = new BaseListViewAdapter<CashLogBean.ModelBean>(mContext, cashList) {
                        @Override
                        public BaseHolder<CashLogBean.ModelBean> getHolder() {
                            return new CashListHolder();
                        }
                    };
                    lvCashLog.setAdapter(adapter);
                } else {
                    if(cashList ==  null){
                        cashList = new ArrayList<>();
                    }
                    cashList.addAll(response.getModel());
                    // The adapter can still be null here, for example when the first load was
                    // empty (pageNumber still 1) and a later pull-up then returns page 1 with
                    // records; the adapter is created at that point.
                    if(adapter ==  null){
                        adapter = new BaseListViewAdapter<CashLogBean.ModelBean>(mContext, cashList) {
                            @Override
                            public BaseHolder<CashLogBean.ModelBean> getHolder() {
                                return new CashListHolder();
                            }
                        };
                        lvCashLog.setAdapter(adapter);
                    } else {
                        // cashList is the same list object the adapter was built with, so
                        // notifying is enough to show the appended rows.
                        adapter.notifyDataSetChanged();
                    }
                }
            } else {
                // With no records, a refresh hides the list and shows the empty view only when
                // neither filter is set, otherwise a toast; a pull-up leaves the list visible and
                // shows the toast.
                if(isRefresh) {
                    //如果刷新不到就把lv的状态给成空，不要影响新数据的加载
                    lvCashLog.setVisibility(View.GONE);
                    //取消时间筛选的判断是否是空
                    if(TextUtils.isEmpty(selectedDate) && selectedType == 0){
                        emptyCashLog.setVisibility(View.VISIBLE);
                    } else {
                        UIUtils.showToastCommon(mContext, "没有更多数据了");
                    }
                } else {
                    UIUtils.showToastCommon(mContext, "没有更多数据了");
                }
            }
            //--------------------检控下拉刷新到什么地步------------------------------------------------------
        } else {
            UIUtils.showToastCommon(mContext, response.code+response.msg);
        }
    }

    /**
     * The three title icons route their clicks to this activity's onClick. Mode BOTH enables
     * pull-down, which reloads from page 1, and pull-up, which fetches pageNumber and appends.
     */
    private void initListener() {
        cashLogDateDialog.setOnDateSelectListener(this);
        ivCalender.setOnClickListener(this);
        ivSelected.setOnClickListener(this);
        ivFinish.setOnClickListener(this);
        lvCashLog.setMode(PullToRefreshBase.Mode.BOTH);
        lvCashLog.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                isRefresh = true;
                pageNumber = 1;
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                isRefresh = false;
                initData();
            }
        });
    }

    /**
     * Called by cashLogDateDialog with the chosen date string, which is then sent unchanged as the
     * date filter.
     */
    @Override
    public void selectFormateDate(String date) {
        // A new date restarts from page 1 and replaces the list. The type filter selectedType is kept.
        pageNumber = 1;
        // Logs the previous date, because selectedDate is assigned on the next line.
        Log.i("dds", selectedDate);
        selectedDate = date;
        //选中时候刷新数据
        isRefresh = true ;
        //加载数据
        initData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_finish:
                finish();
                break;
            case R.id.iv_selected:
                cashSelectedDialog.show();
                // The grid's item listener is attached each time the dialog opens.
                cashSelectedDialog.getAdapter().setOnRecyclerViewItemClickListener(new GridAdapter.OnRecyclerViewItemClickListener() {
                    @Override
                    public void onItemClick(View view, int data) {
                        // 筛选项位置转换为操作类型
                        switch (data) {
                            // Grid positions are not the type codes; each is mapped to a selectedType value
                            // here. Position 0 clears the type filter (selectedType 0).
                            case 0:
                                selectedType = 0;
                                selectType(selectedType);
                                break;
                            case 1:
                                // Example: tapping position 1 sets selectedType 6, the same number
                                // the row labels show as 提现, and requests page 1 filtered by "6".
                                selectedType = 6;
                                selectType(selectedType);
                                break;
                            case 2:
                                selectedType = 5;
                                selectType(selectedType);
                                break;
                            case 3:
                                selectedType = 1;
                                selectType(selectedType);
                                break;
                            case 4:
                                selectedType = 4;
                                selectType(selectedType);
                                break;
                            case 5:
                                selectedType = 3;
                                selectType(selectedType);
                                break;
                        }
                    }
                });
                break;
            // The chosen date comes back through selectFormateDate, which initListener registered
            // on this dialog.
            case R.id.iv_calender:
                selectCashList.clear();
                // 选择时间
                cashLogDateDialog.show();
                //点击按钮，弹出dialog
                break;
        }
    }
    private void selectType(int type) {
        // Choosing no type also clears the date filter, so both filters reset. Any other type
        // keeps selectedDate.
        if (type == 0) {
            selectedDate = "";
        }
        // Like a date choice, a type choice reloads from page 1 and replaces the list rather than
        // appending.
        pageNumber = 1;
        isRefresh = true;
        //加载数据
        initData();
        //点击按钮，dissmiss
        cashSelectedDialog.dismiss();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        PreferencesUtils.putLong(this, "LASTSELECT", 0);
    }


    /**
     * Row holder: initView inflates the row and finds its text views once, and refreshView then
     * fills them from getData() for the record being bound.
     */
    private class CashListHolder extends BaseHolder<CashLogBean.ModelBean>{
        TextView tvType,tvBorrowName,tvAmount,tvTime,tvBalanceLabel,tvBalance;
        View itemView;
        @Override
        public void refreshView() {
            CashLogBean.ModelBean data = getData();
            // The label is fixed; tvBalance below shows operationAfter, the balance after this
            // operation.
            tvBalanceLabel.setText("可用余额");
            tvBorrowName.setText(data.getBorrowName());
            // Amounts are formatted before any sign is added, so operateUse 2 gives "-" followed
            // by the formatted amount.
            String operation = AccountUtil.DoubleToString(data.getOperationAmount());
            tvTime.setText(data.getAddTime());
            String operationAfter = AccountUtil.DoubleToString(data.getOperationAfter());
            // operateUse 1 prefixes "+" and 2 prefixes "-". Other values leave tvAmount as it was.
            switch ((int)data.getOperateUse()) {
                case 1:
                    tvAmount.setText("+"+operation);
                    break;
                case 2:
                    tvAmount.setText("-"+operation);
                    break;
            }
            tvBalance.setText(operationAfter);

            // Maps the record type to its label. Unlisted types leave tvType as it was.
            switch ((int)data.getType()) {
                case 1:
                    tvType.setText("投资");
                    break;
                case 2:
                    tvType.setText("还款");
                    break;
                case 3:
                    tvType.setText("收益");
                    break;
                case 4:
                    tvType.setText("充值");
                    break;
                case 5:
                    tvType.setText("本金回款");
                    break;
                case 6:
                    tvType.setText("提现");
                    break;
            }
        }

        @Override
        public View initView() {
            // Inflated without a parent. The tv_asset_item_time2 and tv_asset_item_time3 views in
            // this layout hold the balance label and the balance.
            itemView = View.inflate(mContext, R.layout.item_asset_have_invest, null);
            tvType = (TextView) itemView.findViewById(R.id.tv_asset_item_label);
            tvBorrowName = (TextView) itemView.findViewById(R.id.tv_asset_item_invest_text);
            tvAmount = (TextView) itemView.findViewById(R.id.tv_asset_wait_earnings);
            tvTime = (TextView) itemView.findViewById(R.id.tv_asset_item_time1);
            tvBalanceLabel = (TextView) itemView.findViewById(R.id.tv_asset_item_time2);
            tvBalance = (TextView) itemView.findViewById(R.id.tv_asset_item_time3);
            return itemView;
        }
    }
}
