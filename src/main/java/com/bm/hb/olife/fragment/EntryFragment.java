/*
 * Inflates the entry layout and makes its image the way into the app.
 */
package com.bm.hb.olife.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.bm.hb.olife.R;
import com.bm.hb.olife.activity.ExampleGuideActivity;

public class EntryFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_entry,null);
        // A tap casts the host to ExampleGuideActivity and calls entryApp, so any other host
        // activity throws ClassCastException.
        v.findViewById(R.id.img_entry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ExampleGuideActivity)getActivity()).entryApp();
            }
        });
        return v;
    }
}
