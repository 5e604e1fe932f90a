/*
 * Response bean for login, filled by Gson. Its Model holds the user's id, names, invite code and
 * status, and BaseApplication has a static field to keep one Model for the session.
 */
package com.gs.mami.bean.login;

import com.gs.mami.bean.base.BaseResponseBean;

/**
 * 登录
 */
public class LoginResponseBean extends BaseResponseBean {

    private Model model;

    public Model getModel() {
        return model;
    }

    /**
     * userName is the mobile number; it also names the user's own preferences store.
     */
    public class Model {
        private long id;
        /**
         * Because this value names a preferences store, two logins with the same userName share
         * one store.
         */
        private String userName;
        private String mobile;
        private String inviteCode;
        private long status;

        public long getId() {
            return id;
        }

        public String getUserName() {
            return userName;
        }

        public String getMobile() {
            return mobile;
        }

        public String getInviteCode() {
            return inviteCode;
        }

        public long getStatus() {
            return status;
        }
    }
}
