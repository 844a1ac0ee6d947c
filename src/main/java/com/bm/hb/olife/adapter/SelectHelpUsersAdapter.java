/*
 * Binds each entry of a user list to a RecyclerView card with the user's head image, nickname and
 * cut_price amount. The list is used by reference, so its size sets the card count directly.
 */
package com.bm.hb.olife.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bm.hb.olife.R;
import com.bm.hb.olife.request.SellectHelpUsersEntity;
import com.bm.hb.olife.utils.ImageUtils;

import java.util.List;

public class SelectHelpUsersAdapter extends RecyclerView.Adapter<SelectHelpUsersAdapter.ViewHolder> {
    private List<SellectHelpUsersEntity.DataBeanX.DataBean> list;
    private LayoutInflater inflater;
    private Context mContext;

    public SelectHelpUsersAdapter(Context context, List<SellectHelpUsersEntity.DataBeanX.DataBean> userList) {
        list = userList;
        inflater = LayoutInflater.from(context);
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_select_help_users, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ImageUtils.initImgTrans(mContext, list.get(position).getHeadImg(), holder.user_img);
        holder.user_name.setText(list.get(position).getNickName());
        // The amount is concatenated as is with the 元 suffix: a cut_price of 2.5 shows as "2.5元".
        holder.uset_price.setText(list.get(position).getCut_price() + "元");
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Returning the position makes every row its own view type. RecyclerView then only reuses a
     * holder for that same position and creates a new holder for each new position.
     * onCreateViewHolder ignores the type and always inflates the same layout.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    static class ViewHolder extends RecyclerView.ViewHolder{
        ImageView user_img;
        TextView user_name;
        TextView uset_price;

        public ViewHolder(View itemView) {
            super(itemView);
            user_img = (ImageView) itemView.findViewById(R.id.user_img);
            user_name = (TextView) itemView.findViewById(R.id.user_name);
            uset_price = (TextView) itemView.findViewById(R.id.uset_price);
        }
    }
}
