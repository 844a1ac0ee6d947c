// Stand-in for com.lxj.xpopup (not served): told when a popup shows and when it goes away.
package com.lxj.xpopup.interfaces;

public interface XPopupCallback {
    void onShow();

    void onDismiss();
}
