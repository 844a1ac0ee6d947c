/*
 * Lets the user pick one bookable date from the list ActivityRegistration passes in, and returns
 * it. The list arrives as JSON in list_data and fills a grid in which each cell shows a date with
 * the screening's start time beneath it. The cell equal to orderTime gets the selected background.
 * Tapping a cell returns that date in the time extra with RESULT_OK and closes the screen, while
 * the back button closes it with no result.
 */
package com.bm.hb.olife.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bm.hb.olife.R;
import com.bm.hb.olife.base.BaseActivity;
import com.bm.hb.olife.bean.EventMsg;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class ActivityTimeSelect extends BaseActivity {
	private Button bt_leftButton;
	private List<String> data;
	private GridView registration_item_gv;
	private String time;
	private String orderTime;

	@Override
	public int getLayout() {
		return R.layout.activity_time_select;
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		bt_leftButton = (Button) findViewById(R.id.bt_leftButton);
		bt_leftButton.setVisibility(View.VISIBLE);
		TextView head_title_tv = (TextView) findViewById(R.id.head_title_tv);
		head_title_tv.setText("时间选择");
		registration_item_gv = (GridView) findViewById(R.id.registration_item_gv);
		time = getIntent().getStringExtra("time");
		String dateList = getIntent().getStringExtra("list_data");
		// The TypeToken carries the List<String> element type that Gson needs to parse the JSON
		// array.
		data = gson.fromJson(dateList, new TypeToken<List<String>>(){}.getType());
		orderTime = getIntent().getStringExtra("orderTime");
		MyGridAdapter adapter = new MyGridAdapter(data);
		registration_item_gv.setAdapter(adapter);
		registration_item_gv.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				Intent intent = new Intent();
				intent.putExtra("time", data.get(arg2));
				setResult(RESULT_OK, intent);
				finish();

			}
		});
		bt_leftButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}

	/**
	 * This screen sends no requests, so replies are ignored.
	 */
	@Override
	public void Reponse(EventMsg msg) {

	}

	/**
	 * Reuses the ticket cell layout: the line that shows the price on the ticket screen holds the
	 * date, the name line holds the start time, and the count badge is always hidden.
	 */
	public class MyGridAdapter extends BaseAdapter {

		private LayoutInflater mInflater;
		private List<String> cast;

		public MyGridAdapter(List<String> cast) {
			this.cast = cast;
			mInflater = LayoutInflater.from(ActivityTimeSelect.this);
		}

		@Override
		public int getCount() {
			return cast.size();
		}

		@Override
		public String getItem(int position) {
			return cast.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View inflate = mInflater.inflate(R.layout.registra_item_gv_item, null);
			TextView registra_gv_item_new = (TextView) inflate.findViewById(R.id.registra_gv_item_new);
			TextView registra_gv_item_old = (TextView) inflate.findViewById(R.id.registra_gv_item_old);
			final RelativeLayout layout = (RelativeLayout) inflate.findViewById(R.id.gv_item_layout);
			final TextView num = (TextView) inflate.findViewById(R.id.num);
			registra_gv_item_new.setText(cast.get(position) + "");
			registra_gv_item_old.setText(time + "");
			num.setVisibility(View.GONE);
			// orderTime must not be null; the caller appends "", so a missing choice arrives as
			// the text "null" and highlights no cell.
			if (orderTime.equals(cast.get(position) + "")) {
				layout.setBackgroundResource(R.drawable.gv_item_bg_select);
			} else
				layout.setBackgroundResource(R.drawable.gv_item_bg);
			return inflate;
		}

	}

}
