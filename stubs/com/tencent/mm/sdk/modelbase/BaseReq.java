// Stand-in for the old WeChat SDK package com.tencent.mm.sdk (not served): a request from WeChat,
// copied from the served opensdk's request.
package com.tencent.mm.sdk.modelbase;

public class BaseReq extends com.tencent.mm.opensdk.modelbase.BaseReq {
    private final int type;

    public BaseReq(com.tencent.mm.opensdk.modelbase.BaseReq req) {
        type = req.getType();
        transaction = req.transaction;
        openId = req.openId;
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public boolean checkArgs() {
        return true;
    }
}
