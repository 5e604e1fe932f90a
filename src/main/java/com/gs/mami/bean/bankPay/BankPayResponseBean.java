package com.gs.mami.bean.bankPay;

import com.gs.mami.bean.base.BaseResponseBean;

/**
 * 充值
 */
public class BankPayResponseBean extends BaseResponseBean {
}
