/*
 * Binds a list of activity entries to one of two row layouts in a RecyclerView, picked per row by
 * the entry's getIsLeftImg value. A value of 0 uses item_discover_jingxuan with ViewHolder1, and
 * any other value uses item_discover_jingxuan2 with ViewHolder2. Both layouts show the cover
 * image, title, address, subhead, class, an optional date range and a status badge; only the first
 * layout also shows a price. Tapping a row opens ActivityShow with the activity's detail URL and
 * sharing extras, then stores the row's user-info and order-limit values through Utils.saveMsg.
 */
package com.bm.hb.olife.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bm.hb.olife.AppApplication;
import com.bm.hb.olife.R;
import com.bm.hb.olife.bean.DiscoverChoiceEntity;
import com.bm.hb.olife.util.TimeUtil;
import com.bm.hb.olife.utils.ImageUtils;
import com.bm.hb.olife.utils.Utils;
import com.bm.hb.olife.webview.ActivityShow;

import java.util.List;

public class DiscoverJingxuanAdapter extends RecyclerView.Adapter {
    /**
     * Backing list, kept as the reference passed in. getItemViewType, onBindViewHolder,
     * getItemCount and both click handlers index into it, so its contents must stay in step with
     * the notifications sent to the RecyclerView.
     */
    private List<DiscoverChoiceEntity.DataBean> data;
    private Context mContext;
    private LayoutInflater inflater;
    private int index = 0;

    public DiscoverJingxuanAdapter(List<DiscoverChoiceEntity.DataBean> data, Context context) {
        this.data = data;
        this.mContext = context;
        inflater = LayoutInflater.from(context);
    }


    /**
     * viewType is the getIsLeftImg value returned by getItemViewType. The holder class created
     * here is what onBindViewHolder later checks with instanceof, so layout and binding branch
     * always match.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Log.d("viewType", "" + viewType);
        if (viewType == 0) {
            // Inflated with a null root, so the layout's root LayoutParams are not read from the
            // XML; the RecyclerView's layout manager gives the row default params when it is
            // added.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_discover_jingxuan, null);
            return new ViewHolder1(view);

        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_discover_jingxuan2, null);
            return new ViewHolder2(view);
        }
    }

    /**
     * Fills the holder from data[position] and branches on the holder class, not the view type.
     * The two branches repeat the same date, badge and click logic, each against its own layout's
     * views.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        index = position;
        final DiscoverChoiceEntity.DataBean bean = data.get(position);
        if (holder instanceof ViewHolder1) {
            ImageUtils.initImg(mContext, bean.getHdCoverImage(), ((ViewHolder1) holder).item_discover_jinxgaun_img);
            ((ViewHolder1) holder).item_discover_jinxgaun_title.setText(bean.getHdtitle());
            ((ViewHolder1) holder).item_discover_jinxgaun_address.setText(bean.getHdaddress());
            // The date text and its icon are shown only when minDate is non-null, and maxDate is
            // formatted as well in that case. Each TimeUtil.strFormMMDD result has its first five
            // characters cut off before the two parts are joined with 至, so each formatted string
            // must be at least five characters long.
            if (bean.getMinDate() == null) {
                ((ViewHolder1) holder).item_discover_jinxgaun_time.setVisibility(View.GONE);
                ((ViewHolder1) holder).home_activity_time.setVisibility(View.GONE);
            } else {
                ((ViewHolder1) holder).item_discover_jinxgaun_time.setVisibility(View.VISIBLE);
                ((ViewHolder1) holder).home_activity_time.setVisibility(View.VISIBLE);
                ((ViewHolder1) holder).item_discover_jinxgaun_time.setText(TimeUtil.strFormMMDD(bean.getMinDate()).substring(5, TimeUtil.strFormMMDD(bean.getMinDate()).length()) + "至" + TimeUtil.strFormMMDD(bean.getMaxDate()).substring(5, TimeUtil.strFormMMDD(bean.getMaxDate()).length()));
            }
            ((ViewHolder1) holder).item_discover_jinxgaun_dos.setText(bean.getSubhead());

            ((ViewHolder1) holder).item_discover_jinxgaun_text.setText(bean.getHdclass());
            ((ViewHolder1) holder).item_discover_jinxgaun.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads data.get(position) when the row is tapped, using the position captured
                    // at bind time. The detail URL always carries the activity id, and &userId= is
                    // appended only when AppApplication.isLogin() is true.
                    Intent it = new Intent();
                    it.setClass(mContext, ActivityShow.class);
                    if (AppApplication.isLogin()) {
                        it.putExtra("URL", "http://www.eventhub.example/hbsy/api/activty/activtyshow?id=" + data.get(position).getId() + "&userId=" + AppApplication.getUserId_2());
                    } else {
                        it.putExtra("URL", "http://www.eventhub.example/hbsy/api/activty/activtyshow?id=" + data.get(position).getId());
                    }
                    // Extra keys are passed exactly as written, including the spelling titile, so
                    // any reader must use the same strings.
                    it.putExtra("NAME", "活动详情");
                    it.putExtra("WHERE", "activity");
                    it.putExtra("keepstatus", data.get(position).getKEEPSTATUS());
                    //活动id
                    it.putExtra("activityId", data.get(position).getId());
                    //分享活动要求的数据
                    it.putExtra("titile", data.get(position).getHdtitle());
                    it.putExtra("message", "不错的活动让我们一起来参加吧");
                    it.putExtra("picPath", data.get(position).getHdCoverImage());

                    mContext.startActivity(it);
                    // Runs after startActivity is called: stores the user info as-is and the
                    // order-limit days, turned into text by string concatenation.
                    Utils.saveMsg(mContext, "ACTIVITY_USER_INFO", data.get(position).getUserinfo());
                    Utils.saveMsg(mContext, "ACTIVITY_LIMITE", "" + data.get(position).getOrderlmdays());


                }
            });
//            设置价格
            if (!"0".equals(bean.getIsfree()) && !"-".equals(bean.getMoneyRange())) {
                // Reached when isfree is not "0" and moneyRange is not "-". If moneyRange is null,
                // the price text is cleared.
                if (bean.getMoneyRange() != null) {
                    // Example: "50-50" splits into ["50","50"], and the equal halves show as ¥50.
                    // "30-80" gives unequal parts, so the whole range shows as ¥30-80. The range
                    // must contain a '-' so that strings[1] exists.
                    String[] strings = bean.getMoneyRange().split("-");
                    if (strings[0].equals(strings[1])) {
                        ((ViewHolder1) holder).item_discover_jinxgaun_money.setText("¥" + strings[0]);
                    } else {
                        ((ViewHolder1) holder).item_discover_jinxgaun_money.setText("¥" + bean.getMoneyRange());

                    }
                } else {
                    ((ViewHolder1) holder).item_discover_jinxgaun_money.setText("");
                }
            } else {
                ((ViewHolder1) holder).item_discover_jinxgaun_money.setText("免费");

            }
            // Only status "2" shows the overdue badge. "", "0" and "1" hide it. Null or any other
            // value hides it too.
            if (bean.getActTimeStatus() != null && "".equals(bean.getActTimeStatus())) {
                ((ViewHolder1) holder).item_discover_statue_img.setVisibility(View.GONE);
            } else if (bean.getActTimeStatus() != null && "1".equals(bean.getActTimeStatus())) {
                ((ViewHolder1) holder).item_discover_statue_img.setVisibility(View.GONE);
            } else if (bean.getActTimeStatus() != null && "2".equals(bean.getActTimeStatus())) {
                ((ViewHolder1) holder).item_discover_statue_img.setVisibility(View.VISIBLE);
                ((ViewHolder1) holder).item_discover_statue_img.setBackgroundResource(R.mipmap.overdue);
            } else if (bean.getActTimeStatus() != null && "0".equals(bean.getActTimeStatus())) {
                ((ViewHolder1) holder).item_discover_statue_img.setVisibility(View.GONE);
            } else {
                ((ViewHolder1) holder).item_discover_statue_img.setVisibility(View.GONE);
            }

        } else if (holder instanceof ViewHolder2) {
            // The second layout binds the same fields except price. It sets the click listener
            // before the date row, and that order does not change the result because the steps
            // touch different views.
            ImageUtils.initImg(mContext, bean.getHdCoverImage(), ((ViewHolder2) holder).item_discover_jinxgaun_img2);
            ((ViewHolder2) holder).item_discover_jinxgaun_title2.setText(bean.getHdtitle());
            ((ViewHolder2) holder).item_discover_jinxgaun_address2.setText(bean.getHdaddress());
            ((ViewHolder2) holder).item_discover_jinxgaun_dos2.setText(bean.getSubhead());
            ((ViewHolder2) holder).item_discover_jinxgaun_text2.setText(bean.getHdclass());
            ((ViewHolder2) holder).item_discover_jinxgaun2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Builds the same intent and saves the same values as the first layout's
                    // handler, so a change to one handler needs the same change in the other.
                    Intent it = new Intent();
                    it.setClass(mContext, ActivityShow.class);
                    if (AppApplication.isLogin()) {
                        it.putExtra("URL", "http://www.eventhub.example/hbsy/api/activty/activtyshow?id=" + data.get(position).getId() + "&userId=" + AppApplication.getUserId_2());
                    } else {
                        it.putExtra("URL", "http://www.eventhub.example/hbsy/api/activty/activtyshow?id=" + data.get(position).getId());
                    }
                    it.putExtra("NAME", "活动详情");
                    it.putExtra("WHERE", "activity");
                    it.putExtra("keepstatus", data.get(position).getKEEPSTATUS());
                    //活动id
                    it.putExtra("activityId", data.get(position).getId());
                    //分享活动要求的数据
                    it.putExtra("titile", data.get(position).getHdtitle());
                    it.putExtra("message", "不错的活动让我们一起来参加吧");
                    it.putExtra("picPath", data.get(position).getHdCoverImage());

                    mContext.startActivity(it);
                    Utils.saveMsg(mContext, "ACTIVITY_USER_INFO", data.get(position).getUserinfo());
                    Utils.saveMsg(mContext, "ACTIVITY_LIMITE", "" + data.get(position).getOrderlmdays());


                }
            });
            // Applies the first layout's date rule to this layout's time text and icon.
            if (bean.getMinDate() == null) {
                ((ViewHolder2) holder).item_discover_jinxgaun_time2.setVisibility(View.GONE);
                ((ViewHolder2) holder).home_activity_time.setVisibility(View.GONE);
            } else {
                ((ViewHolder2) holder).item_discover_jinxgaun_time2.setVisibility(View.VISIBLE);
                ((ViewHolder2) holder).home_activity_time.setVisibility(View.VISIBLE);
                ((ViewHolder2) holder).item_discover_jinxgaun_time2.setText(TimeUtil.strFormMMDD(bean.getMinDate()).substring(5, TimeUtil.strFormMMDD(bean.getMinDate()).length()) + "至" + TimeUtil.strFormMMDD(bean.getMaxDate()).substring(5, TimeUtil.strFormMMDD(bean.getMaxDate()).length()));
            }
            // Same badge rule as the first layout. Only "2" shows it, and null or unknown values
            // hide it.
            if (bean.getActTimeStatus() != null && "".equals(bean.getActTimeStatus())) {
                ((ViewHolder2) holder).item_discover_statue_img2.setVisibility(View.GONE);
            } else if (bean.getActTimeStatus() != null && "1".equals(bean.getActTimeStatus())) {
                ((ViewHolder2) holder).item_discover_statue_img2.setVisibility(View.GONE);
            } else if (bean.getActTimeStatus() != null && "2".equals(bean.getActTimeStatus())) {
                ((ViewHolder2) holder).item_discover_statue_img2.setVisibility(View.VISIBLE);
                ((ViewHolder2) holder).item_discover_statue_img2.setBackgroundResource(R.mipmap.overdue);
            } else if (bean.getActTimeStatus() != null && "0".equals(bean.getActTimeStatus())) {
                ((ViewHolder2) holder).item_discover_statue_img2.setVisibility(View.GONE);
            } else {
                ((ViewHolder2) holder).item_discover_statue_img2.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns getIsLeftImg unchanged. Example: a value of 0 gives ViewHolder1, while 1 or 2 both
     * give ViewHolder2.
     */
    @Override
    public int getItemViewType(int position) {

        return data.get(position).getIsLeftImg();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Looks up the first layout's views by id once, when the holder is created, so each bind
     * reuses them. item_discover_jinxgaun is the click target.
     */
    static class ViewHolder1 extends RecyclerView.ViewHolder {
        LinearLayout item_discover_jinxgaun;
        ImageView item_discover_jinxgaun_img;
        ImageView item_discover_statue_img;
        TextView item_discover_jinxgaun_title, item_discover_jinxgaun_dos, item_discover_jinxgaun_money, item_discover_jinxgaun_text, item_discover_jinxgaun_time,
                item_discover_jinxgaun_address;
        ImageView home_activity_time;

        public ViewHolder1(View itemView) {
            super(itemView);
            item_discover_jinxgaun_title = (TextView) itemView.findViewById(R.id.item_discover_jinxgaun_title);
            item_discover_jinxgaun_dos = (TextView) itemView.findViewById(R.id.item_discover_jinxgaun_dos);
            item_discover_jinxgaun_money = (TextView) itemView.findViewById(R.id.item_discover_jinxgaun_money);
            item_discover_jinxgaun_text = (TextView) itemView.findViewById(R.id.item_discover_jinxgaun_text);
            item_discover_jinxgaun_time = (TextView) itemView.findViewById(R.id.item_discover_jinxgaun_time);
            item_discover_jinxgaun_address = (TextView) itemView.findViewById(R.id.item_discover_jinxgaun_address);
            item_discover_jinxgaun_img = (ImageView) itemView.findViewById(R.id.item_discover_jinxgaun_img);
            item_discover_jinxgaun = (LinearLayout) itemView.findViewById(R.id.item_discover_jinxgaun);
            item_discover_statue_img = (ImageView) itemView.findViewById(R.id.item_discover_statue_img);
            home_activity_time = (ImageView) itemView.findViewById(R.id.home_activity_time);
        }
    }

    /**
     * Holds the second layout's views. Their ids end in 2, except home_activity_time, which uses
     * the same id as in the first layout.
     */
    static class ViewHolder2 extends RecyclerView.ViewHolder {

        LinearLayout item_discover_jinxgaun2;
        ImageView item_discover_jinxgaun_img2;
        TextView item_discover_jinxgaun_title2, item_discover_jinxgaun_dos2, item_discover_jinxgaun_text2, item_discover_jinxgaun_time2,
                item_discover_jinxgaun_address2;
        ImageView item_discover_statue_img2;
        private ImageView home_activity_time;


        public ViewHolder2(View itemView) {
            super(itemView);

            item_discover_jinxgaun_title2 = (TextView) itemView.findViewById(R.id.item_discover_jinxgaun_title2);
            item_discover_jinxgaun_dos2 = (TextView) itemView.findViewById(R.id.item_discover_jinxgaun_dos2);
            item_discover_jinxgaun_text2 = (TextView) itemView.findViewById(R.id.item_discover_jinxgaun_text2);
            item_discover_jinxgaun_time2 = (TextView) itemView.findViewById(R.id.item_discover_jinxgaun_time2);
            item_discover_jinxgaun_address2 = (TextView) itemView.findViewById(R.id.item_discover_jinxgaun_address2);
            item_discover_jinxgaun_img2 = (ImageView) itemView.findViewById(R.id.item_discover_jinxgaun_img2);
            item_discover_jinxgaun2 = (LinearLayout) itemView.findViewById(R.id.item_discover_jinxgaun2);
            item_discover_statue_img2 = (ImageView) itemView.findViewById(R.id.item_discover_statue_img2);
            home_activity_time = (ImageView) itemView.findViewById(R.id.home_activity_time);

        }
    }

}
