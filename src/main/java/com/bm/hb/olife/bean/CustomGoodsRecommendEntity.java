/*
 * Extends BaseRequest with a list of recommended goods, each with a name, a sale price as text, a
 * picture path and two page addresses. The getter returns the stored list itself, so a change a
 * caller makes to it is seen by every other holder.
 */
package com.bm.hb.olife.bean;

import com.bm.hb.olife.response.BaseRequest;

import java.util.List;

public class CustomGoodsRecommendEntity extends BaseRequest {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private String salesPrice;
        private String picPath;
        private String goodsDetailUrl;
        private String customGoodsUrl;

        public String getName() {
            return name;
        }

        public String getSalesPrice() {
            return salesPrice;
        }

        public String getPicPath() {
            return picPath;
        }

        public String getGoodsDetailUrl() {
            return goodsDetailUrl;
        }

        public String getCustomGoodsUrl() {
            return customGoodsUrl;
        }
    }
}
