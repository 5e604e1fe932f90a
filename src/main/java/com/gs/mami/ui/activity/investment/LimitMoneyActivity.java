/*
 * Shows the bank limit explanation as two lists filled from one bank-list request. onCreate sets
 * the layout, binds the views and gets the BankPayEngin. It then creates the empty lists and
 * adapters and only afterwards sends the request, so the callback appends to lists the adapters
 * already hold. A 200 code fills both lists and refreshes both adapters, while any other code or a
 * null response only shows a toast. The back icon closes the screen.
 */
package com.gs.mami.ui.activity.investment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.Response;
import com.gs.mami.R;
import com.gs.mami.bean.bankPay.SelectBankListBean;
import com.gs.mami.factory.BeanFactory;
import com.gs.mami.http.bankPay.BankPayEngin;
import com.gs.mami.manager.BaseActivity;
import com.gs.mami.ui.adapter.LimitMoneyAdapter;
import com.gs.mami.ui.view.ListViewForScrollView;
import com.gs.mami.utils.SystemBarUtil;
import com.gs.mami.utils.UIUtils;
import com.nonobank.common.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：限额说明
 */

public class LimitMoneyActivity extends BaseActivity {

    @InjectView(R.id.iv_finish)
    ImageView ivFinish;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.limit_money_list_holder)
    ListViewForScrollView limitMoneyListHolder;
    @InjectView(R.id.limit_money_list_other)
    ListViewForScrollView limitMoneyListOther;
    private LimitMoneyAdapter otherAdapter;
    private LimitMoneyAdapter holderAdapter;
    /**
     * The adapters keep these same list objects, so new data is added in place with addAll rather
     * than by replacing the lists.
     */
    private List<SelectBankListBean.Model.BankInfo> otherList;
    private List<SelectBankListBean.Model.BankInfo> holderList;
    private long userId;
    private BankPayEngin bankPayEngin;

    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_limit_money);
        ButterKnife.inject(this);
        SystemBarUtil.setSystemBar(this);
        bankPayEngin=BeanFactory.getImpl(BankPayEngin.class,mContext);
        initView();
        initData();
        initListener();
    }

    private void initView() {
        tvTitle.setText("限额说明");
        holderList=new ArrayList<>();
        holderAdapter=new LimitMoneyAdapter(mContext,holderList,true);
        limitMoneyListHolder.setAdapter(holderAdapter);
        otherList=new ArrayList<>();
        otherAdapter=new LimitMoneyAdapter(mContext,otherList,false);
        limitMoneyListOther.setAdapter(otherAdapter);
    }

    private void initData() {
        // No default is given here, so when the key is missing the request sends whatever
        // PreferencesUtils returns.
        userId= PreferencesUtils.getLong(mContext,"userId");
        bankPayEngin.selectBankList(userId, new Response.Listener<SelectBankListBean>() {
            @Override
            public void onResponse(SelectBankListBean response) {
                if(response!=null){
                    if(response.code.equals("200")){
                        // getYibang fills the holder list and getWeibang fills the other list.
                        // Each adapter is notified right after its own list changes so its
                        // ListView redraws.
                        holderList.addAll(response.getModel().getYibang());
                        holderAdapter.notifyDataSetChanged();
                        otherList.addAll(response.getModel().getWeibang());
                        otherAdapter.notifyDataSetChanged();
                    }else{
                        UIUtils.showToastCommon(mContext,"网络异常,请稍后重试");
                    }
                }else{
                    UIUtils.showToastCommon(mContext,"网络异常,请检查网络连接是否通畅");
                }
            }
        });
    }

    private void initListener() {
        // Only the back icon is registered, so onClick handles just that id.
        ivFinish.setOnClickListener(this);
    }




    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_finish:
                finish();
                break;
        }
    }


}
