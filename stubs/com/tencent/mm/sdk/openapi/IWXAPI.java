// Stand-in for the old WeChat SDK package com.tencent.mm.sdk (not served): the WeChat API.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

public interface IWXAPI {
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
