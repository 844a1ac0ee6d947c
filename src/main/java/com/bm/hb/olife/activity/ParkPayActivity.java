/*
 * Requests a temporary parking fee for fixed company, park and plate values as soon as the view is
 * initialised. The reply is tagged STOP_BUS_ACTION, and Reponse recognises it by that tag.
 */
package com.bm.hb.olife.activity;

import android.os.Bundle;

import com.bm.hb.olife.R;
import com.bm.hb.olife.base.BaseActivity;
import com.bm.hb.olife.bean.EventMsg;
import com.bm.hb.olife.utils.UtilsModel;
import com.fir.mybase.http.Params;

public class ParkPayActivity extends BaseActivity {

    /**
     * Action tag passed to doPost and compared in Reponse to pick out the fee reply.
     */
    private String STOP_BUS_ACTION = "park_cast_get";

    @Override
    public void initView(Bundle savedInstanceState) {
        UtilsModel model = new UtilsModel();
        Params params = new Params();
        params.put("companyID", "100");
        params.put("parkID", "249");
        params.put("plate", "京A12345");
        model.doPost("http://www.app.example/hbsy/api/parkingManagement/temporaryParkingFee", params, STOP_BUS_ACTION, null, this);


    }

    @Override
    public void Reponse(EventMsg msg) {
        if (msg.getAction().equals(STOP_BUS_ACTION)) {
        }
    }

    @Override
    public int getLayout() {
        return R.layout.park_pay;
    }
}
