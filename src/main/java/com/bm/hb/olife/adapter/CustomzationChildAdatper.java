/*
 * Fills one group's three-column grid with item cells showing a picture, a name and a description,
 * each picture sized from the screen width. A tap on a picture runs doCheckAll, which makes that
 * item the only selected one or deselects it, and then calls the listener the parent adapter
 * installed, so the parent sees the updated selection. Binding turns the selection flag and the
 * ishui or shadingEffect flags into the visibility of two marker views.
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
import com.bm.hb.olife.bean.CustomizationEntity;
import com.bm.hb.olife.utils.ImageUtils;

import java.util.List;

public class CustomzationChildAdatper extends RecyclerView.Adapter<CustomzationChildAdatper.ViewHolder> {


    private List<CustomizationEntity.DataBean.ItemsBean> data;
    private LayoutInflater inflater;
    private Context mContext;

    public CustomzationChildAdatper(Context mContext, List<CustomizationEntity.DataBean.ItemsBean> data) {
        this.data = data;
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_customzation_child, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        ImageUtils.initImg(mContext, data.get(position).getSpecTypePic(), holder.cust_child_img);
        holder.item_cust_child_name.setText(data.get(position).getSpecTypeName());
        holder.item_cust_child_desc.setText(data.get(position).getSpecTypeDesc());
        // The cell size comes from the display width in pixels minus 60, split into three columns;
        // for example a 1080-pixel-wide display gives (1080 - 60) / 3 = 340, so the picture
        // becomes 340 by 340.
        WindowManager manager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        manager.getDefaultDisplay().getSize(point);
        int wi = (point.x - 60) / 3;
        ViewGroup.LayoutParams layoutParams = holder.cust_child_img.getLayoutParams();
        layoutParams.height = wi;
        layoutParams.width = wi;
        // cust_child_xuan is shown only on items whose isIs() flag is set.
        if (data.get(position).isIs()) {
            holder.cust_child_xuan.setVisibility(View.VISIBLE);
        } else {
            holder.cust_child_xuan.setVisibility(View.GONE);
        }
        // Class "5" items show cust_child_hei when ishui is set, class "3" items when
        // shadingEffect is "1"; for any other class its visibility is left as the layout or an
        // earlier bind of this recycled view set it.
        if (data.get(position).getSpecTypeBelongClass().equals("5")) {

            if (data.get(position).isIshui()) {
                holder.cust_child_hei.setVisibility(View.VISIBLE);
            } else {
                holder.cust_child_hei.setVisibility(View.GONE);
            }
        }
        if (data.get(position).getSpecTypeBelongClass().equals("3")) {
            if (data.get(position).getShadingEffect().equals("1")) {
                holder.cust_child_hei.setVisibility(View.VISIBLE);
            } else {
                holder.cust_child_hei.setVisibility(View.GONE);
            }
        }


        // doCheckAll must run before the parent callback, because the parent reads isIs() on the
        // tapped item to choose which flags to set; onItemPlayClick has no null check, so
        // setOnClickListener must be called before any tap.
        holder.cust_child_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doCheckAll(position);

                onItemPlayClick.onItemClick(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int i);
    }

    OnItemClickListener onItemPlayClick;

    public void setOnClickListener(OnItemClickListener onItemClickListener) {
        onItemPlayClick = onItemClickListener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView cust_child_img;
        TextView item_cust_child_name;
        TextView item_cust_child_desc;
        ImageView cust_child_xuan;
        ImageView cust_child_hei;

        public ViewHolder(View itemView) {
            super(itemView);

            cust_child_img = (ImageView) itemView.findViewById(R.id.cust_child_img);
            item_cust_child_name = (TextView) itemView.findViewById(R.id.item_cust_child_name);
            item_cust_child_desc = (TextView) itemView.findViewById(R.id.item_cust_child_desc);
            cust_child_xuan = (ImageView) itemView.findViewById(R.id.cust_child_xuan);
            cust_child_hei = itemView.findViewById(R.id.cust_child_hei);
        }
    }

    /**
     * Deselects the tapped item if it is selected; otherwise clears every item and selects only
     * it. For example, with A selected, tapping B leaves only B selected, and tapping B again
     * leaves nothing selected.
     */
    private void doCheckAll(int position) {
        if (data.get(position).isIs()) {
            data.get(position).setIs(false);
        } else {
            for (int x = 0; x < data.size(); x++) {
                data.get(x).setIs(false);
            }

            data.get(position).setIs(true);
        }
        data.get(position).getIsMatch().equals("1");

        // Redraws the whole grid, since one tap can change the flags of several items.
        notifyDataSetChanged();

    }
}
