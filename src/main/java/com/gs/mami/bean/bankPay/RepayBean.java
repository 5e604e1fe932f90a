package com.gs.mami.bean.bankPay;

import com.gs.mami.bean.base.BaseResponseBean;

/**
 * 提现
 */
public class RepayBean extends BaseResponseBean {
}
