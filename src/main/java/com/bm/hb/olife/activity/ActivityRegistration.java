/*
 * Lets a user choose ticket quantities and a visit date for one screening of an activity, then
 * hands the choice to the order screen. The screening arrives as JSON in the launching intent, and
 * its ticket types fill a grid whose cells open a quantity dialog. Each confirmed quantity is
 * first checked with the server through limiteForTicket. Only when Reponse sees a success code is
 * the choice written into map, after which the grid is redrawn and sendActivity recomputes the
 * total. Dates come back from ActivityTimeSelect through onActivityResult, and map, orderTime and
 * the screening id go to ActivityOrder.
 */
package com.bm.hb.olife.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bm.hb.olife.AppApplication;
import com.bm.hb.olife.R;
import com.bm.hb.olife.base.BaseActivity;
import com.bm.hb.olife.bean.EventMsg;
import com.bm.hb.olife.request.OPUseractcast;
import com.bm.hb.olife.response.BaseRequest;
import com.bm.hb.olife.response.OPActcast;
import com.bm.hb.olife.response.OPActscreenAndCasts;
import com.bm.hb.olife.util.TimeUtil;
import com.bm.hb.olife.utils.UtilsModel;
import com.bm.hb.olife.view.FixedGridView;
import com.bm.hb.olife.view.ProgressDialog;
import com.fir.mybase.http.Params;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map.Entry;
import java.util.Set;

public class ActivityRegistration extends BaseActivity {

	/**
	 * Weekday list from the screening, split on commas; TimeUtil combines it with the start and
	 * end dates to build timeList.
	 */
	private String[] week;
	private OPActscreenAndCasts opt;
	private MyGridAdapter adapter;
	private Button bt_leftButton;
	private Button registration_next;
	/**
	 * Ticket type and screening from the latest confirmed dialog; Reponse reads both to build the
	 * map entry.
	 */
	private OPActcast selectedCast;
	private OPActscreenAndCasts selectedOpt;
	private TextView registration_money;
	private LinearLayout isUniversal;
	private ProgressDialog mProgressDialog;
	private List<OPActcast> cast; // 门票分类
	private List<String> timeList; // 可购买时间选择
	/**
	 * Keyed by ticket type id, so each type holds at most one entry, and a later accepted quantity
	 * replaces the earlier one.
	 */
	private HashMap<String, OPUseractcast> map = new HashMap<String,OPUseractcast>(); // 存储已报名对象
	private String GET_LIMITE_FOR_TICKET = "get_limite_for_ticket"; // 接口标识
	private TextView check_date;
	/**
	 * Can also hold the expired notice when no date is left, which is then what check_date shows.
	 */
	private String orderTime; // 已选购票时间

	@Override
	public int getLayout() {
		return R.layout.registra_list_item;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 1001 is the request code used to open ActivityTimeSelect. resultCode is not checked, so
		// only a returned time changes the date; leaving the picker by its back button returns no
		// data and keeps the current date.
		if (requestCode == 1001) { // 时间选择页面选择日期后的回调
			if (data != null && data.getStringExtra("time") != null) {
				orderTime = data.getStringExtra("time");
				check_date.setText(orderTime);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		AppApplication.getInstance().addActivity(this);
		bt_leftButton = (Button) findViewById(R.id.bt_leftButton);
		bt_leftButton.setVisibility(View.VISIBLE);
		TextView head_title_tv = (TextView) findViewById(R.id.head_title_tv);
		head_title_tv.setText("购票");
		String data = getIntent().getStringExtra("DATA");
		// Everything below reads its data from opt.
		opt = gson.fromJson(data, OPActscreenAndCasts.class); // 转换JSON数据
		TextView registration_item_dcreenings = (TextView) findViewById(R.id.registration_item_dcreenings);
		TextView registration_item_time = (TextView) findViewById(R.id.registration_item_time);
		TextView check_time = (TextView) findViewById(R.id.check_time);
		registration_money = (TextView) findViewById(R.id.registration_money);// 金额
		registration_next = (Button) findViewById(R.id.registration_next);
		isUniversal = (LinearLayout) findViewById(R.id.isUniversal); // 日期选择布局
		registration_item_dcreenings.setText(opt.getName());
		// Drops the last three characters of each time, so a value such as 09:00:00 shows as
		// 09:00; each time string needs at least three characters.
		registration_item_time.setText(opt.getIntimestart().substring(0, opt.getIntimestart().length() - 3)
				+ "至" + opt.getIntimeend().substring(0, opt.getIntimeend().length() - 3));
		check_time.setText(opt.getIntimestart() + "");
		week = opt.getWeekinday().split(",");
		FixedGridView registration_item_gv = (FixedGridView) findViewById(R.id.registration_item_gv);
		cast = opt.getCast();
		adapter = new MyGridAdapter(cast, opt);
		registration_item_gv.setAdapter(adapter);
		RelativeLayout select_layout = (RelativeLayout) findViewById(R.id.select_layout);
		RelativeLayout more_time_layout = (RelativeLayout) findViewById(R.id.more_time_layout);
		check_date = (TextView) findViewById(R.id.check_date);

		// Bookable dates between the start and end date that fall on the listed weekdays; an empty
		// list means no date remains.
		timeList = TimeUtil.getMondayCount(opt.getStartdate(), opt.getEnddate(), week);
		if (timeList.size() < 1) {
			more_time_layout.setVisibility(View.INVISIBLE);
		} else
			more_time_layout.setVisibility(View.VISIBLE);
		// Three cases: with no date left, an expired notice is shown and the next button is greyed
		// out (its click handler also returns early); a screening whose isUniversal is "0" hides
		// the date row; otherwise the date row is shown and the first date is preselected.
		if (timeList.size() == 0) {
			orderTime = "活动已过期";
			registration_next.setClickable(false);
			registration_next.setBackgroundColor(Color.GRAY);
		} else if (opt.getIsUniversal() != null && opt.getIsUniversal().equals("0")) {
			isUniversal.setVisibility(View.GONE);// 非通用，不显示日期选择
		} else {
			isUniversal.setVisibility(View.VISIBLE);//	显示日期选择
			orderTime = timeList.get(0);
		}
		more_time_layout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent_more = new Intent();
				intent_more.setClass(ActivityRegistration.this, ActivityTimeSelect.class);
				// The picker gets the date list as JSON plus the start time and the current
				// choice; appending "" means it always receives a non-null orderTime string to
				// compare against.
				intent_more.putExtra("list_data", gson.toJson(timeList));
				intent_more.putExtra("time", opt.getIntimestart() + "");
				intent_more.putExtra("orderTime", orderTime + "");
				startActivityForResult(intent_more, 1001); // 时间选择
			}
		});

		// Shows whichever value the branches above left in orderTime.
		check_date.setText(orderTime);

		select_layout.setBackgroundResource(R.drawable.gv_item_bg_select);
		registration_next.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (timeList.size() == 0)
					return;
				// Continues when the screening has no ticket types or at least one quantity is in
				// map; map is sent as JSON keyed by ticket type id, together with the activity,
				// screening and date.
				if (cast.size() == 0 || map.size() != 0) {
					Intent intent = new Intent();
					intent.putExtra("DATA", gson.toJson(map));
					intent.putExtra("ACT_ID", opt.getActid());
					intent.putExtra("ORDER_TIME", orderTime);
					intent.putExtra("SCREEN_ID", opt.getId());
					intent.setClass(ActivityRegistration.this, ActivityOrder.class);
					startActivity(intent);
				} else {
					Toast.makeText(ActivityRegistration.this, "请选择门票", 0).show();
				}
			}
		});
		bt_leftButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}

	/**
	 * Grid of the screening's ticket types; each cell shows price and name, plus a count badge and
	 * a selected background when map has an entry for that type.
	 */
	public class MyGridAdapter extends BaseAdapter {

		private LayoutInflater mInflater;
		private List<OPActcast> cast;
		private OPActscreenAndCasts opt;

		public MyGridAdapter(List<OPActcast> cast, OPActscreenAndCasts opt) {
			this.cast = cast;
			this.opt = opt;
			mInflater = LayoutInflater.from(ActivityRegistration.this);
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
			View inflate = mInflater.inflate(R.layout.registra_item_gv_item, null);
			TextView registra_gv_item_new = (TextView) inflate.findViewById(R.id.registra_gv_item_new);
			TextView registra_gv_item_old = (TextView) inflate.findViewById(R.id.registra_gv_item_old);
			final RelativeLayout layout = (RelativeLayout) inflate.findViewById(R.id.gv_item_layout);
			final TextView num = (TextView) inflate.findViewById(R.id.num);
			registra_gv_item_new.setText(cast.get(position).getRealmoney() + "");
			registra_gv_item_old.setText(cast.get(position).getName() + "");
			// Reading map on every bind is what lets notifyDataSetChanged in Reponse refresh the
			// badges after a quantity is accepted.
			if (map.get(cast.get(position).getId()) != null) {
				num.setVisibility(View.VISIBLE);
				num.setText(map.get(cast.get(position).getId()).getNum() + "");
				layout.setBackgroundResource(R.drawable.gv_item_bg_select);
			} else {
				num.setVisibility(View.GONE);
				layout.setBackgroundResource(R.drawable.gv_item_bg);
			}

			layout.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// The quantity dialog is rebuilt on each tap and starts from the stored count
					// for this type when there is one.
					final AlertDialog dialog_more = new AlertDialog.Builder(ActivityRegistration.this,
							4).create();
					View inflate2 = mInflater.inflate(R.layout.dialog_layout, null);
					TextView num_subtraction = (TextView) inflate2.findViewById(R.id.num_subtraction);
					TextView num_add = (TextView) inflate2.findViewById(R.id.num_add);
					final EditText num_count = (EditText) inflate2.findViewById(R.id.num_count);
					Editable text = num_count.getText();
					Selection.setSelection(text, text.length());
					Button num_cancle = (Button) inflate2.findViewById(R.id.num_cancle);
					Button num_ok = (Button) inflate2.findViewById(R.id.num_ok);

					if (map.get(cast.get(position).getId()) != null) {
						num_count.setText(map.get(cast.get(position).getId()).getNum() + "");
					}
					num_ok.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							// Confirming does not touch map yet: the text is kept in etStr and
							// sent for a limit check, and Reponse applies it only on a success
							// code. The progress dialog created here is dismissed in Reponse.
							dialog_more.dismiss();
							mProgressDialog = new ProgressDialog(ActivityRegistration.this);
							mProgressDialog.show();
							etStr = num_count.getText().toString();
							limiteForTicket(cast.get(position).getId(), etStr); // 活动购票人数限制
							selectedOpt = opt; // 已选择的对象
							selectedCast = cast.get(position); // 已选择的门票对象
						}
					});

					num_cancle.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							dialog_more.dismiss();
						}
					});

					// The minus and plus buttons keep the count between 0 and 99; empty text is
					// left alone, and the cursor is moved back to the end after each change.
					num_subtraction.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							String etn_num = num_count.getText().toString();
							if (!etn_num.equals("")) {
								int n = Integer.valueOf(etn_num);
								if (n > 0) {
									num_count.setText(--n + "");
								}
							}
							Editable text = num_count.getText();
							Selection.setSelection(text, text.length());
						}
					});
					num_add.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							String etn_num = num_count.getText().toString();
							if (!etn_num.equals("")) {
								int n = Integer.valueOf(etn_num);
								if (n < 99) {
									num_count.setText(++n + "");
								}
							}
							Editable text = num_count.getText();
							Selection.setSelection(text, text.length());
						}
					});
					dialog_more.setView(inflate2);
					dialog_more.show();

				}
			});
			return inflate;
		}
	}

	/**
	 * Last quantity text confirmed in the dialog, read in Reponse; empty text or 0 removes that
	 * ticket type.
	 */
	private String etStr;

	@Override
	public void Reponse(EventMsg msg) {
		// Only the limit-check reply is handled here, and the progress dialog opened on confirm is
		// closed before the result is examined.
		if (msg.getAction().equals(GET_LIMITE_FOR_TICKET)) {
			mProgressDialog.dismiss();
			if (msg.isSucess()) {
				try {
					BaseRequest data = gson.fromJson(msg.getMsg(), BaseRequest.class);
					// Code "0" means the requested count is allowed. Integer.valueOf on text that
					// is not a number throws, which lands in the catch and shows the data-error
					// toast.
					if (data.getCode().equals("0")) {
						// For example, entering 3 for a type priced 20.0 stores num 3 and
						// castmoney 20.0 under that type's id; confirming 0 for it later deletes
						// that entry.
						if (!etStr.equals("") && Integer.valueOf(etStr) > 0) {
							OPUseractcast useractcast = new OPUseractcast();
							useractcast.setUserid(AppApplication.getUserId_2());
							useractcast.setActid(selectedOpt.getActid());
							useractcast.setScreenid(selectedOpt.getId());
							useractcast.setCastid(selectedCast.getId());
							useractcast.setCastmoney(selectedCast.getRealmoney());
							useractcast.setNum(Integer.valueOf(etStr));
							map.put(selectedCast.getId(), useractcast);
						} else {
							if (map.get(selectedCast.getId()) != null) {
								map.remove(selectedCast.getId());
							}
						}
						// Redraws the badges and recomputes the total after both an add and a
						// removal.
						adapter.notifyDataSetChanged();
						sendActivity();
					} else {
						Toast.makeText(this, data.getMessage(), 0).show();
					}
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(this, "数据有误", 0).show();
				}
			} else {
				Toast.makeText(this, "系统繁忙稍后在试", 0).show();
			}
		}

	}

	// 活动购票人数限制
	public void limiteForTicket(String castId, String etnum) {
		// Posts the ticket type id, user id and requested count; the reply reaches Reponse tagged
		// with GET_LIMITE_FOR_TICKET.
		UtilsModel model = new UtilsModel();
		Params params = new Params();
		params.put("castId", castId);
		params.put("userId", AppApplication.getUserId_2());
		params.put("needNum", etnum);
		model.doPost("https://www.shop.example/hbsy/api/activty/getCastNum", params, GET_LIMITE_FOR_TICKET, null, this);
	}

	/**
	 * Sums price times quantity over map. For example, 20.0 × 3 + 15.5 × 2 shows "91.0".
	 */
	public void sendActivity() {
		BigDecimal total = BigDecimal.ZERO;
		Set<Entry<String, OPUseractcast>> entrySet = map.entrySet();
		for (Iterator<Entry<String, OPUseractcast>> it = entrySet.iterator(); it.hasNext();) {
			Entry<String, OPUseractcast> next = it.next();
			OPUseractcast value = next.getValue();
			// Building each BigDecimal from the price's printed decimal text keeps the sum as
			// exact decimal arithmetic on those digits.
			total = total.add(new BigDecimal(String.valueOf(value.getCastmoney()))
					.multiply(BigDecimal.valueOf(value.getNum())));
		}

		// toPlainString avoids exponent notation, and an empty map shows 0.
		registration_money.setText(total.toPlainString());
	}
}
