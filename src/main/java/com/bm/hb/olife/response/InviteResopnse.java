/*
 * Extends the code and message envelope with a DataBean holding three strings, invitAmount, fxsyqm
 * and rewardCount, each read through its own getter.
 */
package com.bm.hb.olife.response;

public class InviteResopnse extends BaseRequest {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String invitAmount;
        private String fxsyqm;
        private String rewardCount;

        public String getInvitAmount() {
            return invitAmount;
        }

        public String getFxsyqm() {
            return fxsyqm;
        }

        public String getRewardCount() {
            return rewardCount;
        }
    }
}
