/*
 * Declares the bank card calls: card name lookup, SMS code request, card binding, card queries,
 * payment, cash rules, repayment and the supported bank list. Each result is delivered to a Volley
 * Response.Listener typed to its response bean. BankPayEnginImpl implements it by posting form
 * parameters.
 */
package com.gs.mami.http.bankPay;

import com.android.volley.Response;
import com.gs.mami.bean.bankPay.BankPayCheckCardResponseBean;
import com.gs.mami.bean.bankPay.BankPayResponseBean;
import com.gs.mami.bean.bankPay.BankSmsResponseBean;
import com.gs.mami.bean.bankPay.BindCardResponseBean;
import com.gs.mami.bean.bankPay.GetCashRuleBean;
import com.gs.mami.bean.bankPay.RepayBean;
import com.gs.mami.bean.bankPay.SelectBankListBean;
import com.gs.mami.bean.bankPay.SelectCardByIdResponseBean;
import com.gs.mami.bean.bankPay.SelectCardInfoBean;
import com.gs.mami.http.user.BaseEngin;

/**
 * 银行卡绑定关联
 */
public interface BankPayEngin extends BaseEngin {
    /**
     * Takes only the card verification string and returns the bank lookup result.
     */
    void selectBankName(String bankVerification, Response.Listener<BankPayCheckCardResponseBean> listener);


    /**
     * Mobile and accNo here match the ones bindCard and pay take alongside an sms_code.
     */
    void acceptBanckSms(String mobile, String accNo, String type, String txnAmt, Response.Listener<BankSmsResponseBean> listener);//申请短信验证码


    /**
     * All fields are strings except userId, which the implementation converts to text.
     */
    void bindCard(String mobile, String accNo, String id_card, String id_holder, String pay_code, String sms_code, String bank_name,
                  long userId, Response.Listener<BindCardResponseBean> listener);


    void selectCardById(long userId,Response.Listener<SelectCardByIdResponseBean> listener);

    /**
     * Amount is passed as a string, with no numeric checking at this layer.
     */
    void pay(String txn_amt, String sms_code, String mobile, String accNo, long userId, Response.Listener<BankPayResponseBean> listener);

    void getCashRule(long userId, String money, Response.Listener<GetCashRuleBean> listener);

    /**
     * Money and cash password are both strings.
     */
    void repay(long userId, String money, String cashPassword, Response.Listener<RepayBean> listener);

    void selectCardInfo(long userId,Response.Listener<SelectCardInfoBean> listener);

    void selectBankList(long userId,Response.Listener<SelectBankListBean> listener);//支持银行卡列表

}
