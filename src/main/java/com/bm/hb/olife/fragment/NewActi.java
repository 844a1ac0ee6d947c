/*
 * Fragment that inflates the act_address layout, with a lazily created shared instance and a
 * factory that builds ActivityFragment objects.
 */
package com.bm.hb.olife.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bm.hb.olife.R;
import com.bm.hb.olife.base.BaseFragment;
import com.bm.hb.olife.bean.EventMsg;

public class NewActi extends BaseFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        View view =
                View.inflate(getActivity(), R.layout.act_address,null) ;
        return view;
    }

    /**
     * Shared instance, created on the first getInstance call.
     */
    private static NewActi INSTANCE;

    /**
     * Builds an ActivityFragment whose arguments hold activityValue under ACTVITY_VALUE and value
     * under VALUE.
     */
    public static ActivityFragment newInstance(String activityValue, String value) {
        ActivityFragment myFragment = new ActivityFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ACTVITY_VALUE", activityValue);
        bundle.putString("VALUE", value + "");
        myFragment.setArguments(bundle);
        return myFragment;
    }

    /**
     * True when the visible height plus the scrolled distance reaches the total content height,
     * meaning the list is at its bottom; a null view gives false.
     */
    protected boolean isSlideToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) return false;
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset()
                >= recyclerView.computeVerticalScrollRange())
            return true;
        return false;
    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized NewActi getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new NewActi();
        }
        return INSTANCE;
    }

    @Override
    public void Reponse(EventMsg msg) {

    }

    public void getData() {

    }
}
