/*
 * Handles requests that WeChat sends back through the ShareSDK handler base class. A non-null
 * get-message request starts this app's launch activity, and a show-message request carrying an
 * app-extend object shows its extInfo text in a toast.
 */
package com.bm.hb.olife.wxapi;

import android.content.Intent;
import android.widget.Toast;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

public class WXEntryActivity extends WechatHandlerActivity {

	@Override
    public void onGetMessageFromWXReq(WXMediaMessage msg) {    //从微信收到信息
		if (msg != null) {
            // The intent comes from the package manager for this app's own package name, so it
            // opens the activity the manifest marks as the launcher.
            Intent iLaunchMyself = getPackageManager().getLaunchIntentForPackage(getPackageName());
            startActivity(iLaunchMyself);
        }
	}

    @Override
    public void onShowMessageFromWXReq(WXMediaMessage msg) {    //显示信息
    	if (msg != null && msg.mediaObject != null && (msg.mediaObject instanceof WXAppExtendObject)) {     //确定信息有效&产生信息对象&信息对象定义为APP扩展
	    	Toast.makeText(this, ((WXAppExtendObject)msg.mediaObject).extInfo, Toast.LENGTH_SHORT).show();  //提示处理
    	}
    }
    
}
