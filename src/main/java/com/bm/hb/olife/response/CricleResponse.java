/*
 * Groups four lists of CricleListResponse entries, named onlyattentioncircle, circle,
 * attentioncircle and noattentioncircle, and CricleListOne carries it as data. Each list is set
 * and read on its own, and any of them stays null until its setter runs.
 */
package com.bm.hb.olife.response;

import java.util.List;

/**
 * @Desciption:总的
 */

public class CricleResponse {
    private List<CricleListResponse> onlyattentioncircle;
    private List<CricleListResponse> circle;
    private List<CricleListResponse> attentioncircle;
    private List<CricleListResponse> noattentioncircle;

    public List<CricleListResponse> getOnlyattentioncircle() {
        return onlyattentioncircle;
    }

    /**
     * Setters keep the caller's list rather than a copy, so later changes to that list show
     * through the matching getter.
     */
    public void setOnlyattentioncircle(List<CricleListResponse> onlyattentioncircle) {
        this.onlyattentioncircle = onlyattentioncircle;
    }

    public List<CricleListResponse> getCircle() {
        return circle;
    }

    public void setCircle(List<CricleListResponse> circle) {
        this.circle = circle;
    }

    public List<CricleListResponse> getAttentioncircle() {
        return attentioncircle;
    }

    public void setAttentioncircle(List<CricleListResponse> attentioncircle) {
        this.attentioncircle = attentioncircle;
    }

    public List<CricleListResponse> getNoattentioncircle() {
        return noattentioncircle;
    }

    public void setNoattentioncircle(List<CricleListResponse> noattentioncircle) {
        this.noattentioncircle = noattentioncircle;
    }
}
