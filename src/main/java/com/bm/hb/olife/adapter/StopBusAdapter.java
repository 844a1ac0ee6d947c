/*
 * Lists parking records from StopBusBean.DataBean in a RecyclerView, one row each with plate, car
 * park name, time range, paid amount and original amount. Two discount rows, yo_visibility and
 * yo_visibility2, are shown or hidden depending on the CRM card value and on which of crmAmount
 * and preferentialAmount equals "0". Amounts arrive as strings and are parsed with Float.valueOf,
 * then formatted with two decimals.
 */
package com.bm.hb.olife.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bm.hb.olife.R;
import com.bm.hb.olife.request.StopBusBean;

import java.text.DecimalFormat;
import java.util.List;

public class StopBusAdapter extends RecyclerView.Adapter<StopBusAdapter.ViewHolder> {
    //当前的上下文环境
    private Context mContext;
    private List<StopBusBean.DataBean> list;
    //创建的LayoutInflater
    private LayoutInflater inflater;

    public StopBusAdapter(Context context, List<StopBusBean.DataBean> list) {
        //实例赋值
        this.list = list;
        // The inflater is created once from the constructor's context and reused for every row.
        inflater = LayoutInflater.from(context);
        this.mContext = context;
    }

    @Override
    public StopBusAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //实例化具体的RecyclerView的子项的View
        return new StopBusAdapter.ViewHolder(inflater.inflate(R.layout.stophistory, parent, false));
    }

    @Override
    public void onBindViewHolder(StopBusAdapter.ViewHolder holder, int position) {
        //赋值的操作在这里完成
        StopBusBean.DataBean data = list.get(position);
        // Concatenating "" turns a null field into the visible text "null" rather than passing
        // null to setText.
        holder.plate.setText(data.getPlate()+"");
        holder.parkName.setText(data.getParkName()+"");
        // The start and end times are each wrapped in gray font tags and joined with non-breaking
        // spaces around a dash, then rendered with Html.fromHtml.
        String gray ="<font color=gray>"+data.getStartTime()+"</font>";
        String gray1 ="<font color=gray>"+data.getEndTime()+"</font>";


        holder.startTime.setText(Html.fromHtml(gray+"&nbsp;&nbsp;-&nbsp;&nbsp;"+gray1));

        DecimalFormat fnum = new DecimalFormat("0.00");
        // Price "12.5" becomes "12.50" inside red font tags, preceded by two non-breaking spaces.
        String red = "<font color=red>&nbsp;&nbsp;" + fnum.format(Float.valueOf(data.getPrice())) + "</font>";
        holder.bus_price.setText(Html.fromHtml("实付金额: " + red + " 元"));
        holder.y_money.setText(fnum.format(Float.valueOf(data.getMEETPRICE())));

        // With a null or empty card value, no visibility is changed and the discount rows keep
        // their current state.
        if (data.getCRMCARD()!=null&&!data.getCRMCARD().equals("")){
            // This card text hides both discount rows.
            if (data.getCRMCARD().equals("没有办卡")){
                holder.yo_visibility.setVisibility(View.GONE);
                holder.yo_visibility2.setVisibility(View.GONE);

            }else {
                // The checks compare exact text, so "0.00" counts as non-zero. When both amounts
                // are non-zero, the first row shows the preferential amount with couponDescribe
                // and the second shows the CRM amount with remark. A CRM amount alone goes in the
                // first row with remark. A preferential amount alone goes in the second row with
                // couponDescribe. When both are "0", both rows are hidden.
                if (data.getCrmAmount().equals("0")&&data.getPreferentialAmount().equals("0")){
                    holder.yo_visibility2.setVisibility(View.GONE);
                    holder.yo_visibility.setVisibility(View.GONE);
                }
                if (!data.getCrmAmount().equals("0")&&!data.getPreferentialAmount().equals("0")){
                    holder.you_type_text2.setVisibility(View.INVISIBLE);
                    holder.yo_money.setText(fnum.format(Float.valueOf(data.getPreferentialAmount()))+" 元");
                    holder.you_type.setText(data.getCouponDescribe());
                    holder.yo_money2.setText(fnum.format(Float.valueOf(data.getCrmAmount()))+" 元");
                    holder.yo_type2.setText(data.getRemark());
                }
                if (!data.getCrmAmount().equals("0")&&data.getPreferentialAmount().equals("0")){
                    holder.yo_visibility2.setVisibility(View.GONE);
                    holder.yo_money.setText(fnum.format(Float.valueOf(data.getCrmAmount()))+" 元");
                    holder.you_type.setText(data.getRemark());
                }
                if (data.getCrmAmount().equals("0")&&!data.getPreferentialAmount().equals("0")){
                    holder.yo_visibility.setVisibility(View.GONE);
                    holder.you_type_text2.setVisibility(View.VISIBLE);
                    holder.yo_money2.setText(fnum.format(Float.valueOf(data.getPreferentialAmount()))+" 元");
                    holder.yo_type2.setText(data.getCouponDescribe());
                }

            }
        }






    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Returning the position makes every row its own view type, so a holder is only reused for the
     * same position, and the visibility changes from onBindViewHolder are not carried over to a
     * different position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Holds a row's views, looked up once in the constructor and filled in onBindViewHolder.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView plate;
        TextView parkName;
        TextView startTime;
        TextView endTime;
        TextView y_money;
        TextView bus_price;
        TextView yo_money;
        TextView you_type;
        TextView yo_money2;
        TextView yo_type2;
        TextView you_type_text1,you_type_text2;
        LinearLayout yo_visibility;
        LinearLayout yo_visibility2;

        public ViewHolder(View view) {
            super(view);
            //实例化子项中的View
            plate = (TextView) view.findViewById(R.id.plate);
            parkName = (TextView) view.findViewById(R.id.parkName);
            startTime = (TextView) view.findViewById(R.id.startTime);
            y_money = (TextView) view.findViewById(R.id.y_money);
            bus_price = (TextView) view.findViewById(R.id.bus_price);

            yo_money = (TextView) view.findViewById(R.id.yo_money);
            you_type = (TextView) view.findViewById(R.id.you_type);
            yo_money2 = (TextView) view.findViewById(R.id.yo_money2);
            yo_type2 = (TextView) view.findViewById(R.id.yo_type2);
            yo_visibility = (LinearLayout) view.findViewById(R.id.yo_visibility);
            yo_visibility2 = (LinearLayout) view.findViewById(R.id.yo_visibility2);

            you_type_text1 = (TextView) view.findViewById(R.id.you_type_text1);
            you_type_text2 = (TextView) view.findViewById(R.id.you_type_text2);

        }
    }
}
