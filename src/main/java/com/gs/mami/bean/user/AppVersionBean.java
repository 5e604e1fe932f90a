/*
 * Response bean for the latest app version, filled by Gson from the server's JSON. Its Model
 * carries the version as a String and the address to download it from.
 */
package com.gs.mami.bean.user;

import com.gs.mami.bean.base.BaseResponseBean;

/**
 * 最新版本
 */
public class AppVersionBean extends BaseResponseBean {

    private Model model;

    public Model getModel() {
        return model;
    }

    public class Model {
        private String version;
        private String downloadUrl;

        public String getVersion() {
            return version;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }
    }
}
