/*
 * Extends the code and message envelope with a DataBean whose OPUserList holds user entries, each
 * with mobel and headimgurl strings. An entry is reached through getData().getOPUserList().get(i),
 * and either of the first two calls can return null.
 */
package com.bm.hb.olife.response;

import java.util.List;

public class InviteRecordResopnse extends BaseRequest {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<OPUserListBean> OPUserList;

        public List<OPUserListBean> getOPUserList() {
            return OPUserList;
        }

        public static class OPUserListBean {
            private String mobel;
            private String headimgurl;

            public String getMobel() {
                return mobel;
            }

            public String getHeadimgurl() {
                return headimgurl;
            }
        }
    }
}
