package com.gs.mami.http.userAccount;

import com.android.volley.Response;
import com.gs.mami.bean.user.CashLogBean;
import com.gs.mami.bean.user.InvestLogBean;
import com.gs.mami.bean.userAcount.SelectMyAssetsIndexUserAcountBean;
import com.gs.mami.bean.userAcount.SelectUserAcountBean;
import com.gs.mami.http.user.BaseEngin;

/**
 * The account queries declare userId as a String in ziJinJiLu but as a long in the select methods.
 * touziJiLu takes it as an int.
 */
public interface UserAcountEngin extends BaseEngin {

    /**
     * 资金记录
     * @param userId 用户id
     * @param pageNumber 页数
     * @param date 时间
     * @param types 操作类型
     * @param listener
     */
    public void ziJinJiLu(String userId , int pageNumber , String date , String types, Response.Listener<CashLogBean> listener);

    /**
     * 投资记录
     * @param userId 用户id
     * @param type 投资借款类型
     * @param pageNumber  页数
     * @param listener
     */
    public void touziJiLu(int  userId,int type, int pageNumber , Response.Listener<InvestLogBean> listener);

    /**
     * Fetches account data for the given user as SelectUserAcountBean.
     */
    public void selectUserAcount(long userId,Response.Listener<SelectUserAcountBean> listener);

    public void selectMyAssetsIndexUserAcount(long userId,Response.Listener<SelectMyAssetsIndexUserAcountBean> listener);

}
