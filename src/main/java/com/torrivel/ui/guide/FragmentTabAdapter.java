/*
 * Feeds a fragment pager one page for each SinglePage in the list given to the constructor. A page
 * that brings its own fragment is returned as is. Otherwise a PageFragment is created, an
 * ImageView that shows the page's background drawable. instantiateItem applies the background
 * again because the pager can return a fragment the FragmentManager already holds without calling
 * getItem, and the drawable lives only in a field.
 */
package com.torrivel.ui.guide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

 public class FragmentTabAdapter extends FragmentPagerAdapter {
     private Context mCtx;
     private List<SinglePage> mGuideContent;
     /**
      * The list is kept by reference, so getCount follows its current size.
      */
     public FragmentTabAdapter(FragmentActivity context, List<SinglePage> guideContent){
         super(context.getSupportFragmentManager());
         mCtx=context;
         mGuideContent=guideContent;
     }
     @Override
     public Fragment getItem(int i) {
         SinglePage page=mGuideContent.get(i);
         if (page.mCustomFragment!=null){
             return page.mCustomFragment;
         }
         // Fragment.instantiate calls the public no-argument constructor, which is why
         // PageFragment is a static class that takes no arguments.
         PageFragment result=(PageFragment) Fragment.instantiate(mCtx,PageFragment.class.getName());
         if (page.mBackground!=null){
             result.setBg(page.mBackground);
         }
         return result;
     }
     @Override
     public Object instantiateItem(ViewGroup container, int position) {
         Object item=super.instantiateItem(container, position);
         SinglePage page=mGuideContent.get(position);
         if (item instanceof PageFragment && page.mBackground!=null){
             ((PageFragment) item).setBg(page.mBackground);
         }
         return item;
     }
     @Override
     public int getCount() {
         return mGuideContent.size();
     }

     public final static class PageFragment extends Fragment{
         /**
          * Not saved in any bundle, so it is empty after the fragment is recreated until setBg is
          * called again.
          */
         private Drawable mBg;
         @Override
         public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
             ImageView result=new ImageView(getActivity());
             if (mBg!=null){
                 result.setBackground(mBg);
             }
             return result;
         }

         /**
          * Works before and after the view exists: the field serves onCreateView, and an existing
          * view is updated at once.
          */
         public void setBg(Drawable bg){
             mBg=bg;
             View view=getView();
             if (view!=null){
                 view.setBackground(bg);
             }
         }
     }
 }
