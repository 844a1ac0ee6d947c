/*
 * Shows play items in a ListView. initView binds a PlayAdapter to playList, Reponse appends items
 * from PlayList replies whose action tag matches ACTION+activityValue, and onPause stops every
 * JCVideoPlayer video.
 */
package com.bm.hb.olife.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.bm.hb.olife.R;
import com.bm.hb.olife.adapter.PlayAdapter;
import com.bm.hb.olife.base.BaseFragment;
import com.bm.hb.olife.bean.EventMsg;
import com.bm.hb.olife.response.PlayDetail;
import com.bm.hb.olife.response.PlayList;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.List;

public class PlayFragment extends BaseFragment {

    private ListView listView ;
    private PlayAdapter mAdapter ;
    private String type ;

    private String activityValue = "";
    private String ACTION = "get_play_for_type" ;

    private List<PlayDetail> playList = new ArrayList<>() ;

    @Override
    public void Reponse(EventMsg msg) {
        // Only replies that carry the same action tag as the request are handled, and any other
        // message is left alone.
        if(msg.getAction().equals(ACTION+activityValue)){
            if(msg.isSucess()){
                try {
                    PlayList mPlayList = gson.fromJson(msg.getMsg(),PlayList.class);
                    // Code "0" appends the page to playList without clearing it, so earlier rows
                    // stay; any other code shows the server's message instead.
                    if(mPlayList.getCode().equals("0")){
                        playList.addAll(mPlayList.getData().getVideoLiveTypeData());
                        mAdapter.notifyDataSetChanged();
                    }else{
                        Toast.makeText(getActivity(),mPlayList.getMessage(),Toast.LENGTH_SHORT).show();
                    }
                }catch (Exception e){
                    // A reply that fails to parse or lacks a field ends here and shows a generic
                    // no-data toast.
                    e.printStackTrace();
                    Toast.makeText(getActivity(),"暂无数据",Toast.LENGTH_SHORT).show();
                }

            }else{
                Toast.makeText(getActivity(),msg.getMsg(),Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Arguments are stored under "ACTVITY_VALUE" and "VALUE"; concatenating with "" turns a null
     * value into the text "null".
     */
    public static PlayFragment newInstance(String activityValue,String value) {
        PlayFragment activityFragment = new PlayFragment() ;
        Bundle mBundle = new Bundle() ;
        mBundle.putString("ACTVITY_VALUE",activityValue);
        mBundle.putString("VALUE",""+value);
        activityFragment.setArguments(mBundle);
        return activityFragment ;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.play_fragment,null);
        listView = view.findViewById(R.id.play_list);
        // The adapter holds this same list object, so appending to it and then calling
        // notifyDataSetChanged is enough to redraw.
        mAdapter = new PlayAdapter(getActivity(),playList);
        listView.setAdapter(mAdapter);
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases all players so video playback stops once the fragment leaves the foreground.
        JCVideoPlayer.releaseAllVideos();
    }


}
