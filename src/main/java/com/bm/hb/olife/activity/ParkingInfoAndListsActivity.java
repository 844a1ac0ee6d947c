/*
 * Shows parking lots fetched from the server in a vertical list, with a cancel control that closes
 * the screen. initView attaches an adapter over listBeans, posts the lookup request and wires the
 * cancel view. Reponse handles only replies tagged with the same action string, parses them with
 * gson and replaces the list contents in place before notifying the adapter. Until a usable reply
 * arrives, the list stays empty.
 */
package com.bm.hb.olife.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.hb.olife.R;
import com.bm.hb.olife.adapter.ParkingInfoAdapter;
import com.bm.hb.olife.base.BaseActivity;
import com.bm.hb.olife.bean.EventMsg;
import com.bm.hb.olife.bean.LocationParkingListEntity;
import com.bm.hb.olife.utils.UtilsModel;
import com.fir.mybase.http.Params;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.List;

public class ParkingInfoAndListsActivity extends BaseActivity {
    /**
     * Tag given to doPost and matched in Reponse; changing one without the other means replies are
     * ignored.
     */
    private String PARKINGINFOBYLOCATIONANDLIST="getParkingInfoByLocationAndLists";
    private RecyclerView parking_info_rcy;
    private ParkingInfoAdapter adapter;
    /**
     * The list handed to the adapter; it is refilled in place, never reassigned.
     */
    private List<LocationParkingListEntity.DataBean.ParkingListBean> listBeans;
    private TextView cance;

    @Override
    public void initView(Bundle savedInstanceState) {
        parking_info_rcy = (RecyclerView)findViewById(R.id.parking_info_rcy);
        parking_info_rcy.setLayoutManager(new LinearLayoutManager(this));
        listBeans = new ArrayList<>();
        adapter = new ParkingInfoAdapter(this, listBeans ,"0");
        parking_info_rcy.setAdapter(adapter);

        // The request goes out once per initView, after the adapter is set.
        ParkingInfoByLocationAndList();

        cance = (TextView)findViewById(R.id.cance);
        // Tapping the cancel view simply finishes the activity and returns to the previous screen.
        cance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    @Override
    public void Reponse(EventMsg response) {
        if (response.getAction().equals(PARKINGINFOBYLOCATIONANDLIST)) {
            LocationParkingListEntity bean;
            try {
                bean = gson.fromJson(response.getMsg(), LocationParkingListEntity.class);
            } catch (JsonSyntaxException e) {
                // Only JsonSyntaxException is caught here, so malformed JSON drops the reply,
                // while other exceptions from parsing propagate.
                return;
            }
            // Null body, data or list keeps the current rows; a present but empty list clears
            // them.
            if (bean == null || bean.getData() == null || bean.getData().getParkingList() == null) {
                return;
            }
            listBeans.clear();
            listBeans.addAll(bean.getData().getParkingList());
            // Full refresh: notifyDataSetChanged redraws every row.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public int getLayout() {
        return R.layout.act_parking_info_lists;
    }

    public void ParkingInfoByLocationAndList(){
        UtilsModel utilsModel = new UtilsModel();

        Params params = new Params();
        params.put("longitude","0");
        // Latitude and longitude are both sent as "0".
        params.put("latitude","0");
        utilsModel.doPost("http://park.shop.example/hbsy/api/wxminiapp/parking/getParkingInfoByLocationAndList", params, PARKINGINFOBYLOCATIONANDLIST, null, this);
    }
}
