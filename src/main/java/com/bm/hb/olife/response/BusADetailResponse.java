/*
 * Extends the code and message envelope with a list of items. Each item holds only a picture URL
 * string.
 */
package com.bm.hb.olife.response;

import java.util.List;

public class BusADetailResponse extends BaseRequest {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String picUrl;

        public String getPicUrl() {
            return picUrl;
        }
    }
}
