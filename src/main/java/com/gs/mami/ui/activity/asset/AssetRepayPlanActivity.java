/*
 * Shows one investment's repayment plan. A caller builds the launch intent with getReturnIntent.
 * onCreate binds the views and sets the title, then initData reads the same extras back and
 * requests the plan. On a 200 response, the first plan entry is copied into fields, and setData
 * writes them to the screen.
 */
package com.gs.mami.ui.activity.asset;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.Response;
import com.gs.mami.R;
import com.gs.mami.bean.invest.RepayPlanBean;
import com.gs.mami.factory.BeanFactory;
import com.gs.mami.http.borrowRecoverPlan.BorrowRecoverPlanEngin;
import com.gs.mami.manager.BaseActivity;
import com.gs.mami.utils.AccountUtil;
import com.gs.mami.utils.UIUtils;

public class AssetRepayPlanActivity extends BaseActivity{

    @InjectView(R.id.iv_finish)
    ImageView ivFinish;
    @InjectView(R.id.tv_menu)
    TextView tvMenu;
    @InjectView(R.id.iv_share)
    ImageView ivShare;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.view_line)
    View viewLine;
    @InjectView(R.id.titleBar)
    RelativeLayout titleBar;
    @InjectView(R.id.tv_ppr)
    TextView tvPpr;
    @InjectView(R.id.tv_rclw)
    TextView tvRclw;
    @InjectView(R.id.tv_irw)
    TextView tvIrw;
    @InjectView(R.id.tv_rcp)
    TextView tvRcp;
    @InjectView(R.id.tv_repay_date)
    TextView tvRepayDate;
    @InjectView(R.id.tv_ppr1)
    TextView tvPpr1;
    @InjectView(R.id.tv_rclw1)
    TextView tvRclw1;
    @InjectView(R.id.tv_irw1)
    TextView tvIrw1;
    @InjectView(R.id.tv_rcp1)
    TextView tvRcp1;
    private BorrowRecoverPlanEngin borrowRecoverPlanEngin;
    private RepayPlanBean.ModelBean model;
    private String recoverTimedate;
    private double principalReceveWait;
    private String borrowNid;
    private int type;
    private double receiveCapitalWait;
    private double interestReceiveWait;
    private double remainCapital;
    private long userId;
    private String investId;


    /**
     * These extra keys must match the ones initData reads, including the capitalised BorrowNid.
     */
    public static Intent getReturnIntent(Context context,long userId,String BorrowNid,String investId,int type) {
        Intent intent = new Intent(context, AssetRepayPlanActivity.class);
        intent.putExtra("investId",investId);
        intent.putExtra("userId",userId);
        intent.putExtra("BorrowNid",BorrowNid);
        intent.putExtra("type",type);
        return intent;
    }

    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_asset_repay_plan);
        ButterKnife.inject(this);
        // The engine has to be created before initData, which calls it immediately.
        borrowRecoverPlanEngin = BeanFactory.getImpl(BorrowRecoverPlanEngin.class, mContext);
        initView();
        initData();
        initListener();

    }

    private void initListener() {
        ivFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initData() {
        Intent intent = getIntent();
        // Missing numeric extras default to 0, and missing string extras come back as null.
        type = intent.getIntExtra("type", 0);
        borrowNid = intent.getStringExtra("BorrowNid");
        userId = intent.getLongExtra("userId",0);
        investId = intent.getStringExtra("investId");
        borrowRecoverPlanEngin.borrowRecoverPlan(userId,borrowNid,investId, new Response.Listener<RepayPlanBean>() {
            @Override
            public void onResponse(RepayPlanBean response) {
                if (response != null) {
                    // Only the first model entry is used. A non-200 code shows nothing, while a
                    // null response shows a network error toast.
                    if (response.code.equals("200")) {
                        model = response.getModel().get(0);
                        principalReceveWait = model.getPrincipalReceveWait();
                        receiveCapitalWait = model.getReceiveCapitalWait();
                        interestReceiveWait = model.getInterestReceiveWait();
                        remainCapital = model.getRemainCapital();
                        recoverTimedate = model.getRecoverTimedate();
                        setData();
                    }
                } else {
                    UIUtils.showToastCommon(mContext, "网络错误");
                }
            }
        });
    }

    private void setData() {
        // Each of the four amounts goes to two views, the plain one and its 1-suffixed twin, both
        // formatted by AccountUtil.DoubleToString.
        tvPpr.setText(AccountUtil.DoubleToString(principalReceveWait));
        tvRclw.setText(AccountUtil.DoubleToString(receiveCapitalWait));
        tvIrw.setText(AccountUtil.DoubleToString(interestReceiveWait));
        tvRcp.setText(AccountUtil.DoubleToString(remainCapital));
        // Keeps the first ten characters, so a value laid out as yyyy-MM-dd HH:mm:ss shows only
        // yyyy-MM-dd. The value needs at least ten characters.
        tvRepayDate.setText(recoverTimedate.substring(0,10));
        tvPpr1.setText(AccountUtil.DoubleToString(principalReceveWait));
        tvRclw1.setText(AccountUtil.DoubleToString(receiveCapitalWait));
        tvIrw1.setText(AccountUtil.DoubleToString(interestReceiveWait));
        tvRcp1.setText(AccountUtil.DoubleToString(remainCapital));
    }

    private void initView() {
        // Set in onCreate before the request starts, so the title is already shown while the plan
        // loads.
        tvTitle.setText("还款计划");
    }
}
