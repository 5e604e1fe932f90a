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
     * @param userId 	用户id
     * @param borrowId 	项目id
     * @param amount 	金额
     * @param cashPassword 	交易密码
     * @param roughIncome 	预期收益
     * @param packetId 	红包id,必输
     * @param packetType 	红包类型 1 投资红 包 2 分享红包
     * @param listener
     */
    public void invest(String userId, String borrowId, double amount, String cashPassword, double roughIncome, String packetId, String packetType, Response.Listener<InvestBean> listener);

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
     * @param id
     * @param listener
     */
    public void info(String id,Response.Listener<InvestLogDetail> listener);

}
