package com.gs.mami.bean.login;

import com.gs.mami.bean.base.BaseResponseBean;

/**
 * 账号是否存在: code 200 已注册, 1501 未注册
 */
public class GetstatusBynameResponseBean extends BaseResponseBean {
}
