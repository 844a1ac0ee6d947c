/*
 * Fills item_lives cards for live-room entries: anchor name, room name, cover, anchor avatar,
 * product thumbnails with a price and goods count, and a status label mapped from live_status
 * codes. The cover and the card are both sized to half the screen width minus 10dp, which requires
 * the context to be an Activity. Tapping a card builds a request to open a mini program in its
 * release build, using the id and path from the tapped room entry.
 */
package com.bm.hb.olife.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.hb.olife.R;
import com.bm.hb.olife.bean.LivingRoomsEntity;
import com.bm.hb.olife.utils.ImageUtils;
import com.bm.hb.olife.utils.Utils;
import com.bm.hb.olife.view.RoundedLiftImageView;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

public class LivesAdapter extends RecyclerView.Adapter<LivesAdapter.ViewHolder> {
    private List<LivingRoomsEntity.DataBean> dataBeans;
    private Context context;
    private LayoutInflater inflater;

    public LivesAdapter(Context context, List<LivingRoomsEntity.DataBean> dataBeans) {
        this.dataBeans = dataBeans;
        this.context= context;
        inflater=LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_lives,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.anchor_name.setText(dataBeans.get(position).getAnchor_name());
        holder.name.setText(dataBeans.get(position).getName());

        //封面
        ImageUtils.initImg(context,dataBeans.get(position).getCover_img(),holder.googs_img);
        //头像
        ImageUtils.initImgTrans(context,dataBeans.get(position).getAnchor_img(),holder.logo);
        // Goods are shown only when the room has more than two; with one or two goods, the else
        // branch blanks both thumbnails and both texts, which also clears what a recycled holder
        // showed before.
        if(dataBeans.get(position).getGoods().size()>2){
            ImageUtils.initImg(context,dataBeans.get(position).getGoods().get(0).getCover_img(),holder.goods1_img);
            ImageUtils.initImg(context,dataBeans.get(position).getGoods().get(1).getCover_img(),holder.goods2_img);
            //商品
            holder.goods_price.setText("¥"+dataBeans.get(position).getGoods().get(0).getPrice());
            holder.goods_sum.setText("+"+dataBeans.get(position).getGoodsCount());
        }else{
            holder.goods1_img.setImageDrawable(null);
            holder.goods2_img.setImageDrawable(null);
            holder.goods_price.setText("");
            holder.goods_sum.setText("");
        }
        //直播状态

        if(dataBeans.get(position).getLive_status().equals("101")){
           holder.item_lives_type.setText("直播中");
        }else if(dataBeans.get(position).getLive_status().equals("102")){
            holder.item_lives_type.setText("未开始");
        }else if(dataBeans.get(position).getLive_status().equals("103")) {
            holder.item_lives_type.setText("已结束");
        }else if(dataBeans.get(position).getLive_status().equals("105")) {
            holder.item_lives_type.setText("暂停");
        }

        // Height is (screen width − 10dp) / 2: on a 1080px screen where 10dp is 30px, that is
        // 525px. The cast throws ClassCastException if the adapter was built with a non-Activity
        // context.
        Utils.setRelViewHeight(holder.googs_img,(Utils.getScreenWidth((Activity)context)-Utils.dp2px(context,10))/2);
        Utils.setLinViewHeight(holder.iem_lives_rel,(Utils.getScreenWidth((Activity)context)-Utils.dp2px(context,10))/2);
        holder.item_lel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new API handle is created on every tap; originalId and jumpLink come from the
                // entry at the position captured when this listener was set.
                IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName =dataBeans.get(position).getOriginalId(); // 填小程序原始id
                req.path = dataBeans.get(position).getJumpLink();            //拉起小程序页面的可带参路径，不填默认拉起小程序首页
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                api.sendReq(req);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataBeans.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView anchor_name;
        TextView name;
        RoundedLiftImageView googs_img;
        LinearLayout item_lel;
        ImageView logo;
        ImageView goods1_img,goods2_img;
        TextView goods_price,goods_sum;
        RelativeLayout iem_lives_rel;
        TextView item_lives_type;

        public ViewHolder(@NonNull View view) {
            super(view);
            anchor_name=view.findViewById(R.id.anchor_name);
            name=view.findViewById(R.id.name);
            googs_img=view.findViewById(R.id.googs_img);
            item_lel=view.findViewById(R.id.item_lel);
            logo=view.findViewById(R.id.logo);
            goods1_img=view.findViewById(R.id.goods1_img);
            goods2_img=view.findViewById(R.id.goods2_img);
            goods_price=view.findViewById(R.id.goods_price);
            goods_sum=view.findViewById(R.id.goods_sum);
            iem_lives_rel=view.findViewById(R.id.iem_lives_rel);
            item_lives_type=view.findViewById(R.id.item_lives_type);
        }
    }
}
