/*
 * Binds a list of circle topics, each with a cover image, author icon and name, topic text, a
 * video badge and a like counter, and lets the user open a topic or toggle a like on it.
 * onBindViewHolder reads the data list, sizes the cover from the screen width and the entry's
 * image ratio, and sets two click handlers. The like handler posts to the server and updates both
 * the row and the bean right away, so a later rebind shows the same state. Liking needs a login;
 * without one the login flow starts instead.
 */
package com.bm.hb.olife.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bm.hb.olife.AppApplication;
import com.bm.hb.olife.R;
import com.bm.hb.olife.activity.CrivleActivityDetails;
import com.bm.hb.olife.bean.FindHotTopicViedeoEntity;
import com.bm.hb.olife.response.CricleImageList;
import com.bm.hb.olife.utils.ImageUtils;
import com.bm.hb.olife.utils.LoginUtils;
import com.bm.hb.olife.utils.UtilsModel;
import com.fir.mybase.http.Params;

import java.util.List;

public class CircleVideoAdapter extends RecyclerView.Adapter<CircleVideoAdapter.ViewHolder> {
    /**
     * Held by reference; the like handler writes the new support state and count back into these
     * beans.
     */
    private List<FindHotTopicViedeoEntity.DataBean> data;
    private LayoutInflater inflater;
    private CricleImageList mImageone;
    private Activity mContext;
    private String where;

    public CircleVideoAdapter(List<FindHotTopicViedeoEntity.DataBean> dataBeans, Activity context) {
        inflater = LayoutInflater.from(context);
        this.data = dataBeans;
        this.mContext = context;
        this.where = where;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent with attachToRoot false, so the item gets the parent's
        // layout params and is not added to the parent here.
        View view = inflater.inflate(R.layout.item_market_pu_dynamic, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Skips binding when the list is empty; when items exist, getItemCount keeps the position
        // in range.
        if (data.size() != 0) {
            final FindHotTopicViedeoEntity.DataBean dataBean = data.get(position);
            // File type 1 shows the video badge. Any other value hides it, which also resets a
            // badge left over from an earlier bind.
            if(dataBean.getFileType()==1){
                holder.market_dynamic_is_video_img.setVisibility(View.VISIBLE);
            }else{
                holder.market_dynamic_is_video_img.setVisibility(View.GONE);
            }

            ImageUtils.initImg(mContext, dataBean.getCoverImage(), holder.market_dynamic_pu_img);
            ImageUtils.initImgTrans(mContext, dataBean.getMemberIcon(), holder.item_market_dynamic_pu_icon);


            holder.market_dynamic_pu_name.setText(dataBean.getMemberName());
            holder.market_dynamic_pu_dis.setText(dataBean.getTopicContent());
            // Only "1" and "0" change the like icon and count colour; any other value leaves the
            // style the view already had.
            if (dataBean.getIsSupport().equals("1")) {
                holder.item_market_dynamic_zan_img.setBackgroundResource(R.mipmap.collection_yes);
                holder.item_market_dynamic_pu_zannum.setTextColor(mContext.getResources().getColor(R.color.red));
            } else if (dataBean.getIsSupport().equals("0")) {
                holder.item_market_dynamic_zan_img.setBackgroundResource(R.mipmap.collection);
                holder.item_market_dynamic_pu_zannum.setTextColor(mContext.getResources().getColor(R.color.hot_circle_text2));
            }

            holder.item_market_dynamic_pu_zannum.setText(dataBean.getSupportNum() + "");
            WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            Point size = new Point();
            wm.getDefaultDisplay().getSize(size);
            // width / 2 is integer division done before the ratio is applied, e.g. a width of 1081
            // and a ratio of 1.5 give 540 * 1.5 = 810 pixels, and the product is truncated to int.
            int width = size.x;
            // image height follows half the screen width scaled by the item's ratio
            holder.market_dynamic_pu_img.getLayoutParams().height = (int) ((width / 2) * dataBean.getImageRatio());
            // Opens the topic details screen with type "3" and the bound position as pos. The
            // listener is replaced on each bind, so it always refers to the current bean.
            holder.market_dynamic_pu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, CrivleActivityDetails.class);
                    intent.putExtra("topicId", dataBean.getTopicId());
                    intent.putExtra("type", "3");
                    intent.putExtra("pos", position);
                    mContext.startActivity(intent);
                }
            });
            holder.item_market_dynamic_zan_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Toggling a like requires a login; otherwise LoginUtils.doLogin is called and
                    // neither the row nor the bean changes.
                    if (AppApplication.getInstance().isLogin()) {
                        UtilsModel model = new UtilsModel();
                        Params params = new Params();
                        // keyType "2" and the topic id identify what is being liked, and the same
                        // params are used for both adding and cancelling.
                        params.put("keyType", "2");
                        params.put("userId", AppApplication.getInstance().getUserId_2());
                        params.put("keyId", dataBean.getTopicId());
                        // The state flips at once, without waiting for the post's response. A like
                        // turns the icon and count red and raises the count by one, e.g. 12
                        // becomes 13, then sets isSupport to "1" so the next tap takes the cancel
                        // branch.
                        if (dataBean.getIsSupport().equals("0")) {
                            model.doPost("http://www.app-server.example/hbsy/api/businessParty/addSupport", params, "addSupport", null, mContext);
                            holder.item_market_dynamic_zan_img.setBackgroundResource(R.mipmap.collection_yes);
                            dataBean.setSupportNum(Integer.valueOf(dataBean.getSupportNum()) + 1);
                            holder.item_market_dynamic_pu_zannum.setText(dataBean.getSupportNum() + "");
                            holder.item_market_dynamic_pu_zannum.setTextColor(mContext.getResources().getColor(R.color.red));
                            dataBean.setIsSupport("1");
                        } else {
                            model.doPost("http://www.app-server.example/hbsy/api/businessParty/cancelSupport", params, "cancelSupport", null, mContext);
                            holder.item_market_dynamic_zan_img.setBackgroundResource(R.mipmap.collection);
                            dataBean.setSupportNum(Integer.valueOf(dataBean.getSupportNum()) - 1);
                            holder.item_market_dynamic_pu_zannum.setText(dataBean.getSupportNum() + "");
                            holder.item_market_dynamic_pu_zannum.setTextColor(mContext.getResources().getColor(R.color.hot_circle_text2));
                            dataBean.setIsSupport("0");
                        }
                    } else {
                        LoginUtils.doLogin(mContext);
                    }
                }
            });

        }


    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so RecyclerView reuses a
        // holder only for the same position and calls onCreateViewHolder for each new one.
        return position;
    }


    /**
     * Looks up each child view once, when the holder is created, so a bind only sets content and
     * listeners.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView market_dynamic_pu_img;
        TextView market_dynamic_pu_dis;
        TextView market_dynamic_pu_name;
        TextView item_market_dynamic_pu_zannum;
        ImageView item_market_dynamic_pu_icon;
        ImageView item_market_dynamic_zan_img;
        LinearLayout market_dynamic_pu;
        ImageView market_dynamic_is_video_img;

        public ViewHolder(View itemView) {
            super(itemView);

            market_dynamic_pu_img = (ImageView) itemView.findViewById(R.id.market_dynamic_pu_img);
            market_dynamic_pu_dis = (TextView) itemView.findViewById(R.id.market_dynamic_pu_dis);
            market_dynamic_pu_name = (TextView) itemView.findViewById(R.id.market_dynamic_pu_name);
            item_market_dynamic_pu_zannum = (TextView) itemView.findViewById(R.id.item_market_dynamic_pu_zannum);
            item_market_dynamic_pu_icon = (ImageView) itemView.findViewById(R.id.item_market_dynamic_pu_icon);
            item_market_dynamic_zan_img = (ImageView) itemView.findViewById(R.id.item_market_dynamic_zan_img);
            market_dynamic_pu = (LinearLayout) itemView.findViewById(R.id.market_dynamic_pu);
            market_dynamic_is_video_img = (ImageView) itemView.findViewById(R.id.market_dynamic_is_video_img);
        }
    }
}
