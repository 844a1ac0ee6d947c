// Stand-in for PictureSelector (not served by any registry), plain: the gallery is a device app, so
// forResult() opens nothing and the result holds no media.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike PictureSelector, which opens its gallery on forResult and reads the picks from the result
 * intent, this stub opens nothing, ignores each option set on Model and always returns an empty
 * list.
 */
public class PictureSelector {

    public static PictureSelector create(Activity activity) {
        return new PictureSelector();
    }

    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        return new ArrayList<LocalMedia>();
    }

    public Model openGallery(int mimeType) {
        return new Model();
    }

    public static class Model {
        public Model maxSelectNum(int n) { return this; }
        public Model minSelectNum(int n) { return this; }
        public Model imageSpanCount(int n) { return this; }
        public Model selectionMode(int mode) { return this; }
        public Model isCamera(boolean b) { return this; }
        public Model isZoomAnim(boolean b) { return this; }
        public Model enableCrop(boolean b) { return this; }
        public Model compress(boolean b) { return this; }
        public Model glideOverride(int width, int height) { return this; }
        public Model freeStyleCropEnabled(boolean b) { return this; }
        public Model circleDimmedLayer(boolean b) { return this; }
        public Model showCropFrame(boolean b) { return this; }
        public Model showCropGrid(boolean b) { return this; }

        public void forResult(int requestCode) {
        }
    }
}
