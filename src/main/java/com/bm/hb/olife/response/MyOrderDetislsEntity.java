/*
 * Holds a list of DataBean entries, each with castname, num and screenid strings, plus one
 * DatabBean that carries a status string. This class does not extend BaseRequest.
 */
package com.bm.hb.olife.response;

import java.util.List;

public class MyOrderDetislsEntity {
    private List<DataBean> data;
    /**
     * datab is a single object, not a list like data beside it, so it is read directly without an
     * index.
     */
    private DatabBean datab;

    public List<DataBean> getData() {
        return data;
    }

    public DatabBean getDatab() {
        return datab;
    }

    public static class DataBean {
        private String castname;
        private String num;
        private String screenid;

        public String getCastname() {
            return castname;
        }

        public String getNum() {
            return num;
        }

        public String getScreenid() {
            return screenid;
        }
    }

    public static class DatabBean {
        private String status;

        public String getStatus() {
            return status;
        }
    }
}
