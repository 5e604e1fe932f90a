package com.gs.mami.bean.login;

import com.gs.mami.bean.base.BaseResponseBean;

/**
 * 注册. The model feeds the new-user red bag dialog on the home screen.
 */
public class RegisterResponseBean extends BaseResponseBean {

    /**
     * May be null; then no dialog is shown.
     */
    private Model model;

    public Model getModel() {
        return model;
    }

    /**
     * key1 红包金额, key2 体验金金额, key3 按钮文字, borrowNid 体验标.
     */
    public class Model {
        private String key1;
        private String key2;
        private String key3;
        private String borrowNid;

        public String getKey1() {
            return key1;
        }

        public String getKey2() {
            return key2;
        }

        public String getKey3() {
            return key3;
        }

        public String getBorrowNid() {
            return borrowNid;
        }
    }
}
