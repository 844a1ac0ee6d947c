/*
 * Feeds a RecyclerView of food shops from a list of MoreCircleEntity food result entries, one
 * item_more_mei row per entry. onCreateViewHolder inflates a row and its ViewHolder looks up the
 * views once. onBindViewHolder then fills in the shop name, keyword, distance, praise count, a
 * main picture and up to four small pictures, and sets a rank badge on the first five positions.
 * Tapping the row opens ActivityShow on the shop's link, and the share label passes the shop's
 * details to Utils.showShare. The list is stored as given, not copied, so the caller must notify
 * the adapter after changing it.
 */
package com.bm.hb.olife.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bm.hb.olife.R;
import com.bm.hb.olife.bean.MoreCircleEntity;
import com.bm.hb.olife.utils.ImageUtils;
import com.bm.hb.olife.utils.Utils;
import com.bm.hb.olife.webview.ActivityShow;

import java.util.List;

public class MoreCircleMeiAdapter extends RecyclerView.Adapter<MoreCircleMeiAdapter.ViewHolder> {

    /**
     * Rows in display order; getItemCount and onBindViewHolder both read this list, so a bound
     * position indexes straight into it.
     */
    private List<MoreCircleEntity.DataBean.FoodresultListBean> data;
    private LayoutInflater inflater;
    /**
     * Kept for three jobs: loading pictures, starting ActivityShow and sharing.
     */
    private Context context;

    public MoreCircleMeiAdapter(Context context, List<MoreCircleEntity.DataBean.FoodresultListBean> data) {
        inflater = LayoutInflater.from(context);
        this.data = data;
        this.context = context;
    }

    @Override
    public MoreCircleMeiAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against parent without attaching it, so the RecyclerView adds the row itself
        // while layout params still come from parent.
        return new MoreCircleMeiAdapter.ViewHolder(inflater.inflate(R.layout.item_more_mei, parent, false));
    }

    @Override
    public void onBindViewHolder(final MoreCircleMeiAdapter.ViewHolder holder, int position) {
        // Final so the two click listeners below capture the entry bound at this moment; a later
        // bind of the same holder replaces both listeners.
        final MoreCircleEntity.DataBean.FoodresultListBean mDataBean = data.get(position);
        holder.item_more_mei_title.setText(mDataBean.getShopName());
        holder.item_more_mei_type.setText(mDataBean.getSearchKeyword());
        // Distances above 1000 are shown divided by 1000 with a km suffix; 1000 itself and
        // anything smaller keep the metre form, so 1000 prints as 1000m.
        if (mDataBean.getDistance() > 1000) {
            holder.item_more_mei_distance.setText(mDataBean.getDistance() / 1000 + "km");
        } else {
            holder.item_more_mei_distance.setText(mDataBean.getDistance() + "m");
        }
        holder.item_more_mei_reputation.setText(mDataBean.getGoodCommentNum() + "好评");
        ImageUtils.initImg(context, mDataBean.getShopPic(), holder.item_more_mei_img1);
        // A small slot is loaded only when the list holds that many pictures: with two entries
        // img2 and img3 are set, and img4 and img5 are not touched in this bind.
        if (mDataBean.getShopPicSmall().size() >= 1) {
            ImageUtils.initImg(context, mDataBean.getShopPicSmall().get(0).getPicUrl(), holder.item_more_mei_img2);
        }
        if (mDataBean.getShopPicSmall().size() >= 2) {
            ImageUtils.initImg(context, mDataBean.getShopPicSmall().get(1).getPicUrl(), holder.item_more_mei_img3);
        }
        if (mDataBean.getShopPicSmall().size() >= 3) {
            ImageUtils.initImg(context, mDataBean.getShopPicSmall().get(2).getPicUrl(), holder.item_more_mei_img4);
        }
        if (mDataBean.getShopPicSmall().size() >= 4) {
            ImageUtils.initImg(context, mDataBean.getShopPicSmall().get(3).getPicUrl(), holder.item_more_mei_img5);
        }
        // Only positions 0 to 4 get a rank badge; from position 5 on, the badge view keeps
        // whatever background it already had.
        if (position == 0) holder.item_more_mei_top_img.setBackgroundResource(R.mipmap.top_one_icon);
        if (position == 1) holder.item_more_mei_top_img.setBackgroundResource(R.mipmap.top_two_icon);
        if (position == 2) holder.item_more_mei_top_img.setBackgroundResource(R.mipmap.top_three_icon);
        if (position == 3) holder.item_more_mei_top_img.setBackgroundResource(R.mipmap.top_four_icon);
        if (position == 4) holder.item_more_mei_top_img.setBackgroundResource(R.mipmap.top_five_icon);
        // The period label is the fixed text "近30天" (last 30 days) on every row, whatever the data
        // says.
        holder.item_more_mei_tiem.setText("近30天");
        // The whole row opens ActivityShow, passing the link id under URL and the shop name under
        // NAME.
        holder.item_more_mei_lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(context, ActivityShow.class);
                intent.putExtra("URL", mDataBean.getLinkId());
                intent.putExtra("NAME", mDataBean.getShopName());
                context.startActivity(intent);
            }
        });
        // Sharing goes through Utils.showShare with the name, link id, description and mdpic
        // value, in that order.
        holder.item_more_mei_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.showShare(context, mDataBean.getShopName(), mDataBean.getLinkId(), mDataBean.getShopDescription(), mDataBean.getMdpic());
            }
        });

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public long getItemId(int i) {
        // Ids equal positions, so an id follows a row's place in the list rather than the shop
        // shown there.
        return i;
    }

    /**
     * Holds the row's views, found once per inflated layout, so binding does no lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView item_more_mei_title;
        TextView item_more_mei_type;
        TextView item_more_mei_distance;
        TextView item_more_mei_share;
        TextView item_more_mei_reputation;
        ImageView item_more_mei_img1;
        ImageView item_more_mei_img2;
        ImageView item_more_mei_img3;
        ImageView item_more_mei_img4;
        ImageView item_more_mei_img5;
        TextView item_more_mei_tiem;
        LinearLayout item_more_mei_lin;
        ImageView item_more_mei_top_img;

        public ViewHolder(View view) {
            super(view);
            item_more_mei_title = (TextView) view.findViewById(R.id.item_more_mei_title);
            item_more_mei_type = (TextView) view.findViewById(R.id.item_more_mei_type);
            item_more_mei_distance = (TextView) view.findViewById(R.id.item_more_mei_distance);
            item_more_mei_share = (TextView) view.findViewById(R.id.item_more_mei_share);
            item_more_mei_reputation = (TextView) view.findViewById(R.id.item_more_mei_reputation);
            item_more_mei_img1 = (ImageView) view.findViewById(R.id.item_more_mei_img1);
            item_more_mei_img2 = (ImageView) view.findViewById(R.id.item_more_mei_img2);
            item_more_mei_img3 = (ImageView) view.findViewById(R.id.item_more_mei_img3);
            item_more_mei_img4 = (ImageView) view.findViewById(R.id.item_more_mei_img4);
            item_more_mei_img5 = (ImageView) view.findViewById(R.id.item_more_mei_img5);
            item_more_mei_tiem = (TextView) view.findViewById(R.id.item_more_mei_tiem);
            item_more_mei_lin = (LinearLayout) view.findViewById(R.id.item_more_mei_lin);
            item_more_mei_top_img = (ImageView) view.findViewById(R.id.item_more_mei_top_img);
        }

    }
}
