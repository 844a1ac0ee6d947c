// Stand-in for the old WeChat SDK package com.tencent.mm.sdk (not served): an answer from WeChat,
// copied from the served opensdk's answer (errCode and the ErrCode constants come from it).
package com.tencent.mm.sdk.modelbase;

public class BaseResp extends com.tencent.mm.opensdk.modelbase.BaseResp {
    private final int type;

    public BaseResp(com.tencent.mm.opensdk.modelbase.BaseResp resp) {
        type = resp.getType();
        errCode = resp.errCode;
        errStr = resp.errStr;
        transaction = resp.transaction;
        openId = resp.openId;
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
