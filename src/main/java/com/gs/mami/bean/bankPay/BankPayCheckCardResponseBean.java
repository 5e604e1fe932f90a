package com.gs.mami.bean.bankPay;

import com.gs.mami.bean.base.BaseResponseBean;

import java.io.Serializable;

/**
 * 根据卡号前6位查询银行
 */
public class BankPayCheckCardResponseBean extends BaseResponseBean {

    private Model model;

    public Model getModel() {
        return model;
    }

    /**
     * Passed between the bind card screens as a Serializable extra, so it is static.
     */
    public static class Model implements Serializable {
        private String bankName;
        private String bankCode;
        private String mapUrl;

        public String getBankName() {
            return bankName;
        }

        public String getBankCode() {
            return bankCode;
        }

        public String getMapUrl() {
            return mapUrl;
        }
    }
}
