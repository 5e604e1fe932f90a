/*
 * Response bean for the withdraw screen, filled by Gson from the server's JSON. Its model names
 * the card by bank, logo and number, and nests the account whose availableCredit is the balance
 * offered for withdrawal.
 */
package com.gs.mami.bean.bankPay;

import com.gs.mami.bean.base.BaseResponseBean;

/**
 * 提现页的银行卡及可用余额
 */
public class SelectCardByIdResponseBean extends BaseResponseBean {

    private Model model;

    public Model getModel() {
        return model;
    }

    /**
     * toAccNo is the card number; its last 4 characters are shown.
     */
    public class Model {
        private UserAcount userAcount;
        private String mapUrl;
        private String bankName;
        private String toAccNo;

        public UserAcount getUserAcount() {
            return userAcount;
        }

        public String getMapUrl() {
            return mapUrl;
        }

        public String getBankName() {
            return bankName;
        }

        public String getToAccNo() {
            return toAccNo;
        }
    }

    public class UserAcount {
        /**
         * Held as a double, so a value such as 0.1 is not exact; any rounding for display is left
         * to the reader of this bean.
         */
        private double availableCredit;

        public double getAvailableCredit() {
            return availableCredit;
        }
    }
}
