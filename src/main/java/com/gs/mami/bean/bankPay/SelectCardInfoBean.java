package com.gs.mami.bean.bankPay;

import com.gs.mami.bean.base.BaseResponseBean;

/**
 * 充值页的银行卡信息
 */
public class SelectCardInfoBean extends BaseResponseBean {

    private Model model;

    public Model getModel() {
        return model;
    }

    /**
     * mobile is the phone number kept by the bank; singerMaxAmount is the single payment limit as
     * a numeric String.
     */
    public class Model {
        private String mobile;
        private String toAccName;
        private String bankName;
        private String toAccNo;
        private String mapUrl;
        private String singerMaxAmount;

        public String getMobile() {
            return mobile;
        }

        public String getToAccName() {
            return toAccName;
        }

        public String getBankName() {
            return bankName;
        }

        public String getToAccNo() {
            return toAccNo;
        }

        public String getMapUrl() {
            return mapUrl;
        }

        public String getSingerMaxAmount() {
            return singerMaxAmount;
        }
    }
}
