/*
 * Wraps the investment calls: placing an investment, fetching a nid, loading one investment record
 * and requesting an experience investment. Each method stores its endpoint in the url field,
 * builds a string parameter map and posts it with the inherited postRequestDefalut. The typed
 * Volley listener receives the resulting bean.
 */
package com.gs.mami.http.impl;

import android.content.Context;

import com.android.volley.Response;
import com.gs.mami.bean.invest.ExperienceInvestBean;
import com.gs.mami.bean.invest.InvestBean;
import com.gs.mami.bean.invest.InvestLogDetail;
import com.gs.mami.bean.invest.NidBean;
import com.gs.mami.http.invest.InvestEngin;

import java.util.HashMap;
import java.util.Map;

/**
 *
 * 标的投资接口
 */
public class InvestEnginImpl extends BaseEnginImpl implements InvestEngin{

    String url;

    public InvestEnginImpl(Context context) {
        super(context);
    }


    @Override
    public void invest(String borrowNid, String userId, double amount, String cashPassword, double expectedRevenue, String nid, String couponIds, Response.Listener<InvestBean> successListener) {
        this.url = "https://api.lendhub.example/api/v1/api/invest/invest";
        Map<String, String> map = new HashMap<>();
        map.put("borrowNid",borrowNid);
        map.put("userId",userId);
        // Doubles are turned into text with Double.toString, so 100 becomes "100.0" and ten
        // million becomes "1.0E7"; expectedRevenue below is converted the same way.
        map.put("amount",""+amount);
        // Concatenating with "" turns a null cashPassword into the text "null", whereas borrowNid,
        // userId, nid and couponIds are put as-is and a null stays null.
        map.put("cashPassword",""+cashPassword);
        map.put("expectedRevenue",""+expectedRevenue);
        // The nid and couponIds strings are passed through untouched; this method neither checks
        // nor formats them.
        map.put("nid",nid);
        map.put("couponIds",couponIds);
        postRequestDefalut( url, map, InvestBean.class, successListener );
    }


    @Override
    public void getNid(String userId, Response.Listener<NidBean> successListener) {
        this.url = "https://api.lendhub.example/api/v1/api/invest/genNid";
        Map<String, String> map = new HashMap<>();
        map.put("userId",userId);
        // Only the user id is sent; the nid comes back inside the NidBean.
        postRequestDefalut( url, map, NidBean.class, successListener );
    }

    @Override
    public void info(String investId, Response.Listener<InvestLogDetail> successListener) {
        this.url = "https://api.lendhub.example/api/v1/api/invest/info";
        Map<String, String> map = new HashMap<>();
        // Looks up a single investment record by investId, sent as given.
        map.put("investId",investId);
        postRequestDefalut( url, map, InvestLogDetail.class, successListener );
    }

    @Override
    public void experienceInvest(long uerId, Response.Listener<ExperienceInvestBean> successListener) {
        this.url = "https://api.lendhub.example/api/v1/api/invest/experienceInvest";
        Map<String, String> map = new HashMap<>();
        // The long id is sent as decimal text under the key userId.
        map.put("userId",""+uerId);
        postRequestDefalut( url, map, ExperienceInvestBean.class, successListener );
    }

    @Override
    public void dismissProgress() {

    }


}
