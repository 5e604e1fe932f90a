/*
 * Declares borrow queries: tender log pages, info and images by borrowNid, paged lists by borrow
 * type, banners by type, and lookup by borrowId. Each result goes to a Volley listener typed to
 * its bean.
 */
package com.gs.mami.http.borrow;

import com.android.volley.Response;
import com.gs.mami.bean.borrow.BorrowInfoImagesResponse;
import com.gs.mami.bean.borrow.BorrowInfoResponse;
import com.gs.mami.bean.borrow.BorrowInfoTendLogResponse;
import com.gs.mami.bean.borrow.BorrowInvestmentListBean;
import com.gs.mami.bean.borrow.BorrowListIndexBean;
import com.gs.mami.bean.borrow.BorrowSelectBannerList;
import com.gs.mami.bean.borrow.BorrowSelectByIdBean;
import com.gs.mami.http.user.BaseEngin;

public interface BorrowEngin extends BaseEngin {

    /**
     * Page number is an int here, while borrowLists and selectBorrowListIndex take a long.
     */
    void selectListByBorrowNid(int pageNumber,String borrowNid, Response.Listener<BorrowInfoTendLogResponse> borrowInfoListener);

    void selectBorrowInfoById(String borrowNid, Response.Listener<BorrowInfoResponse> borrowInfoListener);

    void selectBorrowInfoImagesById(String borrowNid, Response.Listener<BorrowInfoImagesResponse> borrowInfoListener);

    void borrowLists(long pageNumber, String borrowType, Response.Listener<BorrowInvestmentListBean> listener);

    /**
     * The banner type is an int code, not a string like borrowType.
     */
    void selectBannerList(int bannerType, Response.Listener<BorrowSelectBannerList> listener);

    void selectBorrowById(String borrowId, Response.Listener<BorrowSelectByIdBean> listener);

    /**
     * Same parameters as borrowLists but a different response bean.
     */
    void selectBorrowListIndex(long pageNumber, String borrowType, Response.Listener<BorrowListIndexBean> listener);

}
