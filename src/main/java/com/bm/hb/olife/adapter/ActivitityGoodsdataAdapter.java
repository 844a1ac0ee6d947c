/*
 * Shows sale goods in a RecyclerView, one item_week_fashion card per entry, with sale price, name,
 * struck-through original price, a tag label and an image sized from the screen width. Tapping a
 * card opens the goods detail page in ActivityShow for a logged-in user, or opens LoginActivity
 * otherwise. The constructor keeps a reference to the caller's list and reads it on every bind.
 */
package com.bm.hb.olife.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.hb.olife.AppApplication;
import com.bm.hb.olife.R;
import com.bm.hb.olife.activity.LoginActivity;
import com.bm.hb.olife.response.NewGetActivityGoodsDataEntity;
import com.bm.hb.olife.utils.ImageUtils;
import com.bm.hb.olife.utils.Utils;
import com.bm.hb.olife.webview.ActivityShow;

import java.util.List;

public class ActivitityGoodsdataAdapter extends RecyclerView.Adapter<ActivitityGoodsdataAdapter.BaseViewHolder> {
    private List<NewGetActivityGoodsDataEntity.DataBean> myData;
    private LayoutInflater mInflater;
    private Context context;

    public ActivitityGoodsdataAdapter(Context mContext, List<NewGetActivityGoodsDataEntity.DataBean> myData) {
        mInflater = LayoutInflater.from(mContext);
        this.myData = myData;
        this.context = mContext;
    }


    @NonNull
    @Override

    public ActivitityGoodsdataAdapter.BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The card is inflated against the parent without attaching it, so it gets the parent's
        // layout params while RecyclerView stays in charge of adding it.
        return new BaseViewHolder(mInflater.inflate(R.layout.item_week_fashion, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, final int position) {
        // 特卖会价
        holder.week_fashion_red_price.setText("¥" + myData.get(position).getConcessionalRate());
        // 商品名称
        holder.week_fashion_name.setText(myData.get(position).getName() + "");

        // 原价
        holder.week_fashion_price.setText("¥" + myData.get(position).getOriginalPrice());
        // setFlags adds strike-through to the existing paint flags, so the other flags on this
        // TextView's paint are kept.
        holder.week_fashion_price.getPaint().setFlags(holder.week_fashion_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // 标签
        holder.week_fashion_red_type.setVisibility(View.VISIBLE);
        // The tag view is set visible on every bind, so a recycled holder shows it too.
        holder.week_fashion_red_type.setText(myData.get(position).getGoodsTypeName1());
        // 图片高度设置
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        // The screen size is read again on each bind; getSize fills point with the display width
        // and height in pixels.
        wm.getDefaultDisplay().getSize(point);
        // 获取屏幕宽度
        int width = point.x - Utils.dp2px(context, 30);
        // 获取xml布局转换的图片容器
        ViewGroup.LayoutParams para = holder.week_fashion_img.getLayoutParams();
        // 图片宽度占屏幕的一半
        para.width = width / 2;
        // 按比例获取图片高度
        para.height = (int) ((width / 2) * myData.get(position).getImageRatio());
        ImageUtils.initSkImg(context, myData.get(position).getPicUrl(), holder.week_fashion_img);
        // Setting the changed params back on the view makes it request a new layout with this
        // bind's size.
        holder.week_fashion_img.setLayoutParams(para);

        holder.item_week_fashion.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, ActivityShow.class);

                // Login state is checked when the card is tapped, not when it is bound, so logging
                // in later changes what an existing card opens.
                if (AppApplication.isLogin()) {
                    // The detail page is reached by a URL that carries the entry's id and the
                    // logged-in user's id as query parameters, passed to ActivityShow under the
                    // "URL" extra.
                    String url = "http://www.shop-service.example/hbsy/api/oLife/oAppointment/newGoGoodsDetail?" + "id=" + myData.get(position).getId() + "&userId=" + AppApplication.getInstance().getUserId_2();
                    intent.putExtra("URL", url);

                    context.startActivity(intent);
                } else {
                    // When not logged in, the detail page is not opened and the user is sent to
                    // the login screen instead.
                    context.startActivity(new Intent(context, LoginActivity.class));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return myData.size();

    }

    /**
     * Holds the card's views, looked up once per inflated card so that later binds reuse them.
     */
    public class BaseViewHolder extends RecyclerView.ViewHolder {
        // 原价
        public TextView week_fashion_price;
        // 特卖会价格
        public TextView week_fashion_red_price;
        // 商品名字
        public TextView week_fashion_name;
        // 商品图片
        public ImageView week_fashion_img;
        // 标签
        public TextView week_fashion_red_type;
        // 条目布局
        LinearLayout item_week_fashion;

        public BaseViewHolder(View itemView) {
            super(itemView);
            week_fashion_price = (TextView) itemView.findViewById(R.id.week_fashion_price);
            week_fashion_red_price = (TextView) itemView.findViewById(R.id.week_fashion_red_price);
            week_fashion_name = (TextView) itemView.findViewById(R.id.week_fashion_name);
            week_fashion_img = (ImageView) itemView.findViewById(R.id.week_fashion_img);
            week_fashion_red_type = (TextView) itemView.findViewById(R.id.week_fashion_red_type);
            item_week_fashion = (LinearLayout) itemView.findViewById(R.id.item_week_fashion);
        }
    }


}
