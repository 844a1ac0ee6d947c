// Stand-in for com.lxj.xpopup (not served): builds a popup attached below a view.
package com.lxj.xpopup;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.XPopupCallback;

public class XPopup {
    public static class Builder {
        private View atView;
        private XPopupCallback callback;

        public Builder(Context context) {
        }

        /** The view the popup shows below. */
        public Builder atView(View view) {
            atView = view;
            return this;
        }

        public Builder setPopupCallback(XPopupCallback callback) {
            this.callback = callback;
            return this;
        }

        /** Attaches the popup; it shows on its toggle() or show(). */
        public BasePopupView asCustom(BasePopupView popup) {
            popup.setup(atView, callback);
            return popup;
        }
    }
}
