package com.gs.mami.bean.invest;

import com.gs.mami.bean.base.BaseResponseBean;

/**
 * 投资订单号. model is the nid itself.
 */
public class NidBean extends BaseResponseBean {

    private String model;

    public String getModel() {
        return model;
    }
}
