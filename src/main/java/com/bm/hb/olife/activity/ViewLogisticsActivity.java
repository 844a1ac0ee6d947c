/*
 * Shows the tracking history for one shipment whose courier name and tracking number arrive as the
 * ExpressName and ExpressNo intent extras. initMes posts these under the KDNIAOAPIMESSAGE tag.
 * Reponse parses the reply's data array, reverses it and appends it to the list the adapter shows,
 * or switches to the empty-state text. The copy button puts the tracking number on the clipboard.
 */
package com.bm.hb.olife.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.hb.olife.R;
import com.bm.hb.olife.adapter.ViewLogisticsAdapter;
import com.bm.hb.olife.base.BaseActivity;
import com.bm.hb.olife.bean.EventMsg;
import com.bm.hb.olife.bean.ViewLogisticsDataEntity;
import com.bm.hb.olife.utils.ToastUtil;
import com.bm.hb.olife.utils.Utils;
import com.bm.hb.olife.utils.UtilsModel;
import com.bm.hb.olife.view.ProgressDialog;
import com.fir.mybase.http.Params;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

public class ViewLogisticsActivity extends BaseActivity {

    @Override
    public int getLayout() {
        return R.layout.act_view_logistics;
    }

    private TextView view_logistics_name, view_logistics_num;
    private Gson gson;
    private Context mcntext;
    private RecyclerView view_logistics_rey;
    private ViewLogisticsAdapter adapter;
    /**
     * Backing list handed to the adapter; Reponse appends to this same list object and then
     * notifies the adapter.
     */
    private List<ViewLogisticsDataEntity> viewLogisticsDataEntity;
    private ProgressDialog progressDialog;
    private TextView text;
    private TextView copy;
    private String ExpressName;
    private String ExpressNo;
    /**
     * Used both as the last path segment of the request URL and as the tag matched in Reponse.
     */
    private String KDNIAOAPIMESSAGE = "KDniaoAPiMessage";

    @Override
    public void initView(Bundle bundle) {
        view_logistics_name = findViewById(R.id.view_logistics_name);
        view_logistics_num = findViewById(R.id.view_logistics_num);
        view_logistics_rey = findViewById(R.id.view_logistics_rey);
        text = findViewById(R.id.text);
        copy = findViewById(R.id.copy);

        // Must run before initMes, which reads ExpressName, ExpressNo, mcntext and progressDialog,
        // all of them set here.
        initData();

        initMes();

        copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the tracking number to the clipboard under the label danhao through
                // Utils.vopyJ.
                Utils.vopyJ(ViewLogisticsActivity.this, "danhao", ExpressNo);
                ToastUtil.show(ViewLogisticsActivity.this, "单号已保存系统剪贴板", 1);
            }
        });

    }

    private void initMes() {
        UtilsModel model = new UtilsModel();
        Params params = new Params();
        params.put("expressName", ExpressName);
        params.put("expressNo", ExpressNo);
        model.doPost("http://www.member-mall.example/hbsy/api/oLife/my/" + KDNIAOAPIMESSAGE, params, KDNIAOAPIMESSAGE, null, mcntext);
        // Shown after the request is issued and dismissed as the first step of Reponse.
        progressDialog.show();
    }

    private void initData() {
        gson = new Gson();
        mcntext = this;
        progressDialog = new ProgressDialog(mcntext);
        bindExit();
        setHeadName("物流信息");
        ExpressName = getIntent().getStringExtra("ExpressName");
        ExpressNo = getIntent().getStringExtra("ExpressNo");
        view_logistics_name.setText(ExpressName);
        view_logistics_num.setText(ExpressNo);
        view_logistics_rey.setLayoutManager(new LinearLayoutManager(mcntext));
        viewLogisticsDataEntity = new ArrayList<>();
        adapter = new ViewLogisticsAdapter(viewLogisticsDataEntity, mcntext);
        view_logistics_rey.setAdapter(adapter);

    }

    @Override
    public void Reponse(EventMsg msg) {

        if (msg.getAction().equals(KDNIAOAPIMESSAGE)) {
            try {
                progressDialog.dismiss();
                JSONObject data = new JSONObject(msg.getMsg());
                String data1 = data.getString("data");
                // The reply's data field holds a JSON array string; the TypeToken keeps the
                // element type so Gson builds ViewLogisticsDataEntity objects.
                List<ViewLogisticsDataEntity> list = gson.fromJson(data1, new TypeToken<List<ViewLogisticsDataEntity>>() {
                }.getType());
                if (null != list && list.size() > 0) {
                    // Reversed before display, so the entry the server sends last is listed first;
                    // a reply of A, B, C shows C, B, A.
                    Collections.reverse(list);
                    viewLogisticsDataEntity.addAll(list);
                    text.setVisibility(View.GONE);
                    view_logistics_rey.setVisibility(View.VISIBLE);
                } else {
                    text.setVisibility(View.VISIBLE);
                    view_logistics_rey.setVisibility(View.GONE);
                }
                // Runs on both branches, so an empty reply still refreshes the adapter.
                adapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
                text.setVisibility(View.VISIBLE);
                view_logistics_rey.setVisibility(View.GONE);
            }
        }

    }


}
