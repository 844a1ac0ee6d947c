/*
 * Wraps a MsgCodeRequest as a data field on top of whatever BaseRequest itself provides.
 */
package com.bm.hb.olife.bean.login;

import com.bm.hb.olife.request.MsgCodeRequest;
import com.bm.hb.olife.response.BaseRequest;

public class BackMsgCodeBean extends BaseRequest {
    private MsgCodeRequest data;

    public MsgCodeRequest getData() {
        return data;
    }

    public void setData(MsgCodeRequest data) {
        this.data = data;
    }
}
