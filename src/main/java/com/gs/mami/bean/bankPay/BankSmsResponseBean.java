package com.gs.mami.bean.bankPay;

import com.gs.mami.bean.base.BaseResponseBean;

/**
 * 银行短信验证码
 */
public class BankSmsResponseBean extends BaseResponseBean {
}
