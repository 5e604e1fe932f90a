/*
 * Header view for the home list: a rotating banner, two tappable top entries with their bottom
 * links, a try-borrow section showing a rate and up to two labels, and a licai row. initView
 * inflates the header layout into this view, looks up its children and makes this view the click
 * listener of five of them. onClick maps each of those five to one call on the HomeHeadListener.
 * The host supplies data through setBannerList and setTryBorrow, and must set the listener before
 * any of those five views can be clicked.
 */
package com.gs.mami.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gs.mami.R;
import com.gs.mami.bean.borrow.BorrowListIndexBean;
import com.gs.mami.bean.borrow.BorrowSelectBannerList;

import java.util.ArrayList;
import java.util.List;

public class HomeFragmentHeaderView extends LinearLayout implements View.OnClickListener {
    private RotateBannerView home_banner;
    private TextView tvHomeBottom;
    private HomeHeadListener homeListener;
    private List<BorrowSelectBannerList.Data> list = new ArrayList<>();
    private Context mContext;
    private TextView tvHomeBottomNew;
    private LinearLayout llMiBaby;
    private LinearLayout llTryBorrow;
    private RelativeLayout rllicai;
    private RelativeLayout rlTry;
    private TextView mInvestment_item_tv_rate2;
    private TextView labl1, labl2;

    public HomeFragmentHeaderView(Context context) {
        super(context);
        initView();
        mContext = context;
    }

    /**
     * The two-argument constructor delegates here, so initView runs once per construction; it uses
     * getContext, since mContext is only assigned after it.
     */
    public HomeFragmentHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
        mContext = context;
    }

    public HomeFragmentHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        mContext = context;
    }

    private void initView() {
        // Inflating with this as the root attaches the layout's content directly to this view, so
        // the lookups below search this view's own children.
        View.inflate(getContext(), R.layout.item_home_head, this);
        home_banner = (RotateBannerView) findViewById(R.id.home_banner);
        tvHomeBottom = (TextView) findViewById(R.id.tv_home_bottom);
        tvHomeBottomNew = (TextView) findViewById(R.id.tv_home_bottom_new);
        llMiBaby = (LinearLayout) findViewById(R.id.ll_home_top);
        llTryBorrow = (LinearLayout) findViewById(R.id.ll_home_top_new);
        rllicai = (RelativeLayout) findViewById(R.id.rl_licai);
        rlTry = (RelativeLayout) findViewById(R.id.rl_home_try);
        mInvestment_item_tv_rate2 = (TextView) findViewById(R.id.investment_item_tv_rate2);
        labl1 = (TextView) findViewById(R.id.tv_labe1);
        labl2 = (TextView) findViewById(R.id.tv_labe2);
        initData();
        initListener();

    }

    /**
     * Five views forward clicks; rlTry, the banner and the labels get no listener here.
     */
    private void initListener() {
        tvHomeBottom.setOnClickListener(this);
        tvHomeBottomNew.setOnClickListener(this);
        llTryBorrow.setOnClickListener(this);
        llMiBaby.setOnClickListener(this);
        rllicai.setOnClickListener(this);
    }

    public void setBannerList(List<BorrowSelectBannerList.Data> bannerList) {

        // Keeps the caller's list and hands the same list to the banner view.
        list = bannerList;

        home_banner.setData(bannerList);
    }

    /**
     * tryData is read only when visible is true. A comma in labels splits it: "a,b" fills both
     * labels and later parts are ignored; "a," leaves the second label empty.
     * Null labels throw at contains.
     */
    public void setTryBorrow(BorrowListIndexBean.Data tryData, boolean visible) {
        if (visible) {
            rlTry.setVisibility(VISIBLE);
            // Concatenating with an empty string turns whatever type getRate returns into text.
            mInvestment_item_tv_rate2.setText(""+tryData.getRate());
            //新手标签
            String lables = tryData.getLabels();
            Log.e("head",lables+tryData.getRate());
            if (lables.contains(",")) {
                String[] lableArray = lables.split(",", -1);
                labl1.setText(lableArray[0]);
                labl2.setText(lableArray[1]);
                labl2.setVisibility(VISIBLE);
            } else {
                labl1.setText(lables);
                labl2.setVisibility(GONE);
            }
        } else {
            rlTry.setVisibility(GONE);
        }
    }


    private void initData() {

    }

    public void setHomeListener(HomeHeadListener homeListener) {
        this.homeListener = homeListener;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.ll_home_top:
                // homeListener is not null-checked, so a click before setHomeListener throws
                // NullPointerException.
                homeListener.goMamiDetail();
                break;

            case R.id.tv_home_bottom:
                homeListener.goMamiInvest();
                break;
            case R.id.ll_home_top_new:
                homeListener.goTryBorrowDetail();
                break;
            case R.id.tv_home_bottom_new:
                homeListener.goTryBorrowInvest();
                break;
            case R.id.rl_licai:
                homeListener.goInvestmentFragment();
                break;

        }
    }


    /**
     * Implemented by the host. Each method stands for one tap on the header and carries no data,
     * so the host must already hold whatever it needs to respond.
     */
    public interface HomeHeadListener {
        public void goMamiDetail();

        public void goMamiInvest();
        public void goTryBorrowDetail();

        public void goTryBorrowInvest();

        public void goInvestmentFragment();
    }
}
