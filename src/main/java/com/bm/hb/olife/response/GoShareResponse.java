/*
 * Carries a list of GoShareDetail entries, each holding four String fields, as data, plus whatever
 * it inherits from BaseRequest.
 */
package com.bm.hb.olife.response;

import java.util.List;

public class GoShareResponse extends BaseRequest {
    private List<GoShareDetail>data;

    public List<GoShareDetail> getData() {
        return data;
    }

    public void setData(List<GoShareDetail> data) {
        this.data = data;
    }

    /**
     * GoShareDetail is a non-static inner class, so each instance needs an enclosing
     * GoShareResponse, as in response.new GoShareDetail(), and none can be built from a static
     * context without one. Its four String fields start null and have plain accessors.
     */
    public class GoShareDetail {
        private String zhubiaoti;
        private String tupiandizhi;
        private String dizhi;
        private String fubiaoti;

        public String getZhubiaoti() {
            return zhubiaoti;
        }

        public void setZhubiaoti(String zhubiaoti) {
            this.zhubiaoti = zhubiaoti;
        }

        public String getTupiandizhi() {
            return tupiandizhi;
        }

        public void setTupiandizhi(String tupiandizhi) {
            this.tupiandizhi = tupiandizhi;
        }

        public String getDizhi() {
            return dizhi;
        }

        public void setDizhi(String dizhi) {
            this.dizhi = dizhi;
        }

        public String getFubiaoti() {
            return fubiaoti;
        }

        public void setFubiaoti(String fubiaoti) {
            this.fubiaoti = fubiaoti;
        }
    }
}
