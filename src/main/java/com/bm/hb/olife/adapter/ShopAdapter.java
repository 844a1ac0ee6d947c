/*
 * Binds a list of ShopDetailResponse entries into shop cards for a RecyclerView, each with a
 * background image, name, follower count, logo, up to two activity banners and a distance label.
 * The user's position is kept as two strings that stay "-1" until setLocation stores a fix and
 * rebinds the rows. onBindViewHolder then measures the great-circle distance with
 * DistanceOfTwoPoints. Taps on the background open the shop page in ActivityShow, and taps on a
 * banner open that banner's action link through doWebView.
 */
package com.bm.hb.olife.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bm.hb.olife.AppApplication;
import com.bm.hb.olife.R;
import com.bm.hb.olife.response.ShopDetailResponse;
import com.bm.hb.olife.util.DensityUtil;
import com.bm.hb.olife.utils.ImageUtils;
import com.bm.hb.olife.utils.Utils;
import com.bm.hb.olife.webview.ActivityShow;

import java.text.DecimalFormat;
import java.util.List;

public class ShopAdapter extends RecyclerView.Adapter<ShopAdapter.ShopHolederItem> {

    private Context context;
    private List<ShopDetailResponse> data;
    /**
     * "-1" marks an unknown user position; onBindViewHolder checks the longitude against it before
     * computing any distance.
     */
    private String longitude = "-1";
    private String latitude = "-1";

    public ShopAdapter(Context context, List<ShopDetailResponse> data) {
        this.context = context;
        this.data = data;

    }

    /**
     * Stores the position as strings and calls notifyDataSetChanged so every bound row recomputes
     * its distance label. Once longitude is no longer "-1", both values must parse with
     * Double.valueOf.
     */
    public void setLocation(String longitude,String latitude){
        this.longitude = longitude;
        this.latitude = latitude;
        notifyDataSetChanged();
    }

    @Override
    public ShopHolederItem onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflates with a null parent, so the layout_ attributes on the item layout's root are not
        // applied here.
        View view = LayoutInflater.from(context).inflate(R.layout.shop_fragment_item_one, null, false);
        return new ShopHolederItem(view);
    }

    @Override
    public void onBindViewHolder(ShopHolederItem holder, final int position) {

        ImageUtils.initImg(context, "http://img.mall-portal.example/img" + data.get(position).getBackground_img(), holder.shopImg);
        holder.shop_item_name.setText(data.get(position).getMallName());
        holder.shop_item_fans.setText(data.get(position).getGz_counts() + "");
        ImageUtils.initImg(context, "http://img.mall-portal.example/img" + data.get(position).getLogoImg(), holder.maill_logo);
        // Lists of one entry show one image. Lists of two or more entries show their first two
        // images.
        if (data.get(position).getObjectList() == null || data.get(position).getObjectList().size() == 0) {
            holder.shop_item_layout.setVisibility(View.GONE);
        } else {
            if (data.get(position).getObjectList().size() == 1) {
                holder.shop_item_layout.setVisibility(View.VISIBLE);

                // With width 0, weight 1 on the first image and weight 0 on the second, the first
                // banner fills the row at 100dp height and the second collapses to zero width.
                LinearLayout.LayoutParams activityImg1LP = new LinearLayout.LayoutParams(0, DensityUtil.dip2px(context, 100), 1);
                holder.activityImg1.setLayoutParams(activityImg1LP);

                LinearLayout.LayoutParams activityImg2LP = new LinearLayout.LayoutParams(0, DensityUtil.dip2px(context, 100), 0);
                holder.activityImg2.setLayoutParams(activityImg2LP);

                ImageUtils.initImg(context, data.get(position).getObjectList().get(0).getNewpicPath(), holder.activityImg1);
            } else if (data.get(position).getObjectList().size() >= 2) {
                holder.shop_item_layout.setVisibility(View.VISIBLE);
                // Widths are parsed as ints and the sum is taken as a float, so the weights are
                // real fractions: widths 300 and 100 give weights 0.75 and 0.25, and the banners
                // split the row 3:1.
                int firstWidth = Integer.valueOf(data.get(position).getObjectList().get(0).getPicWidth());
                int secondWidth = Integer.valueOf(data.get(position).getObjectList().get(1).getPicWidth());
                float totalWidth = (float) (firstWidth + secondWidth);

                LinearLayout.LayoutParams activityImg1LP = new LinearLayout.LayoutParams(0, DensityUtil.dip2px(context, 100), firstWidth / totalWidth);
                holder.activityImg1.setLayoutParams(activityImg1LP);

                LinearLayout.LayoutParams activityImg2LP = new LinearLayout.LayoutParams(0, DensityUtil.dip2px(context, 100), secondWidth / totalWidth);
                // A 10-pixel left margin, in raw pixels rather than dp, separates the second
                // banner from the first.
                activityImg2LP.setMargins(10, 0, 0, 0);
                holder.activityImg2.setLayoutParams(activityImg2LP);

                ImageUtils.initImg(context, data.get(position).getObjectList().get(0).getNewpicPath(), holder.activityImg1);
                ImageUtils.initImg(context, data.get(position).getObjectList().get(1).getNewpicPath(), holder.activityImg2);
            }
        }

        // The distance is shown only when the user longitude was set and the shop has a latitude
        // other than "-1". Otherwise the label is cleared, so a recycled holder does not keep
        // another row's text.
        if (data.get(position).getLatitude() != null && !longitude.equals("-1") && !data.get(position).getLatitude().equals("-1")) {
            double meter = DistanceOfTwoPoints(Double.valueOf(latitude), Double.valueOf(longitude), Double.valueOf(data.get(position).getLatitude()), Double.valueOf(data.get(position).getLongitude()));
            // Above 1000 m the value is shown in kilometres: 2345.6789 m is passed on as 2.3456789
            // with the pattern "0.00" and suffixed "KM". Shorter distances keep metres with an "M"
            // suffix.
            if (meter > 1000) {
                String km = Utils.doubleDf(String.valueOf(meter / 1000), "0.00");
                holder.location_distance.setText(km + "KM");
            } else {
                String m = Utils.doubleDf(String.valueOf(meter), "0.00");
                holder.location_distance.setText(m + "M");
            }
        }else {
            holder.location_distance.setText("");
        }
        // The URL carries the mall id and, for a logged-in user, the user id as well. The mall
        // name is saved under "MALLNAME" through Utils.saveMsg before the activity starts.
        holder.shopImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ActivityShow.class);
                String shopUrl = "http://www.mall-portal.example/hbsy/api/newhome/MallHtml?mallId=" + data.get(position).getMallId();
                if (AppApplication.getInstance().isLogin()) {
                    shopUrl += "&userId=" + AppApplication.getInstance().getUserId_2();
                }
                intent.putExtra("URL", shopUrl);
                intent.putExtra("NAME", data.get(position).getMallName());
                Utils.saveMsg(context, "MALLNAME", data.get(position).getMallName());
                context.startActivities(new Intent[]{intent});
            }
        });

        holder.activityImg1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads objectList when tapped. Entry 0 exists whenever the banner row is visible,
                // because a null or empty list hides the whole layout.
                doWebView("活动详情", data.get(position).getObjectList().get(0).getActionLink());
            }
        });

        holder.activityImg2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Entry 1 exists only for lists of two or more. For a one-entry list,
                // onBindViewHolder gives this image zero width.
                doWebView("活动详情", data.get(position).getObjectList().get(1).getActionLink());
            }
        });

    }

    /**
     * 地球半径
     */
    private static final double EARTH_RADIUS = 6378137;

    /**
     * 转化为弧度(rad)
     *
     * @param d
     * @return
     */
    private static double rad(double d) {
        // Degrees to radians, e.g. 180 gives π.
        return d * Math.PI / 180.0;
    }

    /**
     * 求两经纬度距离
     *
     * @param lat1 第一点的纬度
     * @param lng1 第一点的经度
     * @param lat2 第二点的纬度
     * @param lng2 第二点的经度
     * @return 返回的距离，单位m
     */
    public static double DistanceOfTwoPoints(double lat1, double lng1, double lat2, double lng2) {
        // Haversine formula: a and b are the latitude and longitude differences in radians. s is
        // first the central angle and is then scaled by EARTH_RADIUS to give metres.
        double radLat1 = rad(lat1);
        double radLat2 = rad(lat2);
        double a = radLat1 - radLat2;
        double b = rad(lng1) - rad(lng2);
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2) + Math.cos(radLat1) * Math.cos(radLat2)
                * Math.pow(Math.sin(b / 2), 2)));
        s = s * EARTH_RADIUS;
        // Rounds to four decimal places, e.g. 1234.567891 becomes 1234.5679.
        s = Math.round(s * 10000) / 10000.0;
        return s;
    }

    /**
     * Opens ActivityShow with the given URL and title and tags the launch with WHERE
     * "shop_activity". The banner taps always pass the same fixed title.
     */
    public void doWebView(String name, String url) {
        Intent intent = new Intent();
        intent.setClass(context, ActivityShow.class);
        intent.putExtra("URL", url);
        intent.putExtra("NAME", name);
        intent.putExtra("WHERE", "shop_activity");
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Uses the same thresholds as the label in onBindViewHolder but formats with DecimalFormat
     * directly. Above 1000 the kilometre value is cast to float first: 1500 gives "1.50KM", and
     * 999 gives "999.00M".
     */
    public String distance(double i) {

        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        if (i > 1000) {
            String s = decimalFormat.format((float) (i / 1000)) + "KM";
            return s;
        }
        String s = decimalFormat.format(i) + "M";
        return s;
    }

    /**
     * Holds the views of one shop card, looked up once so each bind only sets their content.
     */
    class ShopHolederItem extends RecyclerView.ViewHolder {
        private ImageView shopImg;
        private ImageView activityImg1;
        private ImageView activityImg2;
        private TextView shop_item_name;
        private TextView shop_item_fans;
        private TextView location_distance;
        private ImageView maill_logo;
        private RelativeLayout shop_item_layout;

        public ShopHolederItem(View itemView) {
            super(itemView);
            shopImg = (ImageView) itemView.findViewById(R.id.shop_list_img);
            activityImg1 = (ImageView) itemView.findViewById(R.id.shop_list_activity_img1);
            activityImg2 = (ImageView) itemView.findViewById(R.id.shop_list_activity_img2);
            location_distance = (TextView) itemView.findViewById(R.id.location_distance);
            shop_item_name = (TextView) itemView.findViewById(R.id.shop_item_name);
            shop_item_fans = (TextView) itemView.findViewById(R.id.shop_item_fans);
            shop_item_layout = (RelativeLayout) itemView.findViewById(R.id.shop_item_layout);
            maill_logo = (ImageView) itemView.findViewById(R.id.maill_logo);
        }
    }


}
