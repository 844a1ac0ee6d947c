// Stand-in for PictureSelector (not served by any registry): selection mode constants.
package com.luck.picture.lib.config;

public class PictureConfig {
    public static final int SINGLE = 1;
}
