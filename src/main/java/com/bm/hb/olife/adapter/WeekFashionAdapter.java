/*
 * Shows goods as cards with an image, name, discounted price and struck-through original price.
 * The image height is set from the screen width and each item's ratio. Tapping a card opens the
 * goods detail web page for a logged-in user, or the login screen otherwise.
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
import com.bm.hb.olife.bean.NewGoAppointmentActivityGoodsEntity;
import com.bm.hb.olife.utils.ImageUtils;
import com.bm.hb.olife.utils.Utils;
import com.bm.hb.olife.webview.ActivityShow;

import java.util.List;

/**
 * 周末时尚
 */
public class WeekFashionAdapter extends RecyclerView.Adapter<WeekFashionAdapter.BaseViewHolder> {

    /**
     * Held by reference, so changes the caller makes to this list show up after the adapter is
     * notified.
     */
    private List<NewGoAppointmentActivityGoodsEntity.DataBean.AppointmentActivityGoodsBean> myData;
    private LayoutInflater mInflater;

    private Context context;

    public WeekFashionAdapter(Context context, List<NewGoAppointmentActivityGoodsEntity.DataBean.AppointmentActivityGoodsBean> myData) {
        mInflater = LayoutInflater.from(context);
        this.myData = myData;
        this.context = context;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new BaseViewHolder(mInflater.inflate(R.layout.item_week_fashion, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, final int position) {

        // The red price is the concessional rate, and the original price below is shown struck
        // through for comparison.
        holder.week_fashion_red_price.setText("¥" + myData.get(position).getConcessionalRate() + "");
        holder.week_fashion_name.setText(myData.get(position).getName() + "");

        ImageUtils.initSkImg(context, myData.get(position).getPicUrl(), holder.week_fashion_img);
        holder.week_fashion_price.setText("¥" + myData.get(position).getOriginalPrice());
        // setFlags adds strike-through to the paint's flags.
        holder.week_fashion_price.getPaint().setFlags(holder.week_fashion_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // The type label is hidden on every row.
        holder.week_fashion_red_type.setVisibility(View.GONE);

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // 屏幕尺寸
        Point size = new Point();
        wm.getDefaultDisplay().getSize(size);
        // Usable width is the screen width minus 30 dp of margins. For example, a 1080 px screen
        // at 3x density loses 90 px, leaving 990; half of that, using integer division, is 495,
        // and a ratio of 1.2 gives a height of 594.
        int w = (size.x - Utils.dp2px(context, 30));
        ViewGroup.LayoutParams lp = holder.week_fashion_img.getLayoutParams();
        lp.height = (int) ((w / 2) * myData.get(position).getImageRatio());
        holder.week_fashion_img.setLayoutParams(lp);
        holder.item_week_fashion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(context, ActivityShow.class);
                // A logged-in user gets the detail URL with the item id and user id. Otherwise
                // only the login screen starts, and the prepared intent is not used.
                if (AppApplication.isLogin()) {
                    intent.putExtra("URL", "http://www.app-host.example/hbsy/api/oLife/oAppointment/newGoGoodsDetail?id=" + myData.get(position).getId() + "&userId=" + AppApplication.getUserId_2());
                    context.startActivity(intent);
                }else {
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
     * Inner non-static class, so each holder keeps a reference to its adapter. Views are looked up
     * once here.
     */
    public class BaseViewHolder extends RecyclerView.ViewHolder {
        public TextView week_fashion_price;
        public TextView week_fashion_red_price;
        public TextView week_fashion_name;
        public ImageView week_fashion_img;
        LinearLayout item_week_fashion;
        public TextView week_fashion_red_type;

        public BaseViewHolder(View itemView) {
            super(itemView);
            week_fashion_price = itemView.findViewById(R.id.week_fashion_price);
            week_fashion_red_price = itemView.findViewById(R.id.week_fashion_red_price);
            week_fashion_name = itemView.findViewById(R.id.week_fashion_name);
            week_fashion_img = itemView.findViewById(R.id.week_fashion_img);
            item_week_fashion = itemView.findViewById(R.id.item_week_fashion);
            week_fashion_red_type = itemView.findViewById(R.id.week_fashion_red_type);


        }

    }
}
