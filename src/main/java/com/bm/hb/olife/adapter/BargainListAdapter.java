/*
 * Shows a list of bargain goods, each row with picture, name, success count, current price and
 * struck-through old price. The button state comes from `sellOut` and `userflag`. Tapping the
 * button sends a check request through `UtilsModel`, tagged with the action
 * "checkCutPriceGoodDate" and the row position. It also greys out the button, and after 3 s a
 * Handler posts an EventBus event tagged "3redblick" carrying that position. The adapter itself
 * subscribes to EventBus: for an event with the check action, flag "0" opens
 * `BargainDetailsActivity` for the row at the event's location, and any other flag shows the
 * server message. Registration follows the list's life: the adapter registers when created or
 * attached and unregisters when the list leaves the window or the RecyclerView.
 */
package com.bm.hb.olife.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bm.hb.olife.R;
import com.bm.hb.olife.activity.BargainDetailsActivity;
import com.bm.hb.olife.bean.CheckCutPriceGoodDateEntity;
import com.bm.hb.olife.bean.EventMsg;
import com.bm.hb.olife.response.BargainEntity;
import com.bm.hb.olife.utils.HttpUtils;
import com.bm.hb.olife.utils.ImageUtils;
import com.bm.hb.olife.utils.ToastUtil;
import com.bm.hb.olife.utils.UtilsModel;
import com.fir.mybase.http.Params;
import com.google.gson.Gson;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/*砍价列表*/
public class BargainListAdapter extends RecyclerView.Adapter<BargainListAdapter.ViewHolder> {
    private List<BargainEntity.DataBeanX.DataBean> data;
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Recreated on each matching event before parsing.
     */
    public Gson gson;
    /**
     * Forwarded unchanged to the details screen.
     */
    private String cutPriceActivityId;

    public BargainListAdapter(Context mContext, List<BargainEntity.DataBeanX.DataBean> data,String cutPriceActivityId) {
        this.data = data;
        this.mContext = mContext;
        this.inflater = LayoutInflater.from(mContext);
        this.cutPriceActivityId=cutPriceActivityId;
        // Registering here lets events arrive before the list is attached; the `isRegistered`
        // check matters because EventBus throws when a subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Unregisters while the RecyclerView is off the window and registers again when it returns, so
     * a hidden list does not act on check replies.
     */
    private final View.OnAttachStateChangeListener busAttachListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
            if (!EventBus.getDefault().isRegistered(BargainListAdapter.this)) {
                EventBus.getDefault().register(BargainListAdapter.this);
            }
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            if (EventBus.getDefault().isRegistered(BargainListAdapter.this)) {
                EventBus.getDefault().unregister(BargainListAdapter.this);
            }
        }
    };

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Added here and removed in `onDetachedFromRecyclerView`, so each attach adds exactly one
        // listener.
        recyclerView.addOnAttachStateChangeListener(busAttachListener);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        recyclerView.removeOnAttachStateChangeListener(busAttachListener);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_bargain_fragment, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Kept final because the click listener reads its id later.
        final BargainEntity.DataBeanX.DataBean dataBean = data.get(position);
        //商品的图片
        ImageUtils.initImg(mContext, dataBean.getPicturePath(), holder.bargain_img);
        //标题
        holder.item_bargain_name.setText(dataBean.getGoodsName());
        //成功多少人数
        holder.item_bargain_namber.setText(dataBean.getSale() + "人已砍价成功");
        //拼团价格
        holder.bargain_red_price.setText("¥" + dataBean.getOrderPrice());
        //原价格
        holder.bargain_price.setText("¥" + dataBean.getOldPrice());
        // Every rebind resets the button's enabled state from the bean, which undoes the disabling
        // done on click.
        if(dataBean.isIschick()){
            holder.bargain_chakan.setEnabled(true);
        }else{
            holder.bargain_chakan.setEnabled(false);
        }
        //原价格加删除线
        holder.bargain_price.getPaint().setFlags(holder.bargain_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // `sellOut` "0" shows the sold-out text and images, and no click listener is set in this
        // branch.
        if (dataBean.getSellOut().equals("0")) {
            holder.bargain_chakan.setText("以抢光");
            holder.bargain_chakan.setBackgroundResource(R.drawable.bargain_shouqing);
            holder.bargain_type_img.setBackgroundResource(R.mipmap.baraing_out);
        } else {
            // `userflag` "1" means continue bargaining and shows `now_bargain`; any other value
            // offers to start one.
            if(dataBean.getUserflag().equals("1")){
                holder.bargain_chakan.setText("继续砍价");
                holder.now_bargain.setVisibility(View.VISIBLE);
            }else{
                holder.bargain_chakan.setText("发起砍价");
                holder.now_bargain.setVisibility(View.GONE);
            }
            holder.bargain_chakan.setBackgroundResource(R.drawable.bargain_chakan);
            holder.bargain_chakan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UtilsModel model = new UtilsModel();
                    Params params = new Params();
                    params.put("cutPriceGoodRelationId",dataBean.getId());
                    // The action name and position passed here are what `onEventMainThread`
                    // matches and reads back as the event's action and location.
                    model.doPost("http://www.shop-app.example/hbsy/api/cutPriceActivity/checkCutPriceGoodDate", params, "checkCutPriceGoodDate", null, mContext,position);
                    // Disables the button and greys it at once, so repeat taps are blocked while
                    // the check runs.
                    holder.bargain_chakan.setEnabled(false);
                    holder.bargain_chakan.setBackgroundResource(R.drawable.bargain_shouqing);
                    final Timer timer = new Timer();
                    // Fires once after 3000 ms: timer.cancel() inside run stops the 1000 ms repeat
                    // and ends the timer thread, so only one message is sent.
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            // Code 1001 tells `mHandler1` to post the event; `arg1` carries the
                            // row.
                            Message msg = new Message();
                            msg.what = 1001;
                            msg.arg1=position;
                            mHandler1.sendMessage(msg);
                            timer.cancel();
                        }
                    }, 3000, 1000);
                }
            });
        }
    }

    @Subscribe
    public void onEventMainThread(final EventMsg msg) {
        HttpUtils.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                // Events with any other action, including the handler's own "3redblick", are
                // ignored here.
                if (msg.getAction().equals("checkCutPriceGoodDate")) {
                    gson=new Gson();
                    CheckCutPriceGoodDateEntity checkCutPriceGoodDateEntity=gson.fromJson(msg.getMsg(),CheckCutPriceGoodDateEntity.class);
                        // Flag "0" opens the details screen; any other flag shows the server's
                        // message instead.
                        if(checkCutPriceGoodDateEntity.getFlag().equals("0")){
                            Intent intent = new Intent(mContext, BargainDetailsActivity.class);
                            // The event's location is used as an index into `data`, so the list
                            // must not have been reordered or shrunk since the tap.
                            intent.putExtra("cutPriceGoodRelationId",data.get(msg.getLocation()).getId());
                            // Passes an empty user id to the details screen.
                            intent.putExtra("cut_p_g_userId","");
                            intent.putExtra("cutPriceActivityId",cutPriceActivityId);
                            mContext.startActivity(intent);
                        }else {
                            ToastUtil.show(mContext,checkCutPriceGoodDateEntity.getMessage(),1);
                        }
                }
            }
        });
    }
    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so holders are only reused for the same row.
        return position;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView bargain_img;
        TextView item_bargain_name, item_bargain_namber, bargain_red_price, bargain_price, bargain_chakan,now_bargain;
        ImageView bargain_type_img;

        public ViewHolder(View view) {
            super(view);
            bargain_img = view.findViewById(R.id.bargain_img);
            item_bargain_name = view.findViewById(R.id.item_bargain_name);
            item_bargain_namber = view.findViewById(R.id.item_bargain_namber);
            bargain_red_price = view.findViewById(R.id.bargain_red_price);
            bargain_price = view.findViewById(R.id.bargain_price);
            bargain_chakan = view.findViewById(R.id.bargain_chakan);
            now_bargain=view.findViewById(R.id.now_bargain);
            bargain_type_img=view.findViewById(R.id.bargain_type_img);
        }
    }

    /**
     * This no-argument Handler is bound to the Looper of the thread that creates the adapter. It
     * turns the timer's 1001 message into a "3redblick" EventMsg whose location is the tapped row.
     */
    Handler mHandler1 = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 1001) {
                EventMsg eventMsg = new EventMsg();
                eventMsg.setAction("3redblick");
                eventMsg.setLocation(msg.arg1);
                EventBus.getDefault().post(eventMsg);
            }
        }
    };
}
