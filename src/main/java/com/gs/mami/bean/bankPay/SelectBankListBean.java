/*
 * Response bean for the bank limit list, filled by Gson from the server's JSON since it has no
 * setters. Its model splits the banks into two lists of BankInfo, and each entry carries a card
 * number, a logo address, a bank name and two limits kept as numeric Strings.
 */
package com.gs.mami.bean.bankPay;

import com.gs.mami.bean.base.BaseResponseBean;

import java.util.List;

/**
 * 银行限额. yibang holds the user's bound card, weibang the other supported banks.
 */
public class SelectBankListBean extends BaseResponseBean {

    private Model model;

    public Model getModel() {
        return model;
    }

    public class Model {
        private List<BankInfo> yibang;
        private List<BankInfo> weibang;

        public List<BankInfo> getYibang() {
            return yibang;
        }

        public List<BankInfo> getWeibang() {
            return weibang;
        }

        /**
         * The limits are numeric Strings; "-1.00" means 无限制.
         */
        public class BankInfo {
            private String toAccNo;
            private String mapUrl;
            private String bankName;
            /**
             * Parse this before comparing limits, since the no-limit value is negative and a plain
             * numeric comparison would rank it below every real limit.
             */
            private String singerDayAmount;
            private String singerMaxAmount;

            public String getToAccNo() {
                return toAccNo;
            }

            public String getMapUrl() {
                return mapUrl;
            }

            public String getBankName() {
                return bankName;
            }

            public String getSingerDayAmount() {
                return singerDayAmount;
            }

            public String getSingerMaxAmount() {
                return singerMaxAmount;
            }
        }
    }
}
