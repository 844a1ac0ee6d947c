/*
 * Binds a list of mall entries into RecyclerView rows. Each row loads a background image and a
 * logo through ImageUtils and shows the mall's business hours, address and service phone after
 * fixed labels. Tapping a row asks the WeChat SDK to open a mini program for that mall. The list
 * and Context come in through the constructor and are kept by reference, and every bind and tap
 * reads the list again.
 */
package com.bm.hb.olife.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.hb.olife.R;
import com.bm.hb.olife.bean.MallEntity;
import com.bm.hb.olife.utils.ImageUtils;
import com.bm.hb.olife.view.RoundedImagesView;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

public class MallAdapter extends RecyclerView.Adapter<MallAdapter.ViewHolderForConpou> {
    private List<MallEntity.DataBean> dataBeans;
    private LayoutInflater inflater;
    private Context context;
    /**
     * The inflater is built once from the given context and reused for every row that
     * onCreateViewHolder creates.
     */
    public MallAdapter( List<MallEntity.DataBean> dataBeans, Context context){
        this.dataBeans = dataBeans;
        this.context = context;
        this.inflater =  LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolderForConpou onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolderForConpou(inflater.inflate(R.layout.item_mall,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolderForConpou holder, final int position) {
        // Both images go through ImageUtils.initImg with the bean's URL getters, so loading and
        // placeholder handling happen there.
        ImageUtils.initImg(context,dataBeans.get(position).getNewbackgroundimg(),holder.item_mall);
        ImageUtils.initImg(context,dataBeans.get(position).getNewlogoimg(),holder.item_maill_logo);
        holder.item_time.setText("营业时间:"+dataBeans.get(position).getBusinessDate());
        holder.item_address.setText("地址:"+dataBeans.get(position).getMallAddress());
        holder.item_phone.setText("客服电话:"+dataBeans.get(position).getMallTel());
        // The click handler keeps the bind-time position and reads dataBeans.get(position) only
        // when tapped, so the list must still hold that index at tap time.
        holder.item_mall_rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh API handle is created on each tap rather than kept in a field. The
                // request names the mini program by getGhAppId, opens the page from getPageUrl and
                // asks for the release build.
                IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID");
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = dataBeans.get(position).getGhAppId(); // 填小程序原始id
                req.path = dataBeans.get(position).getPageUrl();                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                api.sendReq(req);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataBeans.size();
    }

    /**
     * Each inflated row looks up its six views by id once, so binding can reuse them without
     * searching again.
     */
    public class ViewHolderForConpou extends RecyclerView.ViewHolder{

        RoundedImagesView item_mall,item_maill_logo;
        TextView item_time,item_address,item_phone;
        RelativeLayout item_mall_rel;

        public ViewHolderForConpou(@NonNull View itemView) {
            super(itemView);
            item_mall = itemView.findViewById(R.id.item_mall);
            item_maill_logo = itemView.findViewById(R.id.item_maill_logo);
            item_time = itemView.findViewById(R.id.item_time);
            item_address = itemView.findViewById(R.id.item_address);
            item_phone = itemView.findViewById(R.id.item_phone);
            item_mall_rel = itemView.findViewById(R.id.item_mall_rel);
        }
    }

}
