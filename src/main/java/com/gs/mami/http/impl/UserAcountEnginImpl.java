/*
 * Loads data for the personal funds pages: account details, paged fund records, paged investment
 * records and the assets summary. Each method sets the private url field, fills a string map and
 * posts it with postRequestDefalut, delivering the bean to the caller's listener. ziJinJiLu is the
 * one method that maps inputs, turning sentinel values into empty parameters.
 */
package com.gs.mami.http.impl;

import android.content.Context;

import com.android.volley.Response;
import com.gs.mami.bean.user.CashLogBean;
import com.gs.mami.bean.user.InvestLogBean;
import com.gs.mami.bean.userAcount.SelectMyAssetsIndexUserAcountBean;
import com.gs.mami.bean.userAcount.SelectUserAcountBean;
import com.gs.mami.http.userAccount.UserAcountEngin;

import java.util.HashMap;
import java.util.Map;

/**
 * 个人资金页面接口
 */
public class UserAcountEnginImpl extends BaseEnginImpl implements UserAcountEngin {

    private String url;

    public UserAcountEnginImpl(Context context) {
        super(context);
    }




    @Override
    public void dismissProgress() {

    }

    @Override
    public void selectUserAcount(long id, Response.Listener<SelectUserAcountBean> successListener) {
        url = "https://api.lendhub.example/api/v1/api/userAcount/selectUserAcount";
        Map<String, String> map = new HashMap<>();
        // The account is selected by the key id rather than userId, unlike the other calls in this
        // class.
        map.put("id", id + "");
        postRequestDefalut(url, map, SelectUserAcountBean.class, successListener);

    }

    @Override
    public void ziJinJiLu(String userId, int pageNumber, String date, String types, Response.Listener<CashLogBean> successListener) {
        url = "https://api.lendhub.example/api/v1/api/userAcount/ziJinJiLu";
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        // -1 means no page: the key is still sent but with an empty value, e.g. -1 gives
        // pageNumber="" while 2 gives "2".
        if (pageNumber== -1) {
            map.put("pageNumber", "");
        }else {
            map.put("pageNumber", pageNumber + "");
        }
        // date is passed as given, with no parsing or formatting here.
        map.put("date", date);
        // A types of "0" is sent as an empty string; calling equals on the literal means a null
        // types falls to the else branch and is put as null instead of throwing.
        if ("0".equals(types)) {
            map.put("types", "");
        } else {
            map.put("types", types);
        }
        postRequestDefalut(url, map, CashLogBean.class, successListener);
    }

    @Override
    public void touziJiLu(int userId, int type, int pageNumber, Response.Listener<InvestLogBean> successListener) {
        url = "https://api.lendhub.example/api/v1/api/userAcount/touZiJiLu";
        Map<String, String> map = new HashMap<>();
        // All three ints are sent as decimal text, e.g. type 1 becomes "1".
        map.put("userId", userId+"");
        map.put("pageNumber", pageNumber+"");
        map.put("type", type+"");
        postRequestDefalut(url, map, InvestLogBean.class, successListener);
    }


    @Override
    public void selectMyAssetsIndexUserAcount(long userId, Response.Listener<SelectMyAssetsIndexUserAcountBean> successListener) {
        url = "https://api.lendhub.example/api/v1/api/userAcount/selectMyAssetsIndexUserAcount";
        Map<String, String> map = new HashMap<>();
        // Only the user id is posted; the summary comes back as a
        // SelectMyAssetsIndexUserAcountBean.
        map.put("userId", userId + "");
        postRequestDefalut(url, map, SelectMyAssetsIndexUserAcountBean.class, successListener);
    }


}
