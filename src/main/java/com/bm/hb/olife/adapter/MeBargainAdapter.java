/*
 * Shows the user's bargain goods in a RecyclerView and opens a row's bargain details once the
 * server confirms it. The adapter registers itself with the default EventBus and keeps that
 * registration in step with its RecyclerView and that view's window. Tapping an active row's
 * button posts checkCutPriceGoodDate with the row position, greys the button and starts a one-shot
 * timer. Three seconds later, mHandler1 posts a "3meredblick" EventMsg carrying that position.
 * When the reply arrives as an EventMsg with action "checkCutPriceGoodDatess", onEventMainThread
 * either opens BargainDetailsActivity for that row or shows the server's message.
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
import com.bm.hb.olife.request.MeBargainEntity;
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

public class MeBargainAdapter extends RecyclerView.Adapter<MeBargainAdapter.ViewHolder> {
    private List<MeBargainEntity.DataBeanX.DataBean> data;
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * A new instance is created for each reply that onEventMainThread parses.
     */
    public Gson gson;

    public MeBargainAdapter(Context activity, List<MeBargainEntity.DataBeanX.DataBean> data) {
        this.data = data;
        this.mContext = activity;
        inflater = LayoutInflater.from(activity);
        // Registering in the constructor lets events arrive even before the adapter is attached.
        // The isRegistered check matters because EventBus throws on a second registration of the
        // same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Follows the RecyclerView's window attachment. The adapter unregisters when the view leaves
     * the window and registers again when it returns, so no events are handled while the list is
     * detached.
     */
    private final View.OnAttachStateChangeListener windowListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
            if (!EventBus.getDefault().isRegistered(MeBargainAdapter.this)) {
                EventBus.getDefault().register(MeBargainAdapter.this);
            }
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            EventBus.getDefault().unregister(MeBargainAdapter.this);
        }
    };

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The listener is added on attach and removed on detach, so each RecyclerView this adapter
        // is set on carries it once.
        recyclerView.addOnAttachStateChangeListener(windowListener);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        recyclerView.removeOnAttachStateChangeListener(windowListener);
        EventBus.getDefault().unregister(this);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_bargain_fragment, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // There is no empty-list check here, because getItemCount returning 0 means no row is
        // bound.
        final MeBargainEntity.DataBeanX.DataBean dataBean = data.get(position);
        ImageUtils.initImg(mContext, dataBean.getPicture_path(), holder.bargain_img);
        holder.item_bargain_name.setText(dataBean.getGoodsName());
        // The sale count is followed by a label saying that many people bargained successfully.
        holder.item_bargain_namber.setText(dataBean.getSale() + "人已砍价成功");
        holder.bargain_red_price.setText("¥" + dataBean.getOrderPrice());
        holder.bargain_price.setText("¥" + dataBean.getOldPrice());
        // OR-ing the strike-through flag into the current paint flags crosses out the old price
        // and keeps any other flags already set.
        holder.bargain_price.getPaint().setFlags(holder.bargain_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        holder.now_bargain.setVisibility(View.GONE);
        holder.bargain_price.getPaint().setFlags(holder.bargain_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // isIschick decides whether the button reacts at all. A disabled TextView does not fire
        // the click listener attached below.
        if (dataBean.isIschick()) {
            holder.bargain_chakan.setEnabled(true);
        } else {
            holder.bargain_chakan.setEnabled(false);
        }
        // sellOut "0" overrides the status and shows the snapped-up label and image. Otherwise,
        // status "0" asks to continue bargaining, "1" and "2" show a view label, and "3" shows
        // expired. Status "2" sets the over image but keeps it hidden.
        if (dataBean.getSellOut().equals("0")) {
            holder.bargain_chakan.setText("以抢光");
            holder.bargain_chakan.setBackgroundResource(R.drawable.bargain_shouqing);
            holder.bargain_type_img.setBackgroundResource(R.mipmap.baraing_guang);
        } else {
            if (dataBean.getStatus().equals("0")) {
                holder.bargain_chakan.setText("继续砍价");
                holder.bargain_type_img.setVisibility(View.GONE);
                holder.bargain_chakan.setBackgroundResource(R.drawable.bargain_chakan);
            } else if (dataBean.getStatus().equals("1")) {
                holder.bargain_chakan.setText("查看");
                holder.bargain_type_img.setVisibility(View.GONE);
                holder.bargain_chakan.setBackgroundResource(R.drawable.bargain_chakan);
            } else if (dataBean.getStatus().equals("2")) {
                holder.bargain_chakan.setText("查看");
                holder.bargain_type_img.setVisibility(View.GONE);
                holder.bargain_type_img.setBackgroundResource(R.mipmap.baraing_over);
                holder.bargain_chakan.setBackgroundResource(R.drawable.bargain_chakan);
            } else if (dataBean.getStatus().equals("3")) {
                holder.bargain_chakan.setText("已过期");
                holder.bargain_chakan.setBackgroundResource(R.drawable.bargain_shouqing);
                holder.bargain_type_img.setBackgroundResource(R.mipmap.baraing_guo);
            }
        }
        // A click listener is attached only when the label is continue-bargaining or view, that
        // is, when the item is not sold out and the status is "0", "1" or "2".
        if (holder.bargain_chakan.getText().toString().equals("继续砍价") || holder.bargain_chakan.getText().toString().equals("查看")) {
            holder.bargain_chakan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UtilsModel cw = new UtilsModel();
                    Params p = new Params();
                    p.put("cutPriceGoodRelationId", dataBean.getId());
                    // The tag matches the action onEventMainThread waits for. The trailing
                    // position comes back as msg.getLocation(), which picks the row whose ids go
                    // into the details intent.
                    cw.doPost("http://www.app-server.example/hbsy/api/cutPriceActivity/checkCutPriceGoodDate", p, "checkCutPriceGoodDatess", null, mContext, position);
                    // The button is disabled and greyed at once, so it cannot be tapped again
                    // while the request and timer run. Only a later bind re-enables it, through
                    // isIschick.
                    holder.bargain_chakan.setEnabled(false);
                    holder.bargain_chakan.setBackgroundResource(R.drawable.bargain_shouqing);
                    // A new Timer is created per tap. Its task runs once after 3000 ms and then
                    // cancels itself and the timer, so the 1000 ms period never produces a second
                    // run.
                    final Timer timer = new Timer();
                    TimerTask task = new TimerTask() {
                        @Override
                        public void run() {
                            // TimerTask runs on the Timer's background thread, so the position is
                            // handed to mHandler1 rather than used to post the event from here.
                            Message msg = new Message();
                            msg.what = 1001;
                            msg.arg1 = position;
                            mHandler1.sendMessage(msg);
                            cancel();
                            timer.cancel();
                        }
                    };
                    timer.schedule(task, 3000, 1000);
                }
            });
        }
    }

    /**
     * Built with the no-argument constructor, so it is tied to the Looper of the thread that
     * creates the adapter. Message 1001 turns the timer's position into a "3meredblick" EventMsg,
     * and other message codes are ignored.
     */
    Handler mHandler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1001:
                    EventMsg eventMsg = new EventMsg();
                    eventMsg.setAction("3meredblick");
                    eventMsg.setLocation(msg.arg1);
                    EventBus.getDefault().post(eventMsg);
                    break;
            }
        }
    };

    @Subscribe
    public void onEventMainThread(final EventMsg msg) {
        HttpUtils.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                if (msg.getAction().equals("checkCutPriceGoodDatess")) {
                    gson = new Gson();
                    CheckCutPriceGoodDateEntity myEntity = gson.fromJson(msg.getMsg(), CheckCutPriceGoodDateEntity.class);
                    // Flag "0" opens the details screen with the relation id, bargain user id and
                    // activity id of the row at msg.getLocation(). Any other flag shows the
                    // server's message in a toast.
                    if (myEntity.getFlag().equals("0")) {
                        Intent intent = new Intent(mContext, BargainDetailsActivity.class);
                        intent.putExtra("cutPriceGoodRelationId", data.get(msg.getLocation()).getId());
                        intent.putExtra("cut_p_g_userId", data.get(msg.getLocation()).getCut_p_g_userId());
                        intent.putExtra("cutPriceActivityId", data.get(msg.getLocation()).getCUT_ACTIVITY_ID());
                        mContext.startActivity(intent);
                    } else {
                        ToastUtil.show(mContext, myEntity.getMessage(), 1);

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
        // One view type per position, so a ViewHolder is only reused for the same row position.
        return position;
    }


    static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView bargain_img;
        TextView item_bargain_name, item_bargain_namber, bargain_red_price, bargain_price, bargain_chakan, now_bargain;
        ImageView bargain_type_img;

        public ViewHolder(View itemView) {
            super(itemView);
            bargain_img = (ImageView) itemView.findViewById(R.id.bargain_img);
            item_bargain_name = (TextView) itemView.findViewById(R.id.item_bargain_name);
            item_bargain_namber = (TextView) itemView.findViewById(R.id.item_bargain_namber);
            bargain_red_price = (TextView) itemView.findViewById(R.id.bargain_red_price);
            bargain_price = (TextView) itemView.findViewById(R.id.bargain_price);
            bargain_chakan = (TextView) itemView.findViewById(R.id.bargain_chakan);
            now_bargain = (TextView) itemView.findViewById(R.id.now_bargain);
            bargain_type_img = (ImageView) itemView.findViewById(R.id.bargain_type_img);
        }
    }
}
