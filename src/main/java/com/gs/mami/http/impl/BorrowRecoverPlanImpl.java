/*
 * Requests a user's repayment plan for one investment by posting userId, investId and borrowNid to
 * the recover-plan endpoint and returning the result as a RepayPlanBean through the caller's
 * listener.
 */
package com.gs.mami.http.impl;

import android.content.Context;

import com.android.volley.Response;
import com.gs.mami.bean.invest.RepayPlanBean;
import com.gs.mami.http.borrowRecoverPlan.BorrowRecoverPlanEngin;

import java.util.HashMap;
import java.util.Map;

/**
 *
 *获取回款接口
 */
public class BorrowRecoverPlanImpl extends BaseEnginImpl implements BorrowRecoverPlanEngin {

    String url;



    public BorrowRecoverPlanImpl(Context context) {
        super(context);
    }

    @Override
    public void borrowRecoverPlan(long userId, String borrowNid,String investId, Response.Listener<RepayPlanBean> successListener) {
        url="https://api.lendhub.example/api/v1/api/borrowRecoverPlan/getUserRecoverPlan";
        Map<String, String> map = new HashMap<String, String>();
        // userId+"" sends the long as decimal text; investId and borrowNid go in as given, so a
        // null stays a null map value.
        map.put("userId",userId+"");
		map.put("investId",investId);
        map.put("borrowNid",borrowNid);
        postRequestDefalut( url, map, RepayPlanBean.class, successListener );
    }

    @Override
    public void dismissProgress() {

    }
}
