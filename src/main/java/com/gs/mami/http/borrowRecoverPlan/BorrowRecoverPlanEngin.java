package com.gs.mami.http.borrowRecoverPlan;

import com.android.volley.Response;
import com.gs.mami.bean.invest.RepayPlanBean;
import com.gs.mami.http.user.BaseEngin;

/**
 * One request per borrow id and investment id.
 */
public interface BorrowRecoverPlanEngin extends BaseEngin {

    void borrowRecoverPlan(long userId, String borrowNid, String investId, Response.Listener<RepayPlanBean> listener);

}
