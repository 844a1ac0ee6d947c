/*
 * Binds a list of market dynamic DataBean entries into RecyclerView rows, each showing a shop
 * picture, the shop name, a topic text and a like label coloured by the entry's support state. The
 * list handed to the constructor drives both getItemCount and onBindViewHolder. The picture height
 * gets smaller the further down the list a row sits.
 */
package com.bm.hb.olife.adapter;

import android.content.Context;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bm.hb.olife.R;
import com.bm.hb.olife.bean.HomeMarketDynamicListEntity;
import com.bm.hb.olife.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class MarketDynamicPuAdapter extends RecyclerView.Adapter<MarketDynamicPuAdapter.ViewHolder> {
    private LayoutInflater inflater;
    private Context mContext;
    /**
     * The constructor replaces this empty default with the caller's list and keeps that reference,
     * so items the caller adds show up after a notify call.
     */
    private List<HomeMarketDynamicListEntity.DataBean> data = new ArrayList<>();

    public MarketDynamicPuAdapter(List<HomeMarketDynamicListEntity.DataBean> data, Context mContext) {
        this.data = data;
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(inflater.inflate(R.layout.item_market_pu_dynamic, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (data.size() != 0) {
            final HomeMarketDynamicListEntity.DataBean entity = data.get(position);
            // Every row, including row 0, loads its own picture from getPicPathF().
            ImageUtils.initImg(mContext, entity.getPicPathF(), holder.market_dynamic_pu_img);
            holder.market_dynamic_pu_name.setText(entity.getShopname());
            holder.market_dynamic_pu_dis.setText(entity.getTopic());
            // State "1" paints the like label red and "0" paints it in hot_circle_text2; any other
            // value leaves the colour it already had.
            if (entity.getStateSupport().equals("1")) {
                holder.item_market_dynamic_zan_text.setTextColor(mContext.getResources().getColor(R.color.red));
            } else if (entity.getStateSupport().equals("0")) {
                holder.item_market_dynamic_zan_text.setTextColor(mContext.getResources().getColor(R.color.hot_circle_text2));
            }
            // The screen width is read from the default display on every bind and is used only to
            // size the picture.
            WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            Point point = new Point();
            windowManager.getDefaultDisplay().getSize(point);
            int screenWidth = point.x;
            // The height is the screen width divided by position plus one. On a 1080-pixel screen
            // row 0 gets 1080, row 1 gets 540 and row 3 gets 270, and integer division drops any
            // remainder.
            holder.market_dynamic_pu_img.getLayoutParams().height = (screenWidth / (position + 1));
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder{
        TextView market_dynamic_pu_name, market_dynamic_pu_dis,item_market_dynamic_zan_text;
        ImageView market_dynamic_pu_img;

        public ViewHolder(View view) {
            super(view);
            market_dynamic_pu_img = (ImageView)view.findViewById(R.id.market_dynamic_pu_img);
            market_dynamic_pu_dis = (TextView)view.findViewById(R.id.market_dynamic_pu_dis);
            market_dynamic_pu_name = (TextView)view.findViewById(R.id.market_dynamic_pu_name);
            item_market_dynamic_zan_text = (TextView)view.findViewById(R.id.item_market_dynamic_zan_text);
        }
    }



    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so a holder is reused only for
        // the same position and never carries another row's picture height.
        return position;
    }
}
