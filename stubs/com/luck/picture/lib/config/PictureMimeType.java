// Stand-in for PictureSelector (not served by any registry): media type choices.
package com.luck.picture.lib.config;

public class PictureMimeType {

    public static int ofAll() {
        return 0;
    }
}
