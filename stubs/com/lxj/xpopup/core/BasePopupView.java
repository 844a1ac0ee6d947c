// Stand-in for com.lxj.xpopup (not served): the content of a popup, shown in a PopupWindow below the view
// it is attached to (XPopup.Builder.atView). Subclasses add their own views.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.lxj.xpopup.interfaces.XPopupCallback;

public class BasePopupView extends FrameLayout {
    private PopupWindow window;
    private View atView;
    private XPopupCallback callback;

    public BasePopupView(Context context) {
        super(context);
    }

    /** Set by XPopup.Builder.asCustom. */
    public void setup(View atView, XPopupCallback callback) {
        this.atView = atView;
        this.callback = callback;
    }

    public void show() {
        if (window == null) {
            window = new PopupWindow(this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            window.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (callback != null) callback.onDismiss();
                }
            });
        }
        window.showAsDropDown(atView);
        if (callback != null) callback.onShow();
    }

    public void dismiss() {
        if (window != null) window.dismiss();
    }

    public boolean isShow() {
        return window != null && window.isShowing();
    }

    public void toggle() {
        if (isShow()) {
            dismiss();
        } else {
            show();
        }
    }
}
