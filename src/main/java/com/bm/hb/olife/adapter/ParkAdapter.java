/*
 * Lists parking lots and starts navigation to a chosen one. Each row shows the lot's name, totals
 * and HTML rate text. Tapping the navigation area copies that lot's coordinates into endlat and
 * endlon. openLocalMap then converts them with changeLocation and opens the Baidu Map app if it is
 * installed, or a web map otherwise. The start point comes from setLocation, and until it is
 * called startlat stays -1 and a tap shows a location-failure toast instead.
 */
package com.bm.hb.olife.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.DPoint;
import com.bm.hb.olife.R;
import com.bm.hb.olife.response.ParkResponse;
import com.bm.hb.olife.util.OpenLocalMapUtil;

import java.util.List;

public class ParkAdapter extends RecyclerView.Adapter<ParkAdapter.ViewHolder> {

    private LayoutInflater inflater;
    private Activity context;
    private List<ParkResponse> sayDetails;
    private boolean isOpened;
    /**
     * -1 marks that no location has been set; the tap handler tests only startlat against it.
     */
    private double startlat = -1;
    private double startlon = -1;
    private String SNAME = "起点";

    private String DNAME = "终点";
    /**
     * City name passed into both the app and web map URIs.
     */
    private String CITY = "哈尔滨";

    /**
     * Destination of the last tapped row; the click handler writes it just before openLocalMap
     * reads it, so the two share state through these fields.
     */
    private double endlat;

    private double endlon;

    /**
     * APP_NAME goes into the web and Gaode URIs, SRC into the Baidu app URI.
     */
    private static String APP_NAME = "OPenLocalMapDemo";
    private static String SRC = "thirdapp.navi.beiing.openlocalmapdemo";


    /**
     * Takes longitude first but stores latitude first; notifyDataSetChanged rebinds rows, and the
     * click handlers read these fields at tap time.
     */
    public void setLocation(double longitude, double latitude){
        this.startlat = latitude;
        this.startlon = longitude;
        notifyDataSetChanged();
    }


    public ParkAdapter(Activity context, List<ParkResponse> sayDetails) {
        inflater = LayoutInflater.from(context);
        this.sayDetails = sayDetails;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.park_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        final ParkResponse parkResponse = sayDetails.get(position);

        holder.mall_name.setText(parkResponse.getParkName());
        holder.totle_num.setText(parkResponse.getTotal());
        holder.space_num.setText(parkResponse.getSpaceCount());
        if (parkResponse.getRateInfo() != null) {
            // rateInfo is rendered as HTML with a red "起" appended after two non-breaking spaces.
            // A null rateInfo clears the text.
            holder.totle_price.setText(Html.fromHtml(parkResponse.getRateInfo() + "<font color=red>&nbsp;&nbsp;起</font>"));
        } else {
            holder.totle_price.setText("");
        }

        /*导航路线*/
        holder.activity_stop_bus_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Coordinates arrive as strings, and Double.valueOf needs both to be parseable, so
                // a missing or malformed value throws inside the tap.
                endlat = Double.valueOf(parkResponse.getLatitude());
                endlon = Double.valueOf(parkResponse.getLongitude());
                // -1 means no location has been set yet
                if (startlat != -1) {
                    openLocalMap(startlat, startlon, SNAME, CITY);
                } else {
                    Toast.makeText(context,"定位失败，检查权限",Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return sayDetails.size();
    }

    /**
     * Both branches convert the destination, while the start point in lat and lng passes through
     * unchanged; changeLocation returns {lon, lat}, hence bds[1] is the latitude and bds[0] the
     * longitude.
     */
    private void openLocalMap(double lat, double lng, String address, String city) {
        if (OpenLocalMapUtil.isBaiduMapInstalled()) {
            Double[] bds = changeLocation(endlat, endlon);
            openBaiduMap(lat, lng, address, bds[1], bds[0], DNAME, city);
        } else {
            Double[] bds = changeLocation(endlat, endlon);
            openWebMap(lat, lng, address, bds[1], bds[0], DNAME, city);
        }
    }


    /**
     * Works in polar form: Z is the distance from the origin and Theta the angle, each nudged by a
     * small sine or cosine term, then turned back to Cartesian with offsets 0.0065 and 0.006. E.g.
     * lat 0 and lon 0 give Z 0 and Theta 0.000003, so the result is {0.0065, 0.006}, longitude
     * first.
     */
    public Double[] changeLocation(double lat, double lon) {
        double pi = 3.14159265358979324;
        double X = lon, Y = lat;
        double Z = Math.sqrt(X * X + Y * Y) + 0.00002 * Math.sin(Y * pi);
        double Theta = Math.atan2(Y, X) + 0.000003 * Math.cos(X * pi);
        double LON = Z * Math.cos(Theta) + 0.0065;
        double LAT = Z * Math.sin(Theta) + 0.006;
        Double[] bds_lng_lat = {LON, LAT};
        return bds_lng_lat;
    }

    /**
     * Builds a Baidu app URI from the string forms of both points and launches it through
     * Intent.parseUri; any exception while parsing or starting is logged and leaves isOpened false
     * instead of propagating.
     */
    private void openBaiduMap(double startlat, double startlon, String address_a, double endlat, double endlon, String address_b, String city) {
        if (OpenLocalMapUtil.isBaiduMapInstalled()) {
            try {
                Intent intent = Intent.parseUri(
                        OpenLocalMapUtil.getBaiduMapUri(String.valueOf(startlat), String.valueOf(startlon), address_a, String.valueOf(endlat), String.valueOf(endlon), address_b, city, SRC),
                        0);
                context.startActivity(intent); //启动调用
                isOpened = true;

            } catch (Exception e) {
                isOpened = false;
                e.printStackTrace();

            }
        } else {
            isOpened = false;
        }
    }

    /**
     * Converts both points from Baidu coordinates with the AMap CoordinateConverter, reusing one
     * converter by setting each point and converting it in turn. The Gaode app is launched by
     * package name only when both conversions succeed. A failed conversion is logged, nothing
     * starts and isOpened keeps its previous value.
     */
    private void openGaoDeMap(double startlat, double startlon, String address_a, double endlat, double endlon, String address_b) {
        if (OpenLocalMapUtil.isGdMapInstalled()) {

            try {
                double locationLat = startlat;
                double locationLng = startlon;

                CoordinateConverter converter = new CoordinateConverter(context);
                converter.from(CoordinateConverter.CoordType.BAIDU);
                DPoint localDPoint = null;
                DPoint localDPoint2 = null;
                try {
                    converter.coord(new DPoint(locationLat, locationLng));
                    localDPoint = converter.convert();
                    converter.coord(new DPoint(endlat, endlon));
                    localDPoint2 = converter.convert();

                } catch (Exception e) {
                    e.printStackTrace();

                }
                if (localDPoint != null && localDPoint2 != null) {
                    double glat = localDPoint.getLatitude();
                    double glon = localDPoint.getLongitude();
                    double glat2 = localDPoint2.getLatitude();
                    double glon2 = localDPoint2.getLongitude();
                    String uri = OpenLocalMapUtil.getGdMapUri(APP_NAME, String.valueOf(glat), String.valueOf(glon), address_a, String.valueOf(glat2), String.valueOf(glon2), address_b);
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setPackage("com.autonavi.minimap");
                    intent.setData(Uri.parse(uri));
                    context.startActivity(intent);
                    isOpened = true;
                }

            } catch (Exception e) {
                isOpened = false;
                e.printStackTrace();
            }

        } else {
            isOpened = false;
        }
    }

    /**
     * Opens the web Baidu map URI with ACTION_VIEW; it leaves isOpened untouched and lets any
     * startActivity exception reach the tap handler.
     */
    private void openWebMap(double startlat, double startlon, String address_a, double endlat, double endlon, String address_b, String city) {
        Uri mapUri = Uri.parse(OpenLocalMapUtil.getWebBaiduMapUri(String.valueOf(startlat), String.valueOf(startlon), address_a, String.valueOf(endlat), String.valueOf(endlon), address_b, city, APP_NAME));
        Intent loction = new Intent(Intent.ACTION_VIEW, mapUri);
        context.startActivity(loction);
    }


    static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView mall_name;
        private TextView totle_num;
        private TextView space_num;
        private TextView totle_price;
        private RelativeLayout activity_stop_bus_next;

        public ViewHolder(View view) {
            super(view);

            mall_name = view.findViewById(R.id.mall_name);
            totle_num = view.findViewById(R.id.totle_num);
            space_num = view.findViewById(R.id.space_num);
            totle_price = view.findViewById(R.id.totle_price);
            activity_stop_bus_next = view.findViewById(R.id.activity_stop_bus_next);
        }
    }
}
