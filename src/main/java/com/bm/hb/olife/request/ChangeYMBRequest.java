/*
 * Carries a user id with score and orderPrice as boxed Doubles, so either may be left null rather
 * than zero.
 */
package com.bm.hb.olife.request;

public class ChangeYMBRequest {
    private String userId;
    private Double score;
    private Double orderPrice;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setScore(Double score) {
        this.score = score;
    }

    public void setOrderPrice(Double orderPrice) {
        this.orderPrice = orderPrice;
    }
}
