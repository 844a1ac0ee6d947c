/*
 * Base screen that, on its first onResume, checks each permission in needPermissions and asks for
 * all missing ones in a single system request. The result of that request is not handled here.
 * Later resumes skip the check because isNeedCheck is cleared first.
 */
package com.bm.hb.olife.activity;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * A screen that asks, once, for the location, storage and phone-state permissions it lacks.
 */
public class CheckPermissionsActivity extends AppCompatActivity {
    private static final int PERMISSION_REQUEST_CODE = 0;
    /**
     * Protected so a subclass can replace the list before the first onResume.
     */
    protected String[] needPermissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
    };
    private boolean isNeedCheck = true;

    @Override
    protected void onResume() {
        super.onResume();
        if (isNeedCheck) {
            // Cleared before asking, because closing the permission dialog resumes the activity
            // again and would otherwise trigger a fresh request each time.
            isNeedCheck = false;
            List<String> missing = new ArrayList<>();
            for (String permission : needPermissions) {
                if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
            // When every permission is already granted, no dialog appears.
            if (!missing.isEmpty()) {
                ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), PERMISSION_REQUEST_CODE);
            }
        }
    }
}
