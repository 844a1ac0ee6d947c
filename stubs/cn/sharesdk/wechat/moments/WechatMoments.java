// Stand-in for ShareSDK (not served by any registry), plain: the WechatMoments share target's name.
package cn.sharesdk.wechat.moments;

public class WechatMoments {
    public static final String NAME = "WechatMoments";
}
