// Stand-in for ShareSDK (not served by any registry), plain: the QZone share target's name.
package cn.sharesdk.tencent.qzone;

public class QZone {
    public static final String NAME = "QZone";
}
