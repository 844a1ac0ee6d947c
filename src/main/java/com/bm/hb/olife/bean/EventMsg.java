package com.bm.hb.olife.bean;

import android.view.View;

/**
 * What travels on the EventBus: the action a request was sent under, whether it got an answer,
 * the answer's body (or the error) and the list position or view it was sent for.
 */
public class EventMsg {
    private String action;
    private boolean sucess;
    private String msg;
    private int location;
    private View view;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public boolean isSucess() {
        return sucess;
    }

    public void setSucess(boolean sucess) {
        this.sucess = sucess;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getLocation() {
        return location;
    }

    public void setLocation(int location) {
        this.location = location;
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }
}
