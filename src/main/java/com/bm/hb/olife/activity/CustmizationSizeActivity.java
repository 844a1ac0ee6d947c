/*
 * Lists the user's saved sizes and hands the chosen one back to the screen that opened it.
 * initData posts the user id for the size list, and Reponse appends the parsed items to dataBeans,
 * the list the adapter shows. Delete, add and set-default results, and any return from the add
 * screen that carries data, each clear the list and fetch it again. Tapping a row returns its size
 * id and name with result code 102 and closes the screen.
 */
package com.bm.hb.olife.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.hb.olife.AppApplication;
import com.bm.hb.olife.R;
import com.bm.hb.olife.adapter.CustmizationSizeAdapter;
import com.bm.hb.olife.base.BaseActivity;
import com.bm.hb.olife.bean.CustmizationSizeEntity;
import com.bm.hb.olife.bean.EventMsg;
import com.bm.hb.olife.response.BaseRequest;
import com.bm.hb.olife.utils.ToastUtil;
import com.bm.hb.olife.utils.UtilsModel;
import com.fir.mybase.http.Params;

import java.util.ArrayList;
import java.util.List;

public class CustmizationSizeActivity extends BaseActivity {
    private RecyclerView custmization_size_rel;
    private Button add_size;
    private CustmizationSizeAdapter adapter;
    private List<CustmizationSizeEntity.DataBean> dataBeans;
    /**
     * Action tag for the size-list request, matched in Reponse.
     */
    private String SIZELIST = "sizeList";



    @Override
    public int getLayout() {
        return R.layout.act_custmization_size;
    }

    @Override
    public void initView(Bundle bundle) {
        custmization_size_rel = (RecyclerView) findViewById(R.id.custmization_size_rel);
        add_size = (Button) findViewById(R.id.add_size);

        dataBeans = new ArrayList<>();
        // The adapter shares this list object, so rows change only through in-place edits followed
        // by notifyDataSetChanged.
        adapter = new CustmizationSizeAdapter(this, dataBeans);
        custmization_size_rel.setLayoutManager(new LinearLayoutManager(this));
        custmization_size_rel.setAdapter(adapter);

        adapter.setOnClickListener(new CustmizationSizeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent in = new Intent();
                in.putExtra("userSizeId",dataBeans.get(position).getSizeId());
                in.putExtra("name",dataBeans.get(position).getUserName());
                // The caller receives result code 102 with "userSizeId" and "name" extras.
                setResult(102, in);
                finish();
            }
        });
        initData();
        add_size.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(CustmizationSizeActivity.this, AddCustmizationSizeActivity.class);
                // Request code 101 is what onActivityResult checks to trigger a reload.
                startActivityForResult(i, 101);
            }
        });
        bindExit();
    }

    private void initData() {
        UtilsModel model = new UtilsModel();
        Params params = new Params();
        params.put("userId",AppApplication.getInstance().getUserId_2());
        model.doPost("http://www.service.example/hbsy/api/custom/sizeList", params, SIZELIST, null, this);
    }

    @Override
    public void Reponse(EventMsg msg) {
        if (msg.getAction().equals(SIZELIST)){
            CustmizationSizeEntity entity = gson.fromJson(msg.getMsg(), CustmizationSizeEntity.class);
            // addAll appends, so every reload path clears the list first; without that the rows
            // would appear twice.
            dataBeans.addAll(entity.getData());
            adapter.notifyDataSetChanged();
        }
        if (msg.getAction().equals("deleteSize")){
            // The server's message is shown before the list is reloaded.
            BaseRequest baseRequest = gson.fromJson(msg.getMsg(), BaseRequest.class);
            ToastUtil.show(this,baseRequest.getMessage(),Toast.LENGTH_LONG);
            // Clearing and notifying before the refetch removes the old rows at once, so the list
            // stays empty until the new data arrives.
            dataBeans.clear();
            adapter.notifyDataSetChanged();
            initData();
        }
        if (msg.getAction().equals("addUserSizeforAndroid")){
            dataBeans.clear();
            adapter.notifyDataSetChanged();
            initData();
        }
        if (msg.getAction().equals("setDefalutSize")){
            dataBeans.clear();
            adapter.notifyDataSetChanged();
            initData();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when data is non-null, whatever the result code; coming back without data
        // leaves the list as it is.
        if (requestCode==101 && data!=null){
            dataBeans.clear();
            adapter.notifyDataSetChanged();
            initData();
        }
    }

}
