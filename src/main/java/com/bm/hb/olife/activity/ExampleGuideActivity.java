/*
 * Shows a four-page intro made of three full-screen images and a final page holding an
 * EntryFragment, with dot indicators drawn from two mipmap bitmaps; entryApp opens MainActivity
 * and finishes this screen so Back does not return to the guide.
 */
package com.bm.hb.olife.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bm.hb.olife.R;
import com.bm.hb.olife.fragment.EntryFragment;
import com.torrivel.ui.guide.AbsGuideActivity;
import com.torrivel.ui.guide.SinglePage;

import java.util.ArrayList;
import java.util.List;

/**
 * 新特性引导页
 */
public class ExampleGuideActivity extends AbsGuideActivity {
    @Override
    public int getPagerId() {
        return R.id.guide_container;
    }

    @Override
    public boolean drawDot() {
        return true;
    }

    @Override
    public Bitmap dotDefault() {
        return BitmapFactory.decodeResource(getResources(), R.mipmap.ic_dot_default);
    }

    @Override
    public Bitmap dotSelected() {
        return BitmapFactory.decodeResource(getResources(), R.mipmap.ic_dot_selected);
    }

    public void entryApp() {
        Intent intent = new Intent();
        intent.setClass(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public List<SinglePage> buildGuideContent() {

        // Pages appear in list order, so the fragment page is always last.
        List<SinglePage> pageList = new ArrayList<>();
        SinglePage fir = new SinglePage();
        fir.mBackground = this.getDrawable(R.mipmap.guide_fir);
        pageList.add(fir);
        SinglePage two = new SinglePage();
        two.mBackground = getResources().getDrawable(R.mipmap.guide_four);
        pageList.add(two);
        SinglePage four = new SinglePage();
        four.mBackground = getResources().getDrawable(R.mipmap.guide_one);
        pageList.add(four);
        SinglePage six = new SinglePage();
        // The closing page is a fragment instead of an image.
        six.mCustomFragment = new EntryFragment();
        pageList.add(six);
        return pageList;
    }
}
