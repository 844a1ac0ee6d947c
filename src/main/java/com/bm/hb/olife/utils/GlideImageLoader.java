/*
 * Declares a subclass of Universal Image Loader's ImageLoader that adds nothing to it.
 */
package com.bm.hb.olife.utils;

import com.nostra13.universalimageloader.core.ImageLoader;

public class GlideImageLoader extends ImageLoader {
}
