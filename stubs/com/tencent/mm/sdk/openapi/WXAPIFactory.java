// Stand-in for the old WeChat SDK package com.tencent.mm.sdk (not served): hands on to the served
// opensdk (com.tencent.mm.opensdk) API and passes its requests and answers to the old-style handler.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId) {
        final com.tencent.mm.opensdk.openapi.IWXAPI api =
                com.tencent.mm.opensdk.openapi.WXAPIFactory.createWXAPI(context, appId);
        return new IWXAPI() {
            @Override
            public boolean handleIntent(Intent intent, final IWXAPIEventHandler handler) {
                return api.handleIntent(intent, new com.tencent.mm.opensdk.openapi.IWXAPIEventHandler() {
                    @Override
                    public void onReq(com.tencent.mm.opensdk.modelbase.BaseReq req) {
                        handler.onReq(new BaseReq(req));
                    }

                    @Override
                    public void onResp(com.tencent.mm.opensdk.modelbase.BaseResp resp) {
                        handler.onResp(new BaseResp(resp));
                    }
                });
            }
        };
    }
}
