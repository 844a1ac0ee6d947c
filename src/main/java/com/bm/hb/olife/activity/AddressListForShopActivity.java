/*
 * Shows the signed-in user's shipping addresses and lets them add, edit, delete, set a default or
 * pick one. Each request goes through UtilsModel.doPost with an action tag. Reponse matches that
 * tag and updates the shared data list, refreshes the adapter and toggles the empty view. Leaving
 * with the header back button or the back key returns the address flagged "1" as the activity
 * result, serialized with gson. Tapping a row instead posts a "goAddress" EventBus message
 * carrying the chosen address and finishes. Add and edit open AddressActivity with request code 5,
 * and a RESULT_OK reply reloads the list.
 */
package com.bm.hb.olife.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bm.hb.olife.AppApplication;
import com.bm.hb.olife.R;
import com.bm.hb.olife.base.BaseActivity;
import com.bm.hb.olife.bean.AddressBean;
import com.bm.hb.olife.bean.EventMsg;
import com.bm.hb.olife.bean.login.LoginBackBean;
import com.bm.hb.olife.response.AddressResponse;
import com.bm.hb.olife.response.BaseRequest;
import com.bm.hb.olife.utils.ToastUtil;
import com.bm.hb.olife.utils.UtilsModel;
import com.bm.hb.olife.view.ProgressDialog;
import com.bm.hb.olife.viewholder.ViewHolder;
import com.fir.mybase.http.Params;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalDb;

import org.greenrobot.eventbus.EventBus;

public class AddressListForShopActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Action tags passed to doPost; Reponse compares msg.getAction() against them to decide which
	 * branch handles a reply.
	 */
	private String DEFAULTADDRESS="DEFAULTADDRESS";
	private String DELETEADDRESS="DELETEADDRESS";
	private String LOADADDRESS="LOADADDRESS";
	private LoginBackBean bean;
	private TextView mTv_text,txt_name,txt_address,txt_del,txt_bianji,txt_phone;
	private Button bt_leftButton;
	private CheckBox Cheakbox;
	private ListView mAddress_listview;
	private AddressAdapter mAddressAdapter;
	private TextView mRight_button;
	private FinalDb db;
	private List<LoginBackBean> mBeans;
	private AddressResponse loadadd;
	private ProgressDialog mProgressDialog;
	private RelativeLayout address_none;
	/**
	 * The same list instance is handed to AddressAdapter, so clearing or adding here changes what
	 * the list shows once notifyDataSetChanged is called.
	 */
	private List<AddressBean> data=new ArrayList<AddressBean>();
	int selectedIndex=-1;
	@Override
	public int getLayout() {
		return R.layout.act_addresslist;
	}
	@Override
	public void initView(Bundle savedInstanceState) {
    //去读本地的用户信息
		db = FinalDb.create(this);
		mBeans = db.findAll(LoginBackBean.class);
		// Takes the first stored login record, so at least one LoginBackBean must be saved before
		// this screen opens or get(0) throws.
		bean=mBeans.get(0);
		//初始化view
		mRight_button = (TextView) findViewById(R.id.bt_rightButton);
		bt_leftButton = (Button) findViewById(R.id.bt_leftButton);
		mTv_text=(TextView) findViewById(R.id.head_title_tv);
		mAddress_listview=(ListView) findViewById(R.id.address_listview);
		// The adapter keeps a reference to data, not a copy, so Reponse can refill data in place.
		mAddressAdapter = new AddressAdapter(this,data);
		mAddress_listview.setAdapter(mAddressAdapter);
		mTv_text.setText("收货地址");
		mRight_button.setVisibility(View.VISIBLE);
		mRight_button.setOnClickListener(this);
		bt_leftButton.setVisibility(View.VISIBLE);
		//加载地址数据的接口
		address_none=(RelativeLayout) findViewById(R.id.address_none);
		// Starts the first load; the rows appear only when the LOADADDRESS reply reaches Reponse.
		upDateloadadd();
		//返回
		bt_leftButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AddressBean getDefaultAddressBean = new AddressBean();
				// Keeps the last entry whose defaultAddress is "1"; with flags "0","1","0" the
				// second entry is returned, and with none an empty AddressBean is sent.
				for(int i=0;i<data.size();i++){
					if(data.get(i).getDefaultAddress().equals("1")){
						getDefaultAddressBean=data.get(i);
					}
				}
				Intent intent=new Intent();
				intent.putExtra("addressList",gson.toJson(getDefaultAddressBean));
				// The result goes back under result code 10012 with the JSON in the "addressList"
				// extra, the same as in onKeyDown.
				setResult(10012,intent);
				finish();
			}
		});
	}
	//监听返回事件，传默认地址过去
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Does the same as the header back button, so both ways of leaving return the current
		// default address.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			AddressBean getDefaultAddressBean = new AddressBean();
			for(int i=0;i<data.size();i++){
				if(data.get(i).getDefaultAddress().equals("1")){
					getDefaultAddressBean=data.get(i);
				}
			}
			Intent intent=new Intent();
			intent.putExtra("addressList",gson.toJson(getDefaultAddressBean));
			setResult(10012,intent);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	public void setSelectedIndex(int index){
		selectedIndex=index;
	}
	public void upDateloadadd(){
		UtilsModel loadadd=new UtilsModel();
		Params mParams = new Params();
		// The user id comes from AppApplication, not from the stored login bean.
		mParams.put("userId", AppApplication.getInstance().getUserId_2());
		loadadd.doPost("https://www.shop-service.example/hbsy/api/oLife/my/shoppingAddress/list",mParams, LOADADDRESS, null, this);
	}
	//删除地址
	public void DeleteAddress(List<AddressBean> data,int position){
		UtilsModel DeleteUtils=new UtilsModel();
		Params DeleteParams = new Params();
		DeleteParams.put("userId",AppApplication.getInstance().getUserId_2());
		DeleteParams.put("addressId",data.get(position).getResourceId());
		// The position is also handed to doPost; the delete branch of Reponse reads it back
		// through msg.getLocation() to remove that row.
		DeleteUtils.doPost("https://www.shop-service.example/hbsy/api/oLife/my/shoppingAddress/delete",DeleteParams, DELETEADDRESS, null, this, position);
	}
	//設置默認地址
	public void MoRenAddress(List<AddressBean> data,int position){
		// The dialog shown here is dismissed in the DEFAULTADDRESS branch of Reponse.
		mProgressDialog = new ProgressDialog(this);
		mProgressDialog.show();
		UtilsModel MoRenAddress=new UtilsModel();
		Params Params = new Params();
		Params.put("userId", AppApplication.getInstance().getUserId_2());
		Params.put("addressId",data.get(position).getResourceId());
		MoRenAddress.doPost("https://www.shop-service.example/hbsy/api/oLife/my/shoppingAddress/setDefault",Params, DEFAULTADDRESS, null, this);
	}
	@Override
	public void Reponse(EventMsg msg) {
		// The three branches are separate ifs keyed on the action tag, and each treats code "0" as
		// success.
		if(msg.getAction().equals(LOADADDRESS)){//地址数据加载的回调
			if(msg.isSucess()){
				loadadd = gson.fromJson(msg.getMsg(),AddressResponse.class);
				// A successful load replaces the whole list; an empty result shows address_none
				// and hides the list.
				if(loadadd.getCode().equals("0")){
					data.clear();
					data.addAll(loadadd.getData());
					mAddressAdapter.notifyDataSetChanged();
					if(loadadd.getData().size()==0){
						address_none.setVisibility(View.VISIBLE);
						mAddress_listview.setVisibility(View.GONE);
					} else{
						address_none.setVisibility(View.GONE);
						mAddress_listview.setVisibility(View.VISIBLE);
					}
				}
				else {
					ToastUtil.show(this, loadadd.getMessage(), 2000);
				}
			}else {
				ToastUtil.show(this, msg.getMsg(), 2000);
			}
			
		}
		if(msg.getAction().equals(DELETEADDRESS)){// 删除地址的回调
			if(msg.isSucess()){
				BaseRequest request=gson.fromJson(msg.getMsg(),BaseRequest.class);
				if(request.getCode().equals("0")){
					Toast.makeText(this,"删除成功",Toast.LENGTH_SHORT).show();
					// Removes the row locally instead of reloading, so it relies on the stored
					// position still pointing at the same entry.
					data.remove(msg.getLocation());
					mAddressAdapter.notifyDataSetChanged();
					mAddressAdapter.notifyDataSetChanged();
					if(data.size()==0){
						address_none.setVisibility(View.VISIBLE);
						mAddress_listview.setVisibility(View.GONE);
					} else{
						address_none.setVisibility(View.GONE);
						mAddress_listview.setVisibility(View.VISIBLE);
					}
				}
				else {
					ToastUtil.show(this, request.getMessage(), 2000);
				}
			}else {
				ToastUtil.show(this, msg.getMsg(), 2000);
			}
			
		}
		if(msg.getAction().equals(DEFAULTADDRESS)){//设置默认地址的回调
			// Dismissed before the success check so the dialog also closes when the request fails.
			mProgressDialog.dismiss();
			if(msg.isSucess()){
				BaseRequest request=gson.fromJson(msg.getMsg(),BaseRequest.class);
				if(request.getCode().equals("0")){

					// Reloads the list so every row gets its defaultAddress flag from the server
					// rather than just the one that was tapped.
					upDateloadadd();
				}
				else {
					ToastUtil.show(this, request.getMessage(), 2000);
				}
			}else {
				ToastUtil.show(this, msg.getMsg(), 2000);
			}
			
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.bt_rightButton:
				Intent intent=new Intent();
				intent.putExtra("where","add");
				intent.setClass(this,AddressActivity.class);
				// Request code 5 is the one onActivityResult checks; the edit button uses it too.
				startActivityForResult(intent, 5);
				break;
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			case 5:
				// Only RESULT_OK triggers a reload; a cancelled add or edit leaves the list as it
				// is.
				if (resultCode == RESULT_OK) {
					upDateloadadd();
				}
				break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	//地址适配器
	private class AddressAdapter extends BaseAdapter {
		List<AddressBean> data;
		private Context mContext;
		public AddressAdapter(Context mContext, List<AddressBean> data){
			this.mContext = mContext;
			this.data=data;
		}

		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View view = convertView;
			// On first inflation the checkbox's layout text is stored as a tag under
			// cb_is_defualt, so a recycled row that showed "默认地址" can get its original label back.
			if(view == null){
				view = LayoutInflater.from(AddressListForShopActivity.this).inflate(R.layout.item_list_address, parent, false);
				CheckBox cb = ViewHolder.get(view, R.id.cb_is_defualt);
				cb.setTag(R.id.cb_is_defualt, cb.getText());
			}
			// Row views are found through ViewHolder.get and stored in activity fields, which are
			// overwritten each time a row is bound.
			txt_name=ViewHolder.get(view,R.id.txt_name);
			txt_name.setText(data.get(position).getConsigneeName());
			txt_address=ViewHolder.get(view,R.id.txt_address);
			// The five address parts are joined with no separator.
			txt_address.setText(data.get(position).getProvince()+data.get(position).getCity()+(data.get(position).getArea())+(data.get(position).getStreet())+(data.get(position).getAddress()));
			txt_bianji=ViewHolder.get(view,R.id.txt_bianji);
			txt_del=ViewHolder.get(view,R.id.txt_del);
			txt_phone=ViewHolder.get(view,R.id.txt_phone);
			txt_phone.setText(data.get(position).getBak1());
			Cheakbox=ViewHolder.get(view,R.id.cb_is_defualt);
			String bak2=data.get(position).getDefaultAddress();
			// The delete button is hidden when only one address is left, so the last one can't be
			// deleted here.
			if(data.size()==1){
				txt_del.setVisibility(View.INVISIBLE);
			}else{
				txt_del.setVisibility(View.VISIBLE);
			}
			// Boolean.parseBoolean returns true only for "true", so a "1" flag gives false here;
			// the branch below then sets the checked state that stays.
			Cheakbox.setChecked(Boolean.parseBoolean(bak2));
			// The default row gets a red label and no click handler. Other rows restore the stored
			// label, turn gray and call MoRenAddress when tapped. Listeners are set again on every
			// bind because views are recycled.
			if(bak2.equals("1")) {
				Cheakbox.setChecked(true);
				Cheakbox.setText("默认地址");
				Cheakbox.setTextColor(Color.RED);
				Cheakbox.setOnClickListener(null);
			}else {
				Cheakbox.setText((CharSequence) Cheakbox.getTag(R.id.cb_is_defualt));
				Cheakbox.setTextColor(getResources().getColor(R.color.gray));
				Cheakbox.setChecked(false);
				Cheakbox.setClickable(true);
				Cheakbox.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						MoRenAddress(data,position);
					}
				});
			}
			
			txt_bianji.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent=new Intent(AddressListForShopActivity.this,AddressActivity.class);
					// Sends the whole row as JSON with where="update"; the reply comes back to
					// onActivityResult under request code 5.
					intent.putExtra("data",gson.toJson(data.get(position)));
					intent.putExtra("where", "update");
					startActivityForResult(intent, 5);

				}
			});
			txt_del.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					DeleteAddress(data,position);
				}
			});
			// Picking a row copies the name, the joined address, bak1 and resourceId into a new
			// bean, posts it as "goAddress" and finishes without calling setResult.
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String where=getIntent().getStringExtra("where");
					AddressBean getDefaultAddressBean = new AddressBean();
					getDefaultAddressBean.setConsigneeName(data.get(position).getConsigneeName());
					getDefaultAddressBean.setAddress(data.get(position).getProvince()+data.get(position).getCity()+(data.get(position).getArea())+(data.get(position).getStreet())+(data.get(position).getAddress()));
					getDefaultAddressBean.setBak1(data.get(position).getBak1());
					getDefaultAddressBean.setResourceId(data.get(position).getResourceId());
					EventMsg msg = new EventMsg();
					msg.setAction("goAddress");
					msg.setMsg(gson.toJson(getDefaultAddressBean));
					EventBus.getDefault().post(msg);
					finish();
				}
			});
			return view;
		}
	}

}
