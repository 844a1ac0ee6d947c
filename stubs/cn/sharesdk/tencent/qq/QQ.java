// Stand-in for ShareSDK (not served by any registry), plain: the QQ share target's name.
package cn.sharesdk.tencent.qq;

public class QQ {
    public static final String NAME = "QQ";
}
