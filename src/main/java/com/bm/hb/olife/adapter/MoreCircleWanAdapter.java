/*
 * Feeds a RecyclerView of entertainment shops from MoreCircleEntity "phappy" result entries. It
 * reuses the food row layout item_more_mei and the same view ids, so both adapters show the same
 * row design. Binding fills in the name, keyword, praise count, main picture, distance and up to
 * four small pictures. The first five positions get the fun_* rank badges. The row and share
 * handlers mirror the food adapter: tapping opens ActivityShow on the shop link, and sharing goes
 * through Utils.showShare. The given list is stored without copying, so later changes to it need
 * an adapter notify.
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

public class MoreCircleWanAdapter extends RecyclerView.Adapter<MoreCircleWanAdapter.ViewHolder> {
    /**
     * Entries in display order, indexed directly by the bound position.
     */
    private List<MoreCircleEntity.DataBean.PhappyResultListBean> data;
    private LayoutInflater inflater;
    /**
     * Used for image loading, for starting ActivityShow and for sharing.
     */
    private Context context;

    public MoreCircleWanAdapter(Context context, List<MoreCircleEntity.DataBean.PhappyResultListBean> data) {
        inflater = LayoutInflater.from(context);
        this.data = data;
        this.context = context;
    }

    @Override
    public MoreCircleWanAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the same layout as MoreCircleMeiAdapter, so a change to item_more_mei or its ids
        // affects both lists.
        return new MoreCircleWanAdapter.ViewHolder(inflater.inflate(R.layout.item_more_mei, parent, false));
    }

    @Override
    public void onBindViewHolder(final MoreCircleWanAdapter.ViewHolder holder, int position) {
        // Final so the listeners set below capture this entry; rebinding the holder swaps in new
        // listeners.
        final MoreCircleEntity.DataBean.PhappyResultListBean mDataBean = data.get(position);
        holder.item_more_mei_title.setText(mDataBean.getShopName());
        holder.item_more_mei_type.setText(mDataBean.getSearchKeyword());
        holder.item_more_mei_reputation.setText(mDataBean.getGoodCommentNum() + "好评");
        ImageUtils.initImg(context,mDataBean.getShopPic(),holder.item_more_mei_img1);
        // Above 1000 the value is divided by 1000 and shown in km; 1000 and below stay in metres,
        // so 999 shows as 999m and 1000 as 1000m.
        if (mDataBean.getDistance() > 1000) {
            holder.item_more_mei_distance.setText(mDataBean.getDistance() / 1000 + "km");
        } else {
            holder.item_more_mei_distance.setText(mDataBean.getDistance() + "m");
        }

        // Each check loads one more slot only if the list is long enough; with a single picture
        // only img2 is set, and img3 to img5 are left as they were.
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
        // Rank badges exist for positions 0 to 4 only; later rows get no new badge in this bind.
        if (position == 0) {
            holder.item_more_mei_top_img.setBackgroundResource(R.mipmap.fun_one_icon);
        }
        if (position == 1) {
            holder.item_more_mei_top_img.setBackgroundResource(R.mipmap.fun_two_icon);
        }
        if (position == 2) {
            holder.item_more_mei_top_img.setBackgroundResource(R.mipmap.fun_three_icon);
        }
        if (position == 3) {
            holder.item_more_mei_top_img.setBackgroundResource(R.mipmap.fun_four_icon);
        }
        if (position == 4) {
            holder.item_more_mei_top_img.setBackgroundResource(R.mipmap.fun_five_icon);
        }
        // Fixed "近30天" (last 30 days) label, set the same way on every row.
        holder.item_more_mei_tiem.setText("近30天");
        // Row tap opens ActivityShow with the link id as URL and the shop name as NAME.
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
        // The share label passes the name, link id, description and mdpic to Utils.showShare.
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
        // The position doubles as the id, so ids shift whenever entries are inserted or removed.
        return i;
    }

    /**
     * Caches the shared row's views once per inflated layout.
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
