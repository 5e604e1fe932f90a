/*
 * Builds and posts the lending-project requests. Each method writes its endpoint into the shared
 * url field, packs its arguments as string form parameters in a fresh HashMap, and hands url, map,
 * response bean class and the caller's Volley listener to a post helper inherited from
 * BaseEnginImpl. Each method returns void, so results reach the caller only through that listener.
 * Five methods post through postRequestDefalut, while selectBorrowById and selectBannerList use
 * the NoProgress variant.
 */
package com.gs.mami.http.impl;

import android.content.Context;

import com.android.volley.Response;
import com.gs.mami.bean.borrow.BorrowInfoImagesResponse;
import com.gs.mami.bean.borrow.BorrowInfoResponse;
import com.gs.mami.bean.borrow.BorrowInfoTendLogResponse;
import com.gs.mami.bean.borrow.BorrowInvestmentListBean;
import com.gs.mami.bean.borrow.BorrowListIndexBean;
import com.gs.mami.bean.borrow.BorrowSelectBannerList;
import com.gs.mami.bean.borrow.BorrowSelectByIdBean;
import com.gs.mami.http.borrow.BorrowEngin;

import java.util.HashMap;
import java.util.Map;

/**
 * 借款项目的
 */
public class BorrowEnginImpl extends BaseEnginImpl implements BorrowEngin {
    /**
     * Holds the endpoint of the most recent request on this instance; every request method
     * overwrites it just before posting.
     */
    String url;

    public BorrowEnginImpl(Context context) {
        super(context);
    }


    @Override
    public void borrowLists(long pagenum, String type, Response.Listener<BorrowInvestmentListBean> successListener) {
        this.url = "https://api.lendhub.example/api/v1/api/borrow/borrowLists";
        Map<String, String> map = new HashMap<>();
        // "" + pagenum turns the long into its decimal text, e.g. 3 becomes "3"; type is put as
        // given, so a null type stays a null map value.
        map.put("page_num", "" + pagenum);
        map.put("type", type);
        postRequestDefalut(url, map, BorrowInvestmentListBean.class, successListener);
    }

    @Override
    public void selectBorrowListIndex(long pagenum, String type, Response.Listener<BorrowListIndexBean> successListener) {
        this.url = "https://api.lendhub.example/api/v1/api/borrow/selectBorrowListIndex";
        Map<String, String> map = new HashMap<>();
        map.put("page_num", "" + pagenum);
        map.put("type", type);
        // Same parameters as borrowLists, but a different endpoint and response bean.
        postRequestDefalut(url, map, BorrowListIndexBean.class, successListener);


    }

    @Override
    public void selectBorrowInfoById(String BorrowNid, Response.Listener<BorrowInfoResponse> successListener) {
        this.url = "https://api.lendhub.example/api/v1/api/borrow/selectBorrowInfoById";
        Map<String, String> map = new HashMap<>();
        map.put("borrowNid", BorrowNid);
        postRequestDefalut(url, map, BorrowInfoResponse.class, successListener);
    }

    @Override
    public void selectBorrowInfoImagesById(String BorrowInfoId, Response.Listener<BorrowInfoImagesResponse> successListener) {
        this.url = "https://api.lendhub.example/api/v1/api/borrow/selectBorrowInfoImagesById";
        Map<String, String> map = new HashMap<>();
        // Sent under the key borrowNid, the same key selectBorrowInfoById uses; concatenating with
        // "" turns a null id into the text "null" rather than a null value.
        map.put("borrowNid", "" + BorrowInfoId);
        postRequestDefalut(url, map, BorrowInfoImagesResponse.class, successListener);
    }

    @Override
    public void selectListByBorrowNid(int currPage, String BorrowNid, Response.Listener<BorrowInfoTendLogResponse> successListener) {

        this.url = "https://api.lendhub.example/api/v1/api/borrow/selectListByBorrowNid";
        Map<String, String> map = new HashMap<>();
        // page_num and borrowNid together pick one page of records for a single project; currPage
        // is an int, so 2 is sent as "2".
        map.put("page_num", "" + currPage);
        map.put("borrowNid", BorrowNid);
        postRequestDefalut(url, map, BorrowInfoTendLogResponse.class, successListener);
    }

    @Override
    public void selectBorrowById(String borrowNid, Response.Listener<BorrowSelectByIdBean> successListener) {
        this.url = "https://api.lendhub.example/api/v1/api/borrow/selectBorrowById";
        Map<String, String> map = new HashMap<>();
        map.put("borrowNid", borrowNid);
        // Uses the NoProgress helper instead of postRequestDefalut, the same choice
        // selectBannerList makes.
        postRequestDefalutNoProgress(url, map, BorrowSelectByIdBean.class, successListener);
    }

    @Override
    public void selectBannerList(int type, Response.Listener<BorrowSelectBannerList> successListner) {
        this.url = "https://api.lendhub.example/api/v1/api/borrow/selectBannerList";
        Map<String, String> map = new HashMap<>();
        // The int type is sent as text, e.g. 1 becomes "1".
        map.put("type", type + "");
        postRequestDefalutNoProgress(url, map, BorrowSelectBannerList.class, successListner);
    }

    @Override
    public void dismissProgress() {

    }


}
