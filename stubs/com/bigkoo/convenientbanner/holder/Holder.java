// Stand-in for com.bigkoo.convenientbanner (not served): one page of a ConvenientBanner.
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

public interface Holder<T> {
    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
