/*
 * Each request method overwrites the url field with a bankPay endpoint and fills a fresh HashMap
 * of string parameters. It then hands url, params, the response class and the listener to
 * postRequestDefalut from BaseEnginImpl. Long ids become text through userId+"". The url value is
 * read right after it is set, so each call posts to its own endpoint.
 */
package com.gs.mami.http.impl;

import android.content.Context;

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
import com.gs.mami.http.bankPay.BankPayEngin;

import java.util.HashMap;
import java.util.Map;

/**
 * 银行卡绑定关联
 */
public class BankPayEnginImpl extends BaseEnginImpl implements BankPayEngin {
    /**
     * Shared by all request methods and reassigned at the start of each one.
     */
    private String url;
    public BankPayEnginImpl(Context context) {
        super(context);
    }

    /**
     * Does nothing here, so no progress handling happens in this class.
     */
    @Override
    public void dismissProgress() {

    }

    @Override
    public void selectBankName(String bankVerification, Response.Listener<BankPayCheckCardResponseBean> listener) {
        url = "https://api.lender.example/api/v1/api/bankPay/selectBankName";
        Map<String, String> params = new HashMap<>();
        params.put("bankVerification", bankVerification);
        postRequestDefalut(url, params, BankPayCheckCardResponseBean.class, listener);
    }

    @Override
    public void acceptBanckSms(String mobile, String accNo, String type, String txnAmt, Response.Listener<BankSmsResponseBean> listener) {
        url = "https://api.lender.example/api/v1/api/bankPay/acceptBanckSms";
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("accNo", accNo);
        params.put("type", type);
        params.put("txnAmt", txnAmt);
        postRequestDefalut(url, params, BankSmsResponseBean.class, listener);
    }

    @Override
    public void bindCard(String mobile, String accNo, String id_card, String id_holder, String pay_code,
                         String sms_code, String bank_name, long userId, Response.Listener<BindCardResponseBean> listener) {
        // The path segment is BindCard with a capital B, unlike the other endpoints.
        url = "https://api.lender.example/api/v1/api/bankPay/BindCard";
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("accNo", accNo);
        params.put("id_card", id_card);
        params.put("id_holder", id_holder);
        params.put("pay_code", pay_code);
        params.put("sms_code", sms_code);
        params.put("bank_name", bank_name);
        // Concatenation yields the decimal string, for example 1024L becomes "1024".
        params.put("userId", userId+"");
        postRequestDefalut(url, params, BindCardResponseBean.class, listener);
    }

    @Override
    public void selectCardById(long userId, Response.Listener<SelectCardByIdResponseBean> listener) {

        url = "https://api.lender.example/api/v1/api/bankPay/selectCardById";
        Map<String, String> params = new HashMap<>();
        // Sent under mamiUserId, as getCashRule does; the other methods use userId.
        params.put("mamiUserId", userId+"");
        postRequestDefalut(url, params, SelectCardByIdResponseBean.class, listener);
    }


    @Override
    public void pay(String txn_amt, String sms_code, String mobile, String accNo, long userId, Response.Listener<BankPayResponseBean> listener) {
        url = "https://api.lender.example/api/v1/api/bankPay/pay";
        Map<String, String> params = new HashMap<>();
        // Amount and code are forwarded exactly as given.
        params.put("txn_amt", txn_amt);
        params.put("sms_code", sms_code);
        params.put("mobile", mobile);
        params.put("accNo", accNo);
        params.put("userId", userId+"");
        postRequestDefalut(url, params, BankPayResponseBean.class, listener);
    }

    @Override
    public void selectBankList(long userId,Response.Listener<SelectBankListBean> listener) {
        url = "https://api.lender.example/api/v1/api/bankPay/selectBankList";
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId+"");
        postRequestDefalut(url, params, SelectBankListBean.class, listener);
    }

    @Override
    public void getCashRule(long userId, String money, Response.Listener<GetCashRuleBean> listener) {
        url = "https://api.lender.example/api/v1/api/bankPay/getCashRule";
        Map<String, String> params = new HashMap<>();
        params.put("mamiUserId", userId+"");
        // The requested money goes under the key cashAcount.
        params.put("cashAcount", money);
        postRequestDefalut(url, params, GetCashRuleBean.class, listener);
    }

    @Override
    public void repay(long userId, String money, String cashPassword, Response.Listener<RepayBean> listener) {
        url = "https://api.lender.example/api/v1/api/bankPay/repay";
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId+"");
        // Money is sent as txn_amt, the same key pay uses for its amount.
        params.put("txn_amt", money);
        params.put("cashPassword", cashPassword);
        postRequestDefalut(url, params, RepayBean.class, listener);
    }

    @Override
    public void selectCardInfo(long userId, Response.Listener<SelectCardInfoBean> listener) {
        url = "https://api.lender.example/api/v1/api/bankPay/selectCardInfo";
        Map<String, String> params = new HashMap<>();

        // The only parameter is the user id.
        params.put("userId", userId+"");
        postRequestDefalut(url, params, SelectCardInfoBean.class, listener);
    }


}
