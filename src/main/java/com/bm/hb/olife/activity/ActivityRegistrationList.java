/*
 * Shows the screenings of one activity and opens the ticket screen for the one tapped. initView
 * shows a progress dialog, binds an empty list to RegisListAdapter and calls getMessage. The reply
 * arrives in Reponse and is appended to data before the adapter is refreshed. Tapping a row passes
 * that screening as JSON in the DATA extra to ActivityRegistration, or opens LoginActivity when no
 * user is logged in.
 */
package com.bm.hb.olife.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bm.hb.olife.AppApplication;
import com.bm.hb.olife.R;
import com.bm.hb.olife.adapter.RegisListAdapter;
import com.bm.hb.olife.base.BaseActivity;
import com.bm.hb.olife.bean.EventMsg;
import com.bm.hb.olife.request.ActScreenQuery;
import com.bm.hb.olife.response.OPActscreenAndCasts;
import com.bm.hb.olife.response.RegistraResponse;
import com.bm.hb.olife.utils.UtilsModel;
import com.bm.hb.olife.view.ProgressDialog;
import com.fir.mybase.http.Params;

import java.util.ArrayList;
import java.util.List;

public class ActivityRegistrationList extends BaseActivity{

	private Button bt_leftButton;
	private ListView registration_listView;
	private String GET_REGISTRA = "get_registration";
	private RegisListAdapter mAdapter;
	private ProgressDialog mProgressDialog;
	/**
	 * Shared with the adapter, so rows appear by appending here and calling notifyDataSetChanged.
	 */
	private List<OPActscreenAndCasts> data = new ArrayList<OPActscreenAndCasts>();
	private String actId;

	@Override
	public int getLayout() {
		return R.layout.registration_list;
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		// Empties the application's activity list before registering this screen, so this screen
		// starts the list that later screens such as ActivityRegistration add themselves to.
		AppApplication.getInstance().mList.clear();
		AppApplication.getInstance().addActivity(this);
		TextView head_title_tv = (TextView) findViewById(R.id.head_title_tv);
		bt_leftButton = (Button) findViewById(R.id.bt_leftButton);
		bt_leftButton.setVisibility(View.VISIBLE);
		head_title_tv.setText("报名场次");
		actId = getIntent().getStringExtra("actId");
		mProgressDialog = new ProgressDialog(ActivityRegistrationList.this);
		mProgressDialog.show();
		registration_listView = (ListView) findViewById(R.id.registration_listView);
		mAdapter = new RegisListAdapter(ActivityRegistrationList.this, data);
		registration_listView.setAdapter(mAdapter);
		getMessage();
		registration_listView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				if (AppApplication.getInstance().isLogin()) {
					Intent intent = new Intent();
					intent.setClass(ActivityRegistrationList.this, ActivityRegistration.class);
					intent.putExtra("DATA", gson.toJson(data.get(arg2)));
					startActivity(intent);
				} else {
					startActivity(new Intent(ActivityRegistrationList.this, LoginActivity.class));
				}

			}
		});
		bt_leftButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});

	}

	@Override
	public void Reponse(EventMsg msg) {
		// The progress dialog is closed for any reply, before the action is checked.
		mProgressDialog.dismiss();
		if (msg.getAction().equals(GET_REGISTRA)) {
			if (msg.isSucess()) {
				try {
					RegistraResponse registrRespnse = gson.fromJson(msg.getMsg(), RegistraResponse.class);
					if (registrRespnse.getCode().equals("0")) { // 获取场次列表成功
						// Rows are appended to whatever data already holds.
						data.addAll(registrRespnse.getData());
						mAdapter.notifyDataSetChanged();
					} else {
						Toast.makeText(this, registrRespnse.getMessage(), 0).show();
					}
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(this, "数据有误", 0).show();
				}
			} else {
				// On a failed request the reply's message text itself is shown.
				Toast.makeText(this, msg.getMsg(), 0).show();
			}
		}
	}

	public void getMessage() {
		UtilsModel model = new UtilsModel();
		ActScreenQuery actScreenQuery = new ActScreenQuery();
		actScreenQuery.setActid(actId);
		// Asks for page 1 with 100 rows, so at most 100 screenings are requested; the whole query
		// is sent as JSON in a single param field.
		actScreenQuery.setPage("1");
		actScreenQuery.setRows("100");
		Params params = new Params();
		params.put("param", gson.toJson(actScreenQuery));
		model.doPost("https://www.shop.example/hbsy/api//activty/actgetscreenAndCasts", params, GET_REGISTRA, null, this);
	}
}
