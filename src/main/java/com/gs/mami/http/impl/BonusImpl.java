/*
 * Posts bonus requests: a paged list for a user and a share call by bonus id. Each method sets
 * url, builds a string map and passes it to postRequestDefalut with the response bean class.
 */
package com.gs.mami.http.impl;

import android.content.Context;

import com.android.volley.Response;
import com.gs.mami.bean.bonus.BonusListBean;
import com.gs.mami.bean.bonus.ShareBonusByIdBean;
import com.gs.mami.http.bonus.BonusEngin;

import java.util.HashMap;
import java.util.Map;

public class BonusImpl extends BaseEnginImpl implements BonusEngin {

    /**
     * Package-private and overwritten by each request method before use.
     */
    String url;

    public BonusImpl(Context context) {
        super(context);
    }

    @Override
    public void list(long userId, int pageNumber, Response.Listener<BonusListBean> listener) {
        url = "https://api.lender.example/api/v1/api/bonus/list";
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId + "");
        // Both numbers are sent as decimal text, for example page 2 becomes "2".
        params.put("pageNumber", pageNumber + "");
        postRequestDefalut(url, params, BonusListBean.class, listener);
    }

    @Override
    public void shareBonusById(long bonusId, Response.Listener<ShareBonusByIdBean> listener) {
        url = "https://api.lender.example/api/v1/api/bonus/shareBonusById";
        Map<String, String> params = new HashMap<>();
        params.put("bonusId", bonusId + "");
        postRequestDefalut(url, params, ShareBonusByIdBean.class, listener);
    }

    /**
     * Left empty, so no progress handling happens in this class.
     */
    @Override
    public void dismissProgress() {

    }


}
