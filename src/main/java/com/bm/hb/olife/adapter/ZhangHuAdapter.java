/*
 * Shows a single-choice list of amount options, with each item's data rendered under two fixed
 * suffixes and the chosen item highlighted. replaceAll loads the items, and lastPressIndex holds
 * the chosen adapter position, or -1 for none. A row tap and setLastPressIndex both change that
 * index and then redraw every row, so setData can recolour each one. Every view type is built as
 * OneViewHolder.
 */
package com.bm.hb.olife.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bm.hb.olife.R;
import com.bm.hb.olife.model.ItemModel;

import java.util.ArrayList;

public class ZhangHuAdapter extends RecyclerView.Adapter<ZhangHuAdapter.BaseViewHolder> {
    private ArrayList<ItemModel> dataList = new ArrayList<>();
    private int lastPressIndex = -1;
    /**
     * Must be set before any row is tapped, since the click handler calls it without a null check.
     */
    private ReOnItemClick onItemClick;

    /**
     * The items are copied into the adapter's own list, so later additions or removals in the
     * caller's list do not show; null or empty input leaves the list empty.
     */
    public void replaceAll(ArrayList<ItemModel> list) {
        dataList.clear();
        if(list != null && list.size() > 0){
            //内容数据源
            dataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClick(ReOnItemClick onItemClick) {
        this.onItemClick = onItemClick;

    }

    @Override
    public BaseViewHolder  onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OneViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.act_my_zhanghuyu_one, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.setData(dataList.get(position).data);
    }

    @Override
    public int getItemViewType(int position) {
        // The item's type is reported to RecyclerView, but onCreateViewHolder ignores it.
        return dataList.get(position).type;
    }

    @Override
    public int getItemCount() {
        return dataList != null ? dataList.size() : 0;
    }

    public void setLastPressIndex(int index){
        this.lastPressIndex = index;
        notifyDataSetChanged();
    }
    private class OneViewHolder extends BaseViewHolder {
        private ImageView selectImg;
        private  TextView  tv,tv_money;
        private LinearLayout selectLayout;

        public OneViewHolder(View itemView) {
            super(itemView);
            tv=(TextView)itemView.findViewById(R.id.tv);
            selectLayout=(LinearLayout)itemView.findViewById(R.id.selectLayout);
            tv_money=(TextView)itemView.findViewById(R.id.tv_money);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = getAdapterPosition();
                    // Tapping the chosen row again clears the choice: with lastPressIndex 2,
                    // tapping row 2 sets -1 and tapping row 0 sets 0. The callback gets the tapped
                    // position in both cases.
                    if (lastPressIndex == pos){
                        lastPressIndex = -1;
                    }else {
                        lastPressIndex = pos;
                    }
                    onItemClick.onClick(pos);
                    //然后再刷新列表
                    notifyDataSetChanged();

                }
            });
        }

        @Override
        void setData(Object data) {
            if(data != null){
                // Item data must be a String, and the same value is shown with both suffixes.
                String names = (String) data;
                tv.setText(names + "元");
                tv_money.setText(names + "约美币");
                // Compared against the adapter position, so the highlight follows positions rather
                // than items when the list changes.
                if(getAdapterPosition() == lastPressIndex){
                    selectLayout.setSelected(true);
                    tv.setTextColor(Color.WHITE);
                    tv_money.setTextColor(Color.WHITE);

                    selectLayout.setBackgroundResource(R.drawable.act_my_menoy_bg);

                }else{
                    selectLayout.setSelected(false);
                    tv.setTextColor(Color.RED);
                    tv_money.setTextColor(Color.RED);
                    selectLayout.setBackgroundResource(R.drawable.type_button_red1);
                }

            }
        }
    }
    public class BaseViewHolder extends  RecyclerView.ViewHolder{
        public BaseViewHolder(View itemView) {
            super(itemView);
        }
        //申明一个空的方法，提供给别人调用
        void setData(Object data){}
    }

    public interface ReOnItemClick {
        void onClick(int position);

    }
}
