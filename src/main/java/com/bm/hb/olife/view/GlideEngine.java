package com.bm.hb.olife.view;

/** The image engine handed to the EasyPhotos album (which loads its pictures with Glide). */
public class GlideEngine {
    private static GlideEngine instance;

    private GlideEngine() {
    }

    public static GlideEngine getInstance() {
        if (instance == null) {
            instance = new GlideEngine();
        }
        return instance;
    }
}
