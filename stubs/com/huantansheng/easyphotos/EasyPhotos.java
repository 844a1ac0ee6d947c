// Stand-in for EasyPhotos (not served by any registry), plain: the album needs the device gallery
// and camera, so start() opens nothing and no photos come back.
package com.huantansheng.easyphotos;

import android.app.Activity;

import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;

public class EasyPhotos {
    /** Extra holding the chosen photos (ArrayList<Photo>). */
    public static final String RESULT_PHOTOS = "keyOfEasyPhotosResult";

    public static AlbumBuilder createAlbum(Activity activity, boolean isShowCamera, Object imageEngine) {
        return new AlbumBuilder();
    }

    public static class AlbumBuilder {

        public AlbumBuilder setCount(int count) {
            return this;
        }

        public AlbumBuilder setFileProviderAuthority(String authority) {
            return this;
        }

        public AlbumBuilder setSelectedPhotos(ArrayList<Photo> selectedPhotos) {
            return this;
        }

        public void start(int requestCode) {
        }
    }
}
