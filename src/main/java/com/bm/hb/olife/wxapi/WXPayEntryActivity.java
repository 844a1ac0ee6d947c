/*
 * Receives WeChat Pay results and sends the user on based on the payment purpose that Utils.getMsg
 * returns for the key "weixin". onCreate and onNewIntent pass each intent to the WeChat API, which
 * calls back into onResp. The success and cancel branches close every activity listed in
 * AppApplication's mList, open an order, success or profile screen, or post an EventMsg on
 * EventBus. On a successful "weixinkaituan" payment the activity stays open and subscribed, so
 * onEventMainThread can receive the join-group reply and then close it.
 */
package com.bm.hb.olife.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Toast;

import com.aliyun.common.utils.ToastUtil;
import com.bm.hb.olife.AppApplication;
import com.bm.hb.olife.activity.AllOrderActivity;
import com.bm.hb.olife.activity.MyActivity;
import com.bm.hb.olife.activity.OrderSuccessActivity;
import com.bm.hb.olife.bean.EventMsg;
import com.bm.hb.olife.bean.ParticiPategroupEntity;
import com.bm.hb.olife.utils.HttpUtils;
import com.bm.hb.olife.utils.Utils;
import com.bm.hb.olife.utils.UtilsModel;
import com.fir.mybase.http.Params;
import com.google.gson.Gson;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	private static final String TAG = "WXPayEntryActivity";

	/**
	 * Created in onCreate and reused by onNewIntent, so onCreate has to run before any later
	 * intent is handled.
	 */
	private IWXAPI api;
	/**
	 * Only read inside the event handler, to parse the join-group reply.
	 */
	private Gson gson;

	@Override
	public void onCreate(Bundle savedInstanceState) {   //第一生命周期创建事件
		super.onCreate(savedInstanceState);
		// Registered before handleIntent, so the activity is already subscribed when onResp starts
		// the join-group request.
		EventBus.getDefault().register(this);
		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		api.handleIntent(getIntent(), this);
		gson = new Gson();
		
	}

	@Override
	protected void onDestroy() {
		// Pairs with the registration in onCreate, so a closed activity no longer receives events.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {  //新的意图开启
		super.onNewIntent(intent);
		// Makes later getIntent calls return the newest intent rather than the one that first
		// created the activity.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {  //公共请求事件处理
	}

	@Override
	public void onResp(BaseResp resp) {   //公共响应
		// finish() does not stop this method, and the branches below still run. Only a successful
		// "weixinkaituan" payment keeps the activity alive to wait for the server reply.
		if (!(resp.errCode == BaseResp.ErrCode.ERR_OK && "weixinkaituan".equals(Utils.getMsg(this, "weixin")))) {
			finish();
		}
		if (resp.errCode == BaseResp.ErrCode.ERR_OK) {   //表示处理成功
			Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();

		        // Example: errCode ERR_OK with weixin "park" finishes the activity at the check
		        // above, then startSuccess closes the tracked activities and opens
		        // OrderSuccessActivity.
		        String weixin = Utils.getMsg(this,"weixin");
		        String orderPayNo = Utils.getMsg(this,"orderPayNo");
		        String orderType = Utils.getMsg(this, "orderType");
		        if(weixin.equals("huodong")){
		        	claseAllActivity();
		        	Intent intent =new Intent();
					intent.setClass(this, MyActivity.class);
					startActivity(intent);
		        }else if (weixin.equals("park")){  //停车微信支付成功后跳转到订单页面
					startSuccess();
		        }else if(weixin.equals("VotePay")){
					EventMsg msg1= new EventMsg();
		        	msg1.setAction("update_vote");
		        	EventBus.getDefault().post(msg1);
		        	finish();
				}else if(weixin.equals("chongzhi")){     //充值成功
		        	// Closes only the last entry of mList, which must hold at least one activity
		        	// here.
		        	AppApplication.getInstance().mList.get(AppApplication.getInstance().mList.size()-1).finish();
		        }else if(weixin.equals("weixinkaituan")){

		        	UtilsModel utilsModel=new UtilsModel();
					Params params=new Params();
					// The ids are read under their own keys. The tag "participateGroup1" passed to
					// doPost is the action that onEventMainThread checks for.
					params.put("groupId",Utils.getMsg(WXPayEntryActivity.this,"groupId"));
					params.put("userId", AppApplication.getUserId_2());       //userId  用户唯一标识
					params.put("teamId",Utils.getMsg(WXPayEntryActivity.this, "teamId"));
					params.put("orderId",Utils.getMsg(WXPayEntryActivity.this, "orderId"));
                    utilsModel.doPost("http://www.service.example/hbsy/api/oLife/groupBooking/participateGroup",params,"participateGroup1",null, this);
		        }else {
		        	claseAllActivity();
		        	Intent intent =new Intent();
					intent.setClass(this, AllOrderActivity.class);
					startActivity(intent);
				}
		        
		        

		}
		// Only shows a toast; the activity was already told to finish above.
		if (resp.errCode == BaseResp.ErrCode.ERR_COMM) {
			Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
		}
		if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
			Toast.makeText(this, "取消支付", Toast.LENGTH_SHORT).show();
			String weixin = Utils.getMsg(this,"weixin");
			// On cancel, "park" and any value not listed here do nothing beyond the toast.
			if (weixin.equals("activity")){
				claseAllActivity();
				Intent i = new Intent(this, AllOrderActivity.class);
				startActivity(i);
			}else if (weixin.equals("huodong")){
				claseAllActivity();
				Intent intent = new Intent(this, MyActivity.class);
				startActivity(intent);
			}else if (weixin.equals("park")){
			}else if (weixin.equals("VotePay")){
				EventMsg event = new EventMsg();
				event.setAction("update_vote");
				EventBus.getDefault().post(event);
				finish();
			}else if (weixin.equals("weixinkaituan")){
				// Posts the same action as a successful join, so the group-booking screen is
				// selected again after a cancelled payment.
				EventMsg event = new  EventMsg();
				event.setAction("selectGroupBookingMeFragment");
				EventBus.getDefault().post(event);
				claseAllActivity();
			}
		}

	}

	@Subscribe
	public void onEventMainThread(final EventMsg msg ){
		// @Subscribe with no thread mode delivers the event on the poster's thread, so the work is
		// moved to the UI thread before toasts and finish.
		HttpUtils.runOnUIThread(new Runnable() {
			@Override
			public void run() {
				if(msg.getAction().equals("participateGroup1")){
					try{
						ParticiPategroupEntity allOrderEntity=gson.fromJson(msg.getMsg(),ParticiPategroupEntity.class);
						// Code "0" means the join succeeded; any other code shows the server's
						// message. A parse failure or a null code ends in the catch block.
						if(allOrderEntity.getCode().equals("0")){
							ToastUtil.showToast(WXPayEntryActivity.this,allOrderEntity.getMessage());
							EventMsg event = new  EventMsg();
							event.setAction("selectGroupBookingMeFragment");
							EventBus.getDefault().post(event);
							// Same loop as claseAllActivity, written inline before this activity
							// closes itself.
							for (int i=0;i<AppApplication.getInstance().mList.size();i++){
								if (AppApplication.getInstance().mList.get(i)!=null){
									AppApplication.getInstance().mList.get(i).finish();
								}
							}
							finish();
						}else {
							ToastUtil.showToast(WXPayEntryActivity.this,allOrderEntity.getMessage());
							finish();
						}
					}catch (Exception e){
						ToastUtil.showToast(WXPayEntryActivity.this, "参团失败");
						finish();

					}

				}
			}
		});
	}

	/**
	 * Closes the tracked activities, then opens the success screen with two strings from the
	 * "Park" preferences. Each string falls back to "Null" when its key is absent.
	 */
	private void startSuccess() {
		claseAllActivity();
		Intent intent = new Intent(this, OrderSuccessActivity.class);
		SharedPreferences sp = getSharedPreferences("Park", Context.MODE_PRIVATE);
		String mTotalprice = sp.getString("parkcode", "Null");
		String parkcode = sp.getString("parkprice", "Null");
		intent.putExtra("mTotalprice", mTotalprice);
		intent.putExtra("parkcode", parkcode);
		startActivity(intent);
	}


	/**
	 * Skips null entries and leaves the finished activities in mList, since it does not remove
	 * them.
	 */
	public void claseAllActivity(){
		for (int i=0;i<AppApplication.getInstance().mList.size();i++){
			if (AppApplication.getInstance().mList.get(i)!=null){
				AppApplication.getInstance().mList.get(i).finish();
			}
		}
	}

}
