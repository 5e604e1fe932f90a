/*
 * Response bean listing a project's images, each one a URL with a name, filled by Gson. Both the
 * response and Model implement Serializable, because serializing the response also serializes
 * every Model in its list.
 */
package com.gs.mami.bean.borrow;

import com.gs.mami.bean.base.BaseResponseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 项目图片. The whole response is handed to BorrowImagesActivity as a Serializable extra.
 */
public class BorrowInfoImagesResponse extends BaseResponseBean implements Serializable {

    private List<Model> model;

    public List<Model> getModel() {
        return model;
    }

    public static class Model implements Serializable {
        private String imageUrl;
        private String imageName;

        public String getImageUrl() {
            return imageUrl;
        }

        public String getImageName() {
            return imageName;
        }
    }
}
