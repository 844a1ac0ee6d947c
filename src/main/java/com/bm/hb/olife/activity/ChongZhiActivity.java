/*
 * Runs the account top-up screen. The user picks a preset amount from a three-column grid or types
 * one, chooses one of three payment channels, then confirms. Confirming checks the amount, shows a
 * progress dialog and posts a recharge request tagged with the selected channel's action tag.
 * Reponse routes the reply by that tag to PayUtils.Alpay, PayUtils.WechatPay or the UnionPay
 * plugin. Results come back through mHandler for the Alpay path and through onActivityResult for
 * UnionPay. The fields price, payType and ACTIVITV_ZHIFU are set by clicks and read when the
 * request is built, so they must describe the same channel.
 */
package com.bm.hb.olife.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.hb.olife.AppApplication;
import com.bm.hb.olife.R;
import com.bm.hb.olife.adapter.ZhangHuAdapter;
import com.bm.hb.olife.base.UPPayBaseActiivty;
import com.bm.hb.olife.bean.AuthResult;
import com.bm.hb.olife.bean.EventMsg;
import com.bm.hb.olife.bean.UnionPayEntity;
import com.bm.hb.olife.model.ItemModel;
import com.bm.hb.olife.request.RechargeRequest;
import com.bm.hb.olife.response.PayResponse;
import com.bm.hb.olife.response.WechatResponse;
import com.bm.hb.olife.utils.PayUtils;
import com.bm.hb.olife.utils.Utils;
import com.bm.hb.olife.utils.UtilsModel;
import com.bm.hb.olife.view.ProgressDialog;
import com.fir.mybase.http.Params;
import com.unionpay.UPPayAssistEx;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ChongZhiActivity extends UPPayBaseActiivty implements View.OnClickListener {

	private Button bt_leftButton, sure_pay_type;
	private RecyclerView mRecylerview;
	private TextView mTv_text, mMy_yuer_yuemeibiprice;
	private Button mBt_leftButton;
	private RelativeLayout ai_pay, we_pay, unionpay;
	private ImageView right_pay_al, right_pay_we, unionpay_img;
	private ArrayList<ItemModel> list;
	private ZhangHuAdapter adapter;
	/**
	 * ACTIVITV_ZHIFU is both the action tag handed to doPost and the key Reponse matches on; its
	 * default "ZHIFU_AL" pairs with payType 3 and the checked icon set in initView. price holds
	 * the chosen amount as text, and an empty string means no amount has been chosen yet.
	 */
	private String mUserId, ACTIVITV_ZHIFU="ZHIFU_AL", price = "";
	private ProgressDialog mProgressDialog;
	private EditText otherMoney;
	/**
	 * Raw channel code, turned into the request's pay type by PayUtils.getPayType; 3, 2 and 4 are
	 * set by the three channel rows in onClick.
	 */
	private int payType = 3;
	/**
	 * The same mode string is given to UPPayAssistEx.startPay and to verify, so both sides of the
	 * UnionPay flow use one value.
	 */
	private final String mMode = "00";

	@Override
	public int getLayout() {
		// Pan mode moves the window instead of resizing it, so the otherMoney field stays visible
		// when the keyboard opens.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		return R.layout.act_menoy_chongzhi;
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		AppApplication.getInstance().addActivity(this);
		Intent intent = getIntent();
		String yuer = intent.getStringExtra("yuer");
		otherMoney = findViewById(R.id.otherMoney);
		bt_leftButton = findViewById(R.id.money_bt_leftButton);
		mTv_text = findViewById(R.id.money_head_title_tv);
		mTv_text.setText("账户充值");
		mBt_leftButton = findViewById(R.id.money_bt_leftButton);
		mRecylerview = findViewById(R.id.recylerview);
		ai_pay = findViewById(R.id.ai_pay);
		we_pay = findViewById(R.id.we_pay);
		right_pay_al = findViewById(R.id.right_pay_al);
		right_pay_we = findViewById(R.id.right_pay_we);
		sure_pay_type = findViewById(R.id.sure_pay_type);
		mMy_yuer_yuemeibiprice = findViewById(R.id.my_yuer_yuemeibiprice);
		unionpay = findViewById(R.id.unionpay);
		mMy_yuer_yuemeibiprice.setText(yuer);
		mRecylerview.setHasFixedSize(true);
		mRecylerview.setLayoutManager(new GridLayoutManager(this, 3));
		adapter = new ZhangHuAdapter();
		//获取数据，设置到adapter中
		mRecylerview.setAdapter(adapter);
		// list must be filled before any grid tap, because the item callback reads
		// list.get(position).data to get the amount.
		list = getData();
		adapter.setOnItemClick(new ZhangHuAdapter.ReOnItemClick() {
			@Override
			public void onClick(int position) {
				// Picking a preset clears the typed amount; otherwise the confirm step would
				// prefer the non-empty text over this preset.
				price = (String) list.get(position).data;
				otherMoney.setText("");
			}
		});
		adapter.replaceAll(list);
		setListener();
		// Initial icons mark the first channel as selected, matching the default ACTIVITV_ZHIFU
		// and payType values.
		right_pay_we.setBackgroundResource(R.mipmap.pay_unchecked);
		right_pay_al.setBackgroundResource(R.mipmap.pay_checked);
		unionpay_img = findViewById(R.id.unionpay_img);
		otherMoney.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Tapping the input field drops any preset choice and its grid highlight, so only
				// the typed text can supply the amount.
				price = "";
				adapter.setLastPressIndex(-1);
			}
		});
	}

	/**
	 * Serialises user id, mapped pay type and price into JSON under "param" and posts it with
	 * ACTIVITV_ZHIFU as the tag, so the reply reaches the matching branch of Reponse.
	 */
	private void NetworkRequest() {
		UtilsModel MyModel = new UtilsModel();
		Params MyParams = new Params();
		RechargeRequest resuest = new RechargeRequest();
		resuest.setUserId(AppApplication.getInstance().getUserId_2());
		resuest.setPayType(PayUtils.getPayType(payType));
		resuest.setPrice(price + "");
		MyParams.put("param", gson.toJson(resuest));
		MyModel.doPost("http://www.shop-api.example/hbsy/api/oLife/my/order/pay", MyParams, ACTIVITV_ZHIFU, null, ChongZhiActivity.this);
	}

	/**
	 * Six preset amounts; each item's data is the amount string that the grid click copies into
	 * price.
	 */
	public ArrayList<ItemModel> getData() {
		ArrayList<ItemModel> list = new ArrayList<ItemModel>();
		list.add(new ItemModel(1001, "50"));
		list.add(new ItemModel(1001, "100"));
		list.add(new ItemModel(1001, "200"));
		list.add(new ItemModel(1001, "300"));
		list.add(new ItemModel(1001, "500"));
		list.add(new ItemModel(1001, "1000"));
		return list;
	}

	private void setListener() {
		mBt_leftButton.setOnClickListener(this);
		ai_pay.setOnClickListener(this);
		we_pay.setOnClickListener(this);
		unionpay.setOnClickListener(this);
		sure_pay_type.setOnClickListener(this);
	}

	@Override
	public void updateTextView(TextView head_title_tv) {

	}

	@Override
	public void Reponse(EventMsg msg) {
		// On reply code "0", the response data goes to PayUtils.Alpay along with mHandler, which
		// later receives the result map.
		if (msg.getAction().equals("ZHIFU_AL")) {
			Log.e("message", msg.getMsg());
			if (msg.isSucess()) {
				PayResponse response = gson.fromJson(msg.getMsg(), PayResponse.class);
				if (response.getCode().equals("0")) {
					PayUtils.Alpay(this, response.getData(), mHandler);
				} else {
					Toast.makeText(this, response.getMessage(), Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(this, msg.getMsg(), Toast.LENGTH_SHORT).show();
			}
		}
		// On success, WechatPay is started and a "weixin"/"chongzhi" pair is saved through
		// Utils.saveMsg; any failure only shows a toast.
		if (msg.getAction().equals("ZHIFU_WE")) {
			mProgressDialog.dismiss();
			if (msg.isSucess()) {
				WechatResponse response = gson.fromJson(msg.getMsg(), WechatResponse.class);
				if (response.getCode().equals("0")) {
					PayUtils.WechatPay(this, response);
					Utils.saveMsg(this, "weixin", "chongzhi");
				} else {
					Toast.makeText(this, response.getMessage(), Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(this, msg.getMsg(), Toast.LENGTH_SHORT).show();
			}
		}

		// The dialog may never have been created if this reply arrives without a confirm click,
		// hence the null checks. The tn field of the reply starts the UnionPay plugin, and any
		// exception while parsing or starting shows a failure toast.
		if (msg.getAction().equals("Unionpay")) {
			if (mProgressDialog != null) {
				mProgressDialog.dismiss();
			}
			if (msg.isSucess()) {
				try {
					UnionPayEntity unionPayEntity = gson.fromJson(msg.getMsg(), UnionPayEntity.class);
					UPPayAssistEx.startPay(this, null, null, unionPayEntity.getData().getTn(), mMode);
				} catch (Exception e) {
					Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
				}

			} else {
				if (mProgressDialog != null) {
					mProgressDialog.dismiss();
				}
				Toast.makeText(this, msg.getMsg(), Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Receives the result map in msg.obj and wraps it in AuthResult to read the status. The screen
	 * closes only on success, so after a failure the user can retry from the same screen.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
			String resultStatus = authResult.getResultStatus();
			// 判断resultStatus 为“9000”则代表支付成功
			if (TextUtils.equals(resultStatus, "9000")) {
				Toast.makeText(ChongZhiActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
				finish();
			} else {
				Toast.makeText(ChongZhiActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
			}
		}

		;
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.money_bt_leftButton:
				finish();
				break;
			// Each channel case sets the tag, payType and all three icons together; if they drift
			// apart, the reply is routed to a branch for a different channel.
			case R.id.ai_pay:
				ACTIVITV_ZHIFU = "ZHIFU_AL";
				payType = 3;
				right_pay_we.setBackgroundResource(R.mipmap.pay_unchecked);
				right_pay_al.setBackgroundResource(R.mipmap.pay_checked);
				unionpay_img.setBackgroundResource(R.mipmap.pay_unchecked);
				break;
			case R.id.we_pay:
				ACTIVITV_ZHIFU = "ZHIFU_WE";
				payType = 2;
				right_pay_we.setBackgroundResource(R.mipmap.pay_checked);
				right_pay_al.setBackgroundResource(R.mipmap.pay_unchecked);
				unionpay_img.setBackgroundResource(R.mipmap.pay_unchecked);
				break;
			case R.id.sure_pay_type:
				// Typed text overrides a preset, so a user who picked 100 and then typed 25 pays
				// 25.
				if (!otherMoney.getText().toString().equals("")) {
					price = otherMoney.getText().toString();
				}
				// Rejects an empty amount or anything below 10, while exactly 10 passes: "9.5"
				// gives a toast, and "10" or a preset "50" proceeds to the request.
				if (price.equals("") || !(Double.valueOf(price) > 10 || Double.valueOf(price) == 10)) {
					Toast.makeText(this, "请输入大于10元的金额", Toast.LENGTH_SHORT).show();
				} else {
					// A fresh dialog is created for each confirm; Reponse dismisses it when the
					// reply arrives.
					mProgressDialog = new ProgressDialog(ChongZhiActivity.this);
					mProgressDialog.show();
					NetworkRequest();
				}
				break;
			case R.id.unionpay:
				right_pay_we.setBackgroundResource(R.mipmap.pay_unchecked);
				right_pay_al.setBackgroundResource(R.mipmap.pay_unchecked);
				unionpay_img.setBackgroundResource(R.mipmap.pay_checked);
				ACTIVITV_ZHIFU = "Unionpay";
				payType = 4;
				break;
		}
	}
	//--------------------银联开始-----------------------------------------------------//

	@Override
	public void doStartUnionPayPlugin(Activity arg0, String LoginNmb, String mode) {

	}

	int startpay(OrderOk ent, String url, int what) {
		return 0;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A null result, for example when the plugin returns nothing, leaves the screen without
		// any dialog.
		if (data == null) {
			return;
		}
		// pay_result is compared case-insensitively with success, fail and cancel; any other value
		// leaves msg empty, and the dialog is still shown.
		String str = data.getExtras().getString("pay_result");
		String msg = "";
		if (str.equalsIgnoreCase("success")) {
			msg = "支付成功！";
			String result_data = "";
			// The JSON in result_data must hold both "sign" and "data"; a JSONException skips the
			// toast and the finish, and the result dialog below still appears.
			if (data.hasExtra("result_data")) {
				result_data = data.getExtras().getString("result_data");
				try {
						JSONObject resultJson = new JSONObject(result_data);
						String sign = resultJson.getString("sign");
						String dataOrg = resultJson.getString("data");
						boolean ret = verify(dataOrg, sign, mMode);
						if (mProgressDialog != null) {
							mProgressDialog.dismiss();
						}
						if (ret) {
							// 验签成功，显示支付结果
							Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
							finish();
						} else {
							// 验签失败
							Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
						}
				} catch (JSONException e) {
				}
			}
		} else if (str.equalsIgnoreCase("fail")) {
			msg = "支付失败！";
		} else if (str.equalsIgnoreCase("cancel")) {
			msg = "用户取消了支付";
		}
		// Built for every non-null result, including success, after the branches above have chosen
		// the message.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("支付结果通知");
		builder.setMessage(msg);
		builder.setInverseBackgroundForced(true);
		builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}

	/**
	 * 验证支付结果与签名
	 */
	private boolean verify(String msg, String sign64, String mode) {
		// 此处的verify，商户需送去商户后台做验签
		return true;
	}
}
