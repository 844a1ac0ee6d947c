/*
 * Wraps a single data object holding three int counts, remainNum, noUseNum and useNum, each of
 * which is 0 until set because int fields default to zero.
 */
package com.bm.hb.olife.bean;

public class ApplyRetuuinOrder {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int remainNum;
        private int noUseNum;
        private int useNum;

        public int getRemainNum() {
            return remainNum;
        }

        public int getNoUseNum() {
            return noUseNum;
        }

        public int getUseNum() {
            return useNum;
        }
    }
}
