package com.gs.mami.bean.user;

import com.gs.mami.bean.base.BaseResponseBean;

import java.util.List;

/**
 * 邀请的好友. count is the total number of invitees, model one page of them.
 */
public class SelectInviteUserBean extends BaseResponseBean {

    private int count;

    private List<ListBean> model;

    public int getCount() {
        return count;
    }

    public List<ListBean> getModel() {
        return model;
    }

    /**
     * createTime is "yyyy-MM-dd HH:mm:ss"; tendAmount above 0 means the invitee has invested.
     */
    public class ListBean {
        private String createTime;
        private String mobile;
        private double tendAmount;

        public String getCreateTime() {
            return createTime;
        }

        public String getMobile() {
            return mobile;
        }

        public double getTendAmount() {
            return tendAmount;
        }
    }
}
