/*
 * Fills a list with one row per OPActscreenAndCasts screening, showing its name, opening hours,
 * how far ahead sign-up is required and whether it costs money. getView inflates a fresh
 * regis_list_item row on every call and fills it straight from data.get(position). The constructor
 * also reads the stored ACTIVITY_LIMITE message through Utils.getMsg into limite.
 */
package com.bm.hb.olife.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bm.hb.olife.R;
import com.bm.hb.olife.response.OPActscreenAndCasts;
import com.bm.hb.olife.utils.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

public class RegisListAdapter extends BaseAdapter {
    private List<OPActscreenAndCasts> data;
    private LayoutInflater inflater;
    private String limite = "";//预约时间设置

    public RegisListAdapter(Context context, List<OPActscreenAndCasts> data) {
        this.data = data;
        inflater = LayoutInflater.from(context);
        limite = Utils.getMsg(context,"ACTIVITY_LIMITE");
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public OPActscreenAndCasts getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids only stay stable while the list order does not
        // change.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is not reused and a new row is inflated each call, so no text or visibility
        // carries over from an earlier row; with a null parent the list supplies no layout params.
        convertView = inflater.inflate(R.layout.regis_list_item, null);
        TextView Name = (TextView) convertView.findViewById(R.id.registra_list_item_time);
        TextView castMoney = (TextView) convertView.findViewById(R.id.regis_cast_tv);
        Name.setText(data.get(position).getName());
        TextView Moneytime = (TextView) convertView.findViewById(R.id.registra_list_item_content);
        TextView regisLimit = (TextView) convertView.findViewById(R.id.regis_limit);
        //默认时显示
        LinearLayout regisCast = (LinearLayout) convertView.findViewById(R.id.regis_cast);
        //免费时显示
        LinearLayout regisCast2 = (LinearLayout) convertView.findViewById(R.id.regis_cast_2);
        //icon
        LinearLayout payType = (LinearLayout) convertView.findViewById(R.id.regis_pay_type);

        // Times arrive as HH:mm:ss and are shown as HH:mm, e.g. "09:30:00" and "18:00:00" become
        // "开放时间：09:30-18:00".
        SimpleDateFormat outTimeFormat = new SimpleDateFormat("HH:mm");
        SimpleDateFormat inputTimeFormat = new SimpleDateFormat("HH:mm:ss");
        try {
            Moneytime.setText("开放时间：" + outTimeFormat.format(inputTimeFormat.parse(data.get(position).getIntimestart()).getTime()) + "-" + outTimeFormat.format(inputTimeFormat.parse(data.get(position).getIntimeend()).getTime()));
        } catch (ParseException e) {
            // If either time fails to parse, the open-time view keeps its layout text and the rest
            // of the row is still filled.
            e.printStackTrace();
        }
        boolean isActivityLimite = false;
        try {
            // Days "0" with hours "0" means no advance booking; days "0" with hours "3" asks for 3
            // hours ahead; any other days value, e.g. "2", asks for 2 days and ignores hours.
            if(data.get(position).getOrderlmdays().equals("0") && data.get(position).getOrderlmhours().equals("0")){
                isActivityLimite = true;
            }
            if(isActivityLimite){
                regisLimit.setText("无需预约，随时可以报名");
            }else if(data.get(position).getOrderlmdays().equals("0")){
                regisLimit.setText("需提前" + data.get(position).getOrderlmhours() + "小时报名");
            }else {
                regisLimit.setText("需提前" + data.get(position).getOrderlmdays() + "天报名");
            }
        } catch (Exception e) {
            // Any exception in this block, such as a null days or hours field, falls back to the
            // no-booking text.
            e.printStackTrace();
            regisLimit.setText("无需预约，随时可以报名");
        }
        // A non-null minimum above zero shows the paid panel with the amount and the reserve13x
        // icon; null, zero or negative shows the free panel with the reserve23x icon.
        if (data.get(position).getMinMoney() != null && !(data.get(position).getMinMoney() <= 0.0)) {
            regisCast.setVisibility(View.VISIBLE);
            regisCast2.setVisibility(View.GONE);
            // The amount is turned into text by string concatenation, so 50.0 shows as "50.0".
            castMoney.setText(data.get(position).getMinMoney() + "");
            payType.setBackgroundResource(R.mipmap.signup_list_btn_reserve13x);
        } else {
            regisCast.setVisibility(View.GONE);
            regisCast2.setVisibility(View.VISIBLE);
            payType.setBackgroundResource(R.mipmap.signup_list_btn_reserve23x);
        }
        return convertView;
    }
}
