/*
 * Feeds a list of SayDetail posts into a list view and turns taps on a row into network requests
 * or screen launches. getView fills a row from the post at its position, gives its picture grid a
 * FixAdapter, and wires three tap areas: support, attention and comments. Support and attention
 * taps only send a POST through UtilsModel with the row position. Nothing here changes the post's
 * state flags or counts, so a row only shows a change after its data is updated and redrawn. Taps
 * made while logged out open the login screen instead.
 */
package com.bm.hb.olife.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bm.hb.olife.AppApplication;
import com.bm.hb.olife.R;
import com.bm.hb.olife.activity.CommentActivity;
import com.bm.hb.olife.activity.LoginActivity;
import com.bm.hb.olife.activity.PhotoBrowse;
import com.bm.hb.olife.response.SayDetail;
import com.bm.hb.olife.response.SayPhoto;
import com.bm.hb.olife.util.TimeUtil;
import com.bm.hb.olife.utils.ImageUtils;
import com.bm.hb.olife.utils.UtilsModel;
import com.bm.hb.olife.view.FixedGridView;
import com.fir.mybase.http.Params;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 说吧集合
 */
public class SayAdapterForList extends BaseAdapter {
	private List<SayDetail> sayDetails;
	private LayoutInflater inflater;
	private Activity context;
	public SayAdapterForList(Activity context, List<SayDetail> sayDetails) {
		inflater = LayoutInflater.from(context);
		this.sayDetails = sayDetails;
		this.context = context;
	}
	
	/**
	 * Starts LoginActivity from the hosting activity. Every tap handler below falls back to this
	 * when the user is not logged in, and then no request is sent.
	 */
	public void goLogin(){
		Intent intent = new Intent();
		intent.setClass(context, LoginActivity.class);
		context.startActivity(intent);
	}
	/**
	 * Sends the current user id and the post id with type "3". isSupport true posts to the
	 * add-support endpoint, false to the delete-support one, each with its own tag and the row
	 * position. The SayDetail is not touched here, so the icon and count stay as they are.
	 */
	public void changeSupport(int position,boolean isSupport , String topicId){//点赞
		UtilsModel utilsModel = new UtilsModel(); 
		Params params = new Params();
		params.put("user_id",AppApplication.getInstance().getUserId_2());
		params.put("key_id", topicId);
		params.put("type", "3");
		if (isSupport) {
			utilsModel.doPost("http://www.shop-portal.example/hbsy/api/otopic/onLivingSupport", params, "say_support_change_yes", null, context,position);
		}else {
			utilsModel.doPost("http://www.shop-portal.example/hbsy/api/otopic/deleteSupport", params, "say_support_change_no", null, context,position);
		}
		
	}
	/**
	 * Same request shape as changeSupport but with type "7" and the attention endpoints. Despite
	 * its name, the third argument receives the post id (getId).
	 */
	public void changeCollection(int position,boolean isSupport , String cricleListResponse){
		UtilsModel utilsModel = new UtilsModel(); 
		Params params = new Params();
		params.put("user_id", AppApplication.getInstance().getUserId_2());
		params.put("key_id", cricleListResponse);
		params.put("type", "7");
		if (isSupport) {
			utilsModel.doPost("http://www.shop-portal.example/hbsy/api/otopic/onLivingAttention", params, "say_collection_change_yes", null, context,position);
		}else {
			utilsModel.doPost("http://www.shop-portal.example/hbsy/api/otopic/deleteAttention", params, "say_collection_change_no", null, context,position);
		}
		
	}
	@Override
	public int getCount() {
		return sayDetails.size();
	}

	@Override
	public Object getItem(int position) {
		return sayDetails.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call and convertView is not reused, so no icon or
		// listener from another post can carry over into this row.
		convertView = inflater.inflate(R.layout.list_for_say_item, null);
		LinearLayout layout = (LinearLayout) convertView.findViewById(R.id.layout1);

		ImageView photo = (ImageView) convertView.findViewById(R.id.topic_release_photo);
		TextView nickName = (TextView) convertView.findViewById(R.id.topic_release_name);
		TextView releasetime = (TextView) convertView.findViewById(R.id.topic_release_time);
		TextView item_topic = (TextView) convertView.findViewById(R.id.topic_release_content);
		TextView collection = (TextView) convertView.findViewById(R.id.topic_release_collection_num);
		TextView comment = (TextView) convertView.findViewById(R.id.topic_release_comment_num);
		TextView topic_release_money_num = (TextView) convertView.findViewById(R.id.topic_release_money_num);
		FixedGridView topic_inputimg = (FixedGridView) convertView.findViewById(R.id.topic_release_content_gv);
		Button topic_release_money_btn = (Button) convertView.findViewById(R.id.topic_release_money_btn);
		final ImageView list_for_cricle_zan = (ImageView) convertView.findViewById(R.id.list_for_cricle_zan);
		LinearLayout commentLayout = (LinearLayout) convertView.findViewById(R.id.commentLayout);
		TextView topic_release_adress = (TextView) convertView.findViewById(R.id.topic_release_adress);
		final ImageView collection_img = (ImageView) convertView.findViewById(R.id.collection_img);
		LinearLayout say_item_support_layout = (LinearLayout) convertView.findViewById(R.id.say_item_support_layout);
		LinearLayout say_item_collection_layout = (LinearLayout) convertView.findViewById(R.id.say_item_collection_layout);
		
		// Captured as final so the click handlers read its state flags at tap time, not at bind
		// time.
		final SayDetail cricleListResponse = sayDetails.get(position);
		// The avatar URL is the image host prefix followed directly by picPath and saveFileName,
		// so picPath must supply any separators.
		ImageUtils.initImgTrans(context, "http://img.shop-portal.example/img" + cricleListResponse.getPicPath() + cricleListResponse.getSaveFileName(), photo);
		// Shop address and shop name joined by a dash: address A and name B give "A-B". Because of
		// the "" prefix, a null field shows as the text "null" instead of throwing.
		nickName.setText(""+cricleListResponse.getShopAdress()+"-"+cricleListResponse.getShopName());
		releasetime.setText(""+ TimeUtil.timeLogicForString(cricleListResponse.getCreatetime()));
		item_topic.setText(cricleListResponse.getTopic());
		// Views and fields do not match by name: the collection view shows the support count, the
		// money view shows the collection count, and the address view shows the nickname.
		collection.setText(""+cricleListResponse.getSupportNum());
		topic_release_money_num.setText(""+cricleListResponse.getCollectionNum());
		comment.setText(""+cricleListResponse.getCommentNum());
		topic_release_adress.setText(""+cricleListResponse.getNickname());
		topic_inputimg.setAdapter(new FixAdapter(cricleListResponse.getPicMap()));
		// A stateSupport of 0 picks the collection icon, and any other value picks collection_yes.
		// Attention below follows the same 0-or-not rule with the praise icons.
		if (cricleListResponse.getStateSupport()==0) {
			list_for_cricle_zan.setBackgroundResource(R.mipmap.collection);
		}else {
			list_for_cricle_zan.setBackgroundResource(R.mipmap.collection_yes);
		}
		if (cricleListResponse.getStateAttention()==0) {
			collection_img.setBackgroundResource(R.mipmap.logo_praise_no);
		}else {
			collection_img.setBackgroundResource(R.mipmap.logo_praise_yes);
		}
		say_item_support_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (AppApplication.getInstance().isLogin()) {
					// A value of 0 sends an add request, and any other value sends a delete
					// request.
					if (cricleListResponse.getStateSupport()==0) {
						changeSupport(position,true,cricleListResponse.getId());
					}else {
						changeSupport(position,false,cricleListResponse.getId());
					}
				} else {
					goLogin();
				}
			}
		});
		say_item_collection_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (AppApplication.getInstance().isLogin()) {
					if (cricleListResponse.getStateAttention()==0) {
						changeCollection(position, true, cricleListResponse.getId());
					}else {
						changeCollection(position, false, cricleListResponse.getId());
					}
				} else {
					goLogin();
				}
				
			}
		});
		// For a logged-in user, opens CommentActivity with WHERE set to say_comment and the post
		// id.
		commentLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (AppApplication.getInstance().isLogin()) {
					Intent intent = new Intent();
					intent.setClass(context, CommentActivity.class);
					intent.putExtra("WHERE", "say_comment");
					intent.putExtra("ID", cricleListResponse.getId());
					context.startActivity(intent);
				} else {
					goLogin();
				}
			}
		});
		return convertView;
	}
	
	/**
	 * An inner (non-static) class, so it can use the outer inflater and activity to show one
	 * post's pictures.
	 */
	public class FixAdapter extends BaseAdapter{
		private List<SayPhoto> imageList;

		public FixAdapter(List<SayPhoto> imageList) {
			super();
			this.imageList = imageList;
		}

		@Override
		public int getCount() {
			return imageList.size();
		}

		@Override
		public SayPhoto getItem(int position) {
			return imageList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// Unlike the outer getView, this reuses convertView. The image and listener are reset
			// on every call, so a recycled cell never keeps an older position.
			if (convertView==null) {
				convertView = inflater.inflate(R.layout.topic_img_item, null);
			}
			ImageView item_photo = (ImageView) convertView.findViewById(R.id.topic_img_item_load);
			ImageUtils.initImg(context, "http://img.shop-portal.example/img" + imageList.get(position).getPicPath() + imageList.get(position).getSaveFileName(), item_photo, 350, 350);
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Sends the URLs of all this post's pictures as a JSON array in SHOW_PIC and
					// the tapped index as a string in LOCATION. Tapping the third of five pictures
					// sends five URLs and "2".
					Intent it = new Intent();
					it.setClass(context, PhotoBrowse.class);
					List<String> list = new ArrayList<String>();
					for (int i = 0; i < imageList.size(); i++) {
						list.add("http://img.shop-portal.example/img" + imageList.get(i).getPicPath() + imageList.get(i).getSaveFileName());
					}
					String result = new Gson().toJson(list);
					it.putExtra("SHOW_PIC", result);
					it.putExtra("LOCATION", "" + position);
					context.startActivity(it);
				}
			});
			return convertView;
		}
		
	}

}
