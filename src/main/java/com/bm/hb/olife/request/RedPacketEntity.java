/*
 * Models a response with two top-level parts: datab, a single DatabBean with cashMoney, and data,
 * a list of DataBean entries. Either part can be null independently of the other.
 */
package com.bm.hb.olife.request;

import java.util.List;

public class RedPacketEntity {
    private DatabBean datab;
    private List<DataBean> data;

    public DatabBean getDatab() {
        return datab;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DatabBean {
        private String cashMoney;

        public String getCashMoney() {
            return cashMoney;
        }
    }

    /**
     * One entry, with its date as text and a detailUrl to open.
     */
    public static class DataBean {
        private String przieName;
        private String przieDate;
        private String detailUrl;

        public String getPrzieName() {
            return przieName;
        }

        public String getPrzieDate() {
            return przieDate;
        }

        public String getDetailUrl() {
            return detailUrl;
        }
    }
}
