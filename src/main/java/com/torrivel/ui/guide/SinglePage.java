package com.torrivel.ui.guide;

import android.graphics.drawable.Drawable;

import androidx.fragment.app.Fragment;

/** One guide page: a fragment of its own, or else a full-screen background picture. */
public class SinglePage {
    public Drawable mBackground;
    public Fragment mCustomFragment;
}
