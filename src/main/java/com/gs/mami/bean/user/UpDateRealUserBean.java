package com.gs.mami.bean.user;

import com.gs.mami.bean.base.BaseResponseBean;

/**
 * 更新实名信息
 */
public class UpDateRealUserBean extends BaseResponseBean {
}
