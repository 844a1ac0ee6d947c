// Stand-in for libzxing's scanner (not served by any registry), plain: scanning needs the camera, so
// the screen closes at once with RESULT_CANCELED and no scan result.
package com.xys.libzxing.zxing.activity;

import android.app.Activity;
import android.os.Bundle;

public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
