/*
 * Renders a feed of video entries, each with avatar, title, player, support and comment counts,
 * description and relative time, and lets a logged-in user toggle support or open comments. A
 * support tap posts to one of two endpoints chosen by the entry's ISSUPPORT flag and updates the
 * entry and the row right away, without waiting for a reply. A comment tap opens CommentActivity
 * with the entry id, the "live" origin, the fragment value given at construction and the row
 * position. A tap from a user who is not logged in opens LoginActivity instead.
 */
package com.bm.hb.olife.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bm.hb.olife.AppApplication;
import com.bm.hb.olife.R;
import com.bm.hb.olife.activity.CommentActivity;
import com.bm.hb.olife.activity.LoginActivity;
import com.bm.hb.olife.response.PlayDetail;
import com.bm.hb.olife.util.TimeUtil;
import com.bm.hb.olife.utils.ImageUtils;
import com.bm.hb.olife.utils.UtilsModel;
import com.fir.mybase.http.Params;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.List;

public class PlayAdapterForN extends RecyclerView.Adapter<PlayAdapterForN.ViewHolder> {
    private List<PlayDetail> list;
    private LayoutInflater inflater;
    private Activity mContext;
    /**
     * Passed on unchanged to CommentActivity as the "value" extra, next to the row position sent
     * as "location".
     */
    private String valueForFragment;

    public PlayAdapterForN(Activity activity, List<PlayDetail> playlist, String valueForFragment) {
        this.list = playlist;
        this.inflater = LayoutInflater.from(activity);
        this.mContext = activity;
        this.valueForFragment = valueForFragment;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_list, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Captured final so both listeners act on the entry bound here; that entry is changed in
        // place, so the list keeps the new support flag and count after the row is recycled.
        final PlayDetail entity = list.get(position);
        ImageUtils.initImgTrans(mContext, entity.getHEADPICURL(), holder.play_itme_photo);
        holder.play_item_nikename.setText(entity.getTitle().trim());
        String source = entity.getLiveAddress();
        // Prefers the video URL when it is non-null and non-empty; otherwise the player gets the
        // live address, e.g. an entry whose VIDEOURL is "" plays its live address.
        if (entity.getVIDEOURL() != null && !entity.getVIDEOURL().equals("")) {
            holder.videoplayer.setUp(entity.getVIDEOURL(), entity.getPicUrl(), "");
        } else {
            holder.videoplayer.setUp(source, entity.getPicUrl(), "");
        }
        // Appending "" turns the count into a string, so setText shows the number rather than
        // looking it up as a resource id.
        holder.topic_release_collection_num.setText(entity.getSUPPORT_COUNTS() + "");
        holder.topic_release_comment_num.setText(entity.getCOMMENT_COUNTS() + "");
        holder.play_content.setText(entity.getVideoProfile());
        holder.supportLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (AppApplication.getInstance().isLogin()) {
                    UtilsModel utilsModel = new UtilsModel();
                    Params params = new Params();
                    params.put("type", "5");
                    params.put("user_id", AppApplication.getInstance().getUserId_2());
                    params.put("key_id", entity.getVideoLiveId());
                    String url = "";
                    // ISSUPPORT 0 means not yet supported: the tap adds support, switches the icon
                    // to collection_yes, raises the count by one and sets the flag to 1, so a
                    // count of 4 becomes 5. The else branch undoes each step, taking 5 back to 4
                    // and the flag back to 0.
                    if (entity.getISSUPPORT() == 0) {
                        url = "http://service.example/hbsy/api/oLife/videolive/addSupport";
                        // The UI is changed straight after the post is issued, so the row shows
                        // the new state before any reply arrives.
                        utilsModel.doPost(url, params, "addSupportForPlay", null, mContext);
                        holder.list_for_cricle_zan.setBackgroundResource(R.mipmap.collection_yes);
                        entity.setSUPPORT_COUNTS(entity.getSUPPORT_COUNTS() + 1);
                        holder.topic_release_collection_num.setText(entity.getSUPPORT_COUNTS() + "");
                        entity.setISSUPPORT(1);
                    } else {
                        url = "http://service.example/hbsy/api/oLife/videolive/deleteSupport";
                        utilsModel.doPost(url, params, "cancelSupportForPlay", null, mContext);
                        holder.list_for_cricle_zan.setBackgroundResource(R.mipmap.collection);
                        entity.setSUPPORT_COUNTS(Integer.valueOf(entity.getSUPPORT_COUNTS()) - 1);
                        holder.topic_release_collection_num.setText(entity.getSUPPORT_COUNTS() + "");
                        entity.setISSUPPORT(0);
                    }

                } else {
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                }
            }
        });
        holder.commentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppApplication.getInstance().isLogin()) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, CommentActivity.class);
                    intent.putExtra("ID", entity.getVideoLiveId());
                    intent.putExtra("WHERE", "live");
                    intent.putExtra("value", valueForFragment);
                    // Sent as text; it is the position captured at bind time.
                    intent.putExtra("location", position + "");
                    mContext.startActivity(intent);
                } else {
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                }
            }
        });
        holder.play_item_time.setText(TimeUtil.timeLogic(list.get(position).getCreateDate()));
        // The icon is set on every bind from the flag, so a recycled row never keeps the previous
        // entry's icon.
        if (entity.getISSUPPORT() == 0) {
            holder.list_for_cricle_zan.setBackgroundResource(R.mipmap.collection);
        } else {
            holder.list_for_cricle_zan.setBackgroundResource(R.mipmap.collection_yes);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView play_itme_photo, list_for_cricle_zan;
        TextView play_item_nikename, topic_release_collection_num, topic_release_comment_num, play_item_time, play_content;
        JCVideoPlayer videoplayer;
        LinearLayout supportLayout, commentLayout;

        /**
         * Looks up each row view once when the holder is created, so binding does no further view
         * searches.
         */
        public ViewHolder(View view) {
            super(view);
            play_itme_photo = view.findViewById(R.id.play_itme_photo);
            play_item_nikename = view.findViewById(R.id.play_item_nikename);
            play_item_time = view.findViewById(R.id.play_item_time);
            play_content = view.findViewById(R.id.play_content);
            videoplayer = view.findViewById(R.id.videoplayer);
            topic_release_collection_num = view.findViewById(R.id.topic_release_collection_num);
            topic_release_comment_num = view.findViewById(R.id.topic_release_comment_num);
            supportLayout = view.findViewById(R.id.supportLayout);
            commentLayout = view.findViewById(R.id.commentLayout);
            list_for_cricle_zan = view.findViewById(R.id.list_for_cricle_zan);
        }
    }
}
