/*
 * Shows the parking records page. initView binds an empty list to a StopBusAdapter and posts the
 * user id. Reponse handles only the GET_STOP_RECORD reply and appends the returned records to that
 * same list before refreshing the adapter. Any other code, or null data, toasts the server
 * message, and a failed request toasts the EventMsg text.
 */
package com.bm.hb.olife.activity;

import android.os.Bundle;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.hb.olife.AppApplication;
import com.bm.hb.olife.R;
import com.bm.hb.olife.adapter.StopBusAdapter;
import com.bm.hb.olife.base.BaseActivity;
import com.bm.hb.olife.bean.EventMsg;
import com.bm.hb.olife.request.StopBusBean;
import com.bm.hb.olife.utils.UtilsModel;
import com.fir.mybase.http.Params;

import java.util.ArrayList;
import java.util.List;

/**
 * 停车记录: the user's parking records, one row each (StopBusAdapter).
 */
public class StopRecordActivity extends BaseActivity {
    private String GET_STOP_RECORD = "get_stop_record";
    /**
     * The adapter holds this exact list, so records must be added to it; assigning a new list
     * would leave the adapter showing the old one.
     */
    private List<StopBusBean.DataBean> list = new ArrayList<>();
    private StopBusAdapter adapter;

    @Override
    public int getLayout() {
        return R.layout.act_stop_record;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        bindExit();
        setHeadName("停车记录");
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.stop_record_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new StopBusAdapter(this, list);
        recyclerView.setAdapter(adapter);
        Params params = new Params();
        params.put("userId", AppApplication.getUserId_2());
        new UtilsModel().doPost("http://park.carpark.example/hbsy/api/parkingNewManagement/getParkingRecord", params, GET_STOP_RECORD, null, this);
    }

    @Override
    public void Reponse(EventMsg msg) {
        if (msg.getAction().equals(GET_STOP_RECORD)) {
            if (msg.isSucess()) {
                StopBusBean bean = gson.fromJson(msg.getMsg(), StopBusBean.class);
                // Example: code "0" with 3 records shows 3 rows, while code "0" with null data
                // falls to the else branch and toasts getMessage.
                if (bean.getCode().equals("0") && bean.getData() != null) {
                    // Rows are appended rather than replaced, so a second reply would add its rows
                    // after the first.
                    list.addAll(bean.getData());
                    adapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(this, bean.getMessage(), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, msg.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
