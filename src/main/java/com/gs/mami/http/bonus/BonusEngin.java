/*
 * Requests a user's bonus list by page and shares one bonus by its id. Results go to Volley
 * listeners.
 */
package com.gs.mami.http.bonus;

import com.android.volley.Response;
import com.gs.mami.bean.bonus.BonusListBean;
import com.gs.mami.bean.bonus.ShareBonusByIdBean;
import com.gs.mami.http.user.BaseEngin;

public interface BonusEngin extends BaseEngin {


    void list(long userId, int pageNumber, Response.Listener<BonusListBean> listener);
    void shareBonusById(long bonusId,Response.Listener<ShareBonusByIdBean> listener);
}
