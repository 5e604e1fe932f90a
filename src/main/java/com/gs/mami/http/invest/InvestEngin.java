package com.gs.mami.http.invest;

import com.android.volley.Response;
import com.gs.mami.bean.invest.ExperienceInvestBean;
import com.gs.mami.bean.invest.InvestBean;
import com.gs.mami.bean.invest.InvestLogDetail;
import com.gs.mami.bean.invest.NidBean;
import com.gs.mami.http.user.BaseEngin;

/**
 * describe:投资接口
 */

public interface InvestEngin  extends BaseEngin{

    /**
     * 投资
     * @param borrowNid 	项目id
     * @param userId 	用户id
     * @param amount 	金额
     * @param cashPassword 	交易密码
     * @param expectedRevenue 	预期收益
     * @param nid 	getNid 获取的id,必输
     * @param couponIds 	红包id
     * @param listener
     */
    public void invest(String borrowNid, String userId, double amount, String cashPassword, double expectedRevenue, String nid, String couponIds, Response.Listener<InvestBean> listener);

    /**
     * 获取项目id
     * @param userId 	用户id
     * @param listener
     */
    public void getNid(String userId, Response.Listener<NidBean> listener);

    /**
     * 体验金投资
     *
     * @param userId
     * @param listener
     */
    public void experienceInvest(long userId, Response.Listener<ExperienceInvestBean> listener);

    /**
     * 获取投资详情
     * @param investId
     * @param listener
     */
    public void info(String investId,Response.Listener<InvestLogDetail> listener);

}
