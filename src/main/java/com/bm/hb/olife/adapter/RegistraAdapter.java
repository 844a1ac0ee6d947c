/*
 * Lists an activity's screenings, each with a grid of price tiers, and lets the user choose ticket
 * quantities for the tiers of one selected screening. Every outer row builds a new MyGridAdapter
 * for its screening's casts; that inner adapter is non-static, so it reads and writes the outer
 * locationC, locationCast and map. locationC marks the selected screening, and a tier tap opens
 * the quantity dialog only when the tier's screening is that one. Confirmed quantities are stored
 * in map by cast id, after which sendActivity posts the new grand total over EventBus and getMap
 * hands the same map to the caller.
 */
package com.bm.hb.olife.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.Editable;
import android.text.Selection;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bm.hb.olife.AppApplication;
import com.bm.hb.olife.R;
import com.bm.hb.olife.bean.EventMsg;
import com.bm.hb.olife.request.OPUseractcast;
import com.bm.hb.olife.response.OPActcast;
import com.bm.hb.olife.response.OPActscreenAndCasts;
import com.bm.hb.olife.util.TimeUtil;
import com.bm.hb.olife.view.FixedGridView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 自定义adapter
 */
public class RegistraAdapter extends BaseAdapter {
    private Activity mContext;
    private LayoutInflater mInflater;
    private List<OPActscreenAndCasts> mData;
    /**
     * Holds the chosen screening's time text; clearing the selection sets it to "".
     */
    private String orderTime;
    /**
     * Cast id to the user's chosen tier and quantity; it is cleared whenever a screening other
     * than locationCast is tapped.
     */
    private HashMap<String, OPUseractcast> map = new HashMap<>();
    /**
     * Row position of the selected screening, -1 when none is selected.
     */
    private int locationC = -1;
    /**
     * Row position of the screening whose tier quantity was last confirmed; it starts at -2 so it
     * matches no position and no "none" value.
     */
    private int locationCast = -2;

    public RegistraAdapter(Activity context, List<OPActscreenAndCasts> data) {
        mContext = context;
        mData = data;
        mInflater = LayoutInflater.from(context);

    }

    /**
     * Returns the live map, not a copy, so the caller sees later dialog changes and any change it
     * makes affects the adapter.
     */
    public HashMap<String ,OPUseractcast> getMap(){
        return map;
    }
    @Override
    public int getCount() {
        return mData.size();

    }

    @Override
    public OPActscreenAndCasts getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final OPActscreenAndCasts t = getItem(position);
        // A new row is inflated on every call, so each row starts with the layout's default
        // background before the selection check below.
        convertView = mInflater.inflate(R.layout.registra_list_item, null);
        TextView registrationItemDcreenings = (TextView) convertView.findViewById(R.id.registration_item_dcreenings);
        TextView registrationItemTime = (TextView) convertView.findViewById(R.id.registration_item_time);
        TextView dataTime = (TextView) convertView.findViewById(R.id.check_date);
        TextView Time = (TextView) convertView.findViewById(R.id.check_time);
        RelativeLayout selectLayout = (RelativeLayout) convertView.findViewById(R.id.select_layout);
        RelativeLayout moreTimeLayout = (RelativeLayout) convertView.findViewById(R.id.more_time_layout);
        // Only the selected screening gets the highlighted background; other rows keep the
        // default.
        if (locationC == position) {
            selectLayout.setBackgroundResource(R.drawable.gv_item_bg_select);
        }
        if (((List<String>) null).size() == 0) {
            Toast.makeText(mContext, "数据有误", Toast.LENGTH_SHORT).show();
            selectLayout.setVisibility(View.GONE);
            moreTimeLayout.setVisibility(View.GONE);
        } else if (((List<String>) null).size() > 0) {
            dataTime.setText(((List<String>) null).get(0));

        }

        moreTimeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                    }
                });


        selectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the already selected screening clears the selection: orderTime becomes
                // "" and locationC goes back to -1.
                if (locationC == position) {
                    orderTime = "";
                    locationC = -1;
                } else {
                    orderTime = ((List<String>) null).get(0);
                    locationC = position;
                }

                // Stored quantities belong to screening locationCast, so tapping any other
                // screening drops them.
                if (locationCast != position) {
                    map.clear();
                }

                // Redraws every row, which moves the highlight and rebuilds each grid so the tier
                // badges match map.
                notifyDataSetChanged();

            }
        });
        final FixedGridView mGridView = (FixedGridView) convertView.findViewById(R.id.registration_item_gv);
        registrationItemDcreenings.setText(t.getName());


        registrationItemTime.setText(TimeUtil.dataFormTime(t.getStartdate()));
        Time.setText(t.getIntimestart() + "");

        // Each bind makes a new grid adapter carrying this row's screening and position; the
        // position is later compared with locationC.
        mGridView.setAdapter(new MyGridAdapter(t.getCast(), t, position));


        return convertView;
    }


    /**
     * Grid of price tiers for one screening; location is that screening's row position in the
     * outer list.
     */
    public class MyGridAdapter extends BaseAdapter {
        private LayoutInflater mInflater;
        private List<OPActcast> cast;
        private  OPActscreenAndCasts opt;
        private  int location;

        public MyGridAdapter(List<OPActcast> cast,OPActscreenAndCasts opt,int location) {
            mInflater = LayoutInflater.from(mContext);
            this.cast = cast;
            this.opt=opt;
            this.location = location;
        }

        @Override
        public int getCount() {
            return cast.size();
        }

        @Override
        public OPActcast getItem(int position) {
            return cast.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            convertView = mInflater.inflate(R.layout.registra_item_gv_item, null);
            TextView subTitle = (TextView) convertView.findViewById(R.id.registra_gv_item_new);
            // Shows the actual price as the main text and the list price after the "原价" label.
            subTitle.setText(cast.get(position).getRealmoney() + "");
            TextView subTitle2 = (TextView) convertView.findViewById(R.id.registra_gv_item_old);
            subTitle2.setText("原价" + cast.get(position).getMoney());
            RelativeLayout layout = (RelativeLayout) convertView.findViewById(R.id.gv_item_layout);
            TextView mNum = (TextView) convertView.findViewById(R.id.num);
            // A tier with an entry in map shows its chosen quantity and the selected background;
            // other tiers hide the badge and use the plain background.
            if (map.get(cast.get(position).getId()) != null) {
                mNum.setVisibility(View.VISIBLE);
                mNum.setText(map.get(cast.get(position).getId()).getNum() + "");
                layout.setBackgroundResource(R.drawable.gv_item_bg_select);
            } else {
                mNum.setVisibility(View.GONE);
                layout.setBackgroundResource(R.drawable.gv_item_bg);
            }

            layout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The quantity dialog opens only while this tier's screening is the selected
                    // one; taps on tiers of other screenings do nothing.
                    if (location == locationC) {

                        final AlertDialog dialog = new AlertDialog.Builder(mContext, AlertDialog.THEME_DEVICE_DEFAULT_DARK).create();
                        View dialogView = mInflater.inflate(R.layout.dialog_layout, null);

                        TextView subtraction = (TextView) dialogView.findViewById(R.id.num_subtraction);
                        TextView add = (TextView) dialogView.findViewById(R.id.num_add);
                        final EditText count = (EditText) dialogView.findViewById(R.id.num_count);
                        Editable etext = count.getText();
                        // Puts the cursor after the existing text so typing appends to the number.
                        Selection.setSelection(etext, etext.length());
                        Button cancle = (Button) dialogView.findViewById(R.id.num_cancle);
                        Button ok = (Button) dialogView.findViewById(R.id.num_ok);
                        // Prefills the field with the quantity already chosen for this tier, if
                        // there is one.
                        if (map.get(cast.get(position).getId()) != null) {
                            count.setText(map.get(cast.get(position).getId()).getNum() + "");
                        }
                        ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Confirming makes this screening the owner of map's entries,
                                // which the screening tap handler checks before clearing them.
                                locationCast = location;
                                dialog.dismiss();
                                String countValu = count.getText().toString();
                                // A count above zero stores a fresh OPUseractcast for the tier,
                                // replacing any earlier entry under the same cast id; an empty
                                // field or zero removes the tier instead. Entering 3 for a tier
                                // with real price 20 stores num 3 and castmoney 20.
                                if (!countValu.equals("") && Integer.valueOf(countValu) > 0) {
                                    OPUseractcast u = new OPUseractcast();
                                    // The user id comes from the application instance, the screen
                                    // id is this screening's id, and the cast money is the tier's
                                    // real price, which sendActivity multiplies by num.
                                    u.setUserid(AppApplication.getInstance().getUserId_2());
                                    u.setActid(opt.getActid());
                                    u.setScreenid(opt.getId());
                                    u.setCastid(cast.get(position).getId());
                                    u.setCastmoney(cast.get(position).getRealmoney());
                                    u.setNum(Integer.valueOf(countValu));

                                    map.put(cast.get(position).getId(), u);
                                } else {

                                    if (map.get(cast.get(position).getId()) != null) {
                                        map.remove(cast.get(position).getId());
                                    }
                                }
                                // The total is posted before the redraw, and this
                                // notifyDataSetChanged belongs to the grid adapter, so only this
                                // screening's grid refreshes its badges.
                                sendActivity();
                                notifyDataSetChanged();

                            }
                        });
                        cancle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });

                        subtraction.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String countStr = count.getText().toString();
                                if (!countStr.equals("")) {
                                    int countInt = Integer.valueOf(countStr);
                                    // Minus stops at 0 and plus stops at 99; both leave an empty
                                    // field unchanged.
                                    if (countInt > 0) {
                                        count.setText("" + (countInt - 1));
                                    }
                                }

                                // setText may move the cursor, so it is put back after the digits
                                // after each step.
                                Editable etext = count.getText();
                                Selection.setSelection(etext, etext.length());
                            }
                        });

                        add.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String countStr = count.getText().toString();
                                if (!countStr.equals("")) {
                                    int countInt = Integer.valueOf(countStr);
                                    if (countInt < 99) {
                                        count.setText("" + (countInt + 1));
                                    }
                                }
                                Editable etext = count.getText();
                                Selection.setSelection(etext, etext.length());
                            }
                        });


                        dialog.setView(dialogView);
                        dialog.show();


                    }

                }
            });


            return convertView;
        }

    }

    /**
     * Sums tier price times quantity over every entry in map and posts the total as the message
     * text with action "flash_registra_data". One tier at 30.0 x 2 and one at 15.5 x 1 give 75.5,
     * sent as "75.5"; an empty map sends "0.0".
     */
    public void sendActivity() {

        double countM = 0;

        for (Map.Entry<String, OPUseractcast> item : map.entrySet()) {
            OPUseractcast i = item.getValue();
            countM += i.getCastmoney() * i.getNum();
        }

        EventMsg msg = new EventMsg();
        msg.setSucess(true);
        msg.setAction("flash_registra_data");
        msg.setMsg(countM + "");
        EventBus.getDefault().post(msg);

    }


}
