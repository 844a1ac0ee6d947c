/*
 * Lists malls. initView sets up a RecyclerView whose adapter wraps dataBeans and posts a
 * mall-index request. Reponse is called with EventMsg replies and handles only the MALLINDEX
 * action: it parses with gson, appends the items and refreshes the list.
 */
package com.bm.hb.olife.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.hb.olife.R;
import com.bm.hb.olife.adapter.MallAdapter;
import com.bm.hb.olife.base.BaseActivity;
import com.bm.hb.olife.bean.EventMsg;
import com.bm.hb.olife.bean.MallEntity;
import com.bm.hb.olife.utils.UtilsModel;
import com.fir.mybase.http.Params;
import com.google.gson.JsonParseException;

import java.util.ArrayList;
import java.util.List;

public class MallActivity extends BaseActivity {

    private RecyclerView mall_rey;
    private MallAdapter adapter;
    private String MALLINDEX="mallindex";
    private List<MallEntity.DataBean> dataBeans = new ArrayList<>();
    @Override
    public void initView(Bundle savedInstanceState) {
        mall_rey = (RecyclerView) findViewById(R.id.mall_rey);
        mall_rey.setLayoutManager(new LinearLayoutManager(this));
        // The adapter holds this same list, so appending to dataBeans and notifying is enough to
        // redraw.
        this.adapter = new MallAdapter(dataBeans,this);
        bindExit();
        setHeadName("商  场");
        mall_rey.setAdapter(adapter);
        UtilsModel model = new UtilsModel();
        model.doPost("http://www.shopping-app.example/hbsy/api/mall/index",new Params(),MALLINDEX,null,this);
    }

    @Override
    public void Reponse(EventMsg msg) {
        if (msg.getAction().equals(MALLINDEX)){
            MallEntity mall;
            try {
                mall = gson.fromJson(msg.getMsg(), MallEntity.class);
            } catch (JsonParseException e) {
                return;
            }
            if (mall == null || mall.getData() == null) {
                return;
            }
            // Items are appended to whatever is already shown.
            dataBeans.addAll(mall.getData());
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public int getLayout() {
        return R.layout.act_mall;
    }
}
