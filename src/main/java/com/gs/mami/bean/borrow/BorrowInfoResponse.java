/*
 * Borrower detail response made of the inherited code and msg plus a list of Model records
 * describing a borrow entry and its company, each field reached through a plain getter and setter.
 * Both the response and Model implement Serializable, so the whole object can be written out as
 * one graph.
 */
package com.gs.mami.bean.borrow;

import com.gs.mami.bean.base.BaseResponseBean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; changing the
 * members changes it, and instances serialized earlier no longer read back.
 */
public class BorrowInfoResponse extends BaseResponseBean implements Serializable {
    /**
     * Only the List interface is declared, so whether the response serializes also depends on the
     * runtime list type stored here.
     */
    private List<Model> model;

    public List<Model> getModel() {
        return model;
    }

    public void setModel(List<Model> model) {
        this.model = model;
    }

    /**
     * As a non-static inner class, Model holds an implicit reference to its enclosing response,
     * which is serialized along with it; that works only because the outer class is Serializable
     * too.
     */
    public class Model  implements Serializable{
        private String borrowNid;
        private String capitalSource;
        private String companyEsTime;
        private String companyName;
        private String enterpriceScale;
        /**
         * An int, unlike the long ids in the other beans, so a value above 2147483647 cannot be
         * held here.
         */
        private int id;
        private String industry;
        private String introduction;
        private String mainBussiness;
        private String prdCode;

        private String repaySource;
        private String security;


        public String getPrdCode() {
            return prdCode;
        }

        public void setPrdCode(String prdCode) {
            this.prdCode = prdCode;
        }

        public String getBorrowNid() {
            return borrowNid;
        }

        public void setBorrowNid(String borrowNid) {
            this.borrowNid = borrowNid;
        }

        public String getCapitalSource() {
            return capitalSource;
        }

        public void setCapitalSource(String capitalSource) {
            this.capitalSource = capitalSource;
        }

        public String getCompanyEsTime() {
            return companyEsTime;
        }

        public void setCompanyEsTime(String companyEsTime) {
            this.companyEsTime = companyEsTime;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getEnterpriceScale() {
            return enterpriceScale;
        }

        public void setEnterpriceScale(String enterpriceScale) {
            this.enterpriceScale = enterpriceScale;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getIndustry() {
            return industry;
        }

        public void setIndustry(String industry) {
            this.industry = industry;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public String getMainBussiness() {
            return mainBussiness;
        }

        public void setMainBussiness(String mainBussiness) {
            this.mainBussiness = mainBussiness;
        }

        public String getRepaySource() {
            return repaySource;
        }

        public void setRepaySource(String repaySource) {
            this.repaySource = repaySource;
        }

        public String getSecurity() {
            return security;
        }

        public void setSecurity(String security) {
            this.security = security;
        }
    }

}
