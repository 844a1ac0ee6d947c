// Stand-in for ShareSDK (not served by any registry), plain: the Wechat share target's name.
package cn.sharesdk.wechat.friends;

public class Wechat {
    public static final String NAME = "Wechat";
}
