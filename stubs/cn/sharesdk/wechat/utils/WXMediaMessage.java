// Stand-in for ShareSDK's WeChat classes (not served by any registry): a message from WeChat.
package cn.sharesdk.wechat.utils;

public class WXMediaMessage {
    public Object mediaObject;
}
