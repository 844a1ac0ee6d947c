// Stand-in for multi-image-selector (not served by any registry), plain: picking images needs the
// device gallery, so start() opens nothing and no selection comes back.
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;

public class MultiImageSelector {

    public static MultiImageSelector create(Context context) {
        return new MultiImageSelector();
    }

    public MultiImageSelector showCamera(boolean show) {
        return this;
    }

    public MultiImageSelector count(int count) {
        return this;
    }

    public MultiImageSelector multi() {
        return this;
    }

    public MultiImageSelector origin(ArrayList<String> images) {
        return this;
    }

    public void start(Activity activity, int requestCode) {
    }
}
