// Stand-in for multi-image-selector (not served by any registry), plain: only the result key that
// callers read; the picker screen itself is never opened.
package me.nereo.multi_image_selector;

import android.app.Activity;

public class MultiImageSelectorActivity extends Activity {
    /** Extra holding the chosen paths (ArrayList<String>). */
    public static final String EXTRA_RESULT = "select_result";
}
