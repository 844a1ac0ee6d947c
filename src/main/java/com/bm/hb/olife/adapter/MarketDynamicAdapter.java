/*
 * Binds market and personal feed posts into RecyclerView rows. A row shows a shop image, name,
 * time and topic text, like and comment counts, up to three picture thumbnails, an optional
 * recommended-goods strip and one action button that either shares or opens a reward. Click
 * handlers open the comment, photo browser, reward or goods web screens, or post a like or unlike
 * through UtilsModel. The like handler changes the bean's support state and count in place, and
 * later binds read them back. getItemViewType returns the position, so every row has its own view
 * type.
 */
package com.bm.hb.olife.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bm.hb.olife.AppApplication;
import com.bm.hb.olife.R;
import com.bm.hb.olife.activity.CircleCommentActivity;
import com.bm.hb.olife.activity.CommentActivity;
import com.bm.hb.olife.activity.PhotoBrowse;
import com.bm.hb.olife.activity.RewardActivity;
import com.bm.hb.olife.bean.HomeMarketDynamicListEntity;
import com.bm.hb.olife.utils.ImageUtils;
import com.bm.hb.olife.utils.LoginUtils;
import com.bm.hb.olife.utils.Utils;
import com.bm.hb.olife.utils.UtilsModel;
import com.bm.hb.olife.webview.ActivityShow;
import com.fir.mybase.http.Params;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class MarketDynamicAdapter extends RecyclerView.Adapter<MarketDynamicAdapter.ViewHolder>{

	/**
	 * The empty ArrayList is replaced by the constructor argument, which is kept by reference, so
	 * changes the caller makes show on later binds.
	 */
	private List<HomeMarketDynamicListEntity.DataBean> data = new ArrayList<>();
	private Context mContext;
	private LayoutInflater inflater;

	public MarketDynamicAdapter(List<HomeMarketDynamicListEntity.DataBean> data, Context context) {
		this.data = data;
		mContext = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new ViewHolder(inflater.inflate(R.layout.item_market_dynamic, parent, false));
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, final int position) {
		if (data.size() != 0) {
			final HomeMarketDynamicListEntity.DataBean dataBean = data.get(position);
			ImageUtils.initImg(mContext, dataBean.getPicPathF(), holder.item_market_dynamic_img);
			holder.item_market_dynamic_title.setText(dataBean.getShopname());
			holder.item_market_dynamic_doc.setText(dataBean.getCreatetimes());
			holder.item_market_dynamic_doc2.setText(dataBean.getTopic());
			holder.item_market_dynamic_zan_num.setText("赞" + dataBean.getSupportNum());
			holder.item_market_dynamic_comment_num.setText("评论" + dataBean.getCommentNum());
			/*推荐*/
			holder.recommend_rem.setText(dataBean.getShopname());
			holder.recommend_address.setText(" " + dataBean.getShopaddr());

			// A topicType of "1" shows the share text link, turns the action button into the
			// reward label and icon, and hides the address strip. Any other value shows the
			// address strip and makes the button share. The action button's click handler compares
			// this label text, so changing either string here changes what a tap does.
			if (dataBean.getTopicType().equals("1")) {
				holder.item_market_dynamic_share.setVisibility(View.VISIBLE);
				holder.item_market_dynamic_fenxiang_text.setText("打赏");
				holder.item_market_dynamic_fenxiang_img.setBackgroundResource(R.mipmap.index_send);
				holder.item_market_dynamic_address.setVisibility(View.GONE);
			} else {
				holder.item_market_dynamic_address.setVisibility(View.VISIBLE);
				holder.item_market_dynamic_share.setVisibility(View.GONE);
				holder.item_market_dynamic_fenxiang_text.setText("分享");
				holder.item_market_dynamic_fenxiang_img.setBackgroundResource(R.mipmap.index_shar);
			}
			// "1" means the user already likes the post: filled icon and red text. "0" gives the
			// outline icon and the normal text colour. Any other value leaves the icon and colour
			// as the holder had them.
			if (dataBean.getStateSupport().equals("1")) {
				holder.item_market_dynamic_zan_img.setBackgroundResource(R.mipmap.collection_yes);
				holder.item_market_dynamic_zan_text.setTextColor(mContext.getResources().getColor(R.color.red));
			} else if (dataBean.getStateSupport().equals("0")) {
				holder.item_market_dynamic_zan_img.setBackgroundResource(R.mipmap.collection);
				holder.item_market_dynamic_zan_text.setTextColor(mContext.getResources().getColor(R.color.hot_circle_text2));
			}
			// A null or empty goodsType hides the whole recommended-goods strip, and the goods
			// texts below are set only when the strip is shown.
			if (dataBean.getGoodsType() == null || "".equals(dataBean.getGoodsType())) {
				holder.recommend_lin.setVisibility(View.GONE);
			} else {
				holder.recommend_lin.setVisibility(View.VISIBLE);
				//名称
				if (dataBean.getGoodsName() != null || "".equals(dataBean.getGoodsName())) {
					holder.recommend_title.setText(dataBean.getGoodsName());
				}
				//类型
				if (dataBean.getGoodsType() != null && !"".equals(dataBean.getGoodsType())) {
					if (dataBean.getGoodsType().equals("1")) {
						holder.recommend_dis.setText("约美专享价" + dataBean.getGoodsPrice());
						holder.recommend_text.setText("立即购买");
					} else if (dataBean.getGoodsType().equals("3")) {
						holder.recommend_dis.setText("已领" + dataBean.getNumberOfCoupons());
						holder.recommend_text.setText("立即领取");
					} else if (dataBean.getGoodsType().equals("2")) {
						holder.recommend_dis.setText("约美专享价" + dataBean.getGoodsPrice());
						holder.recommend_text.setText("立即购买");
					}
				}
			}

			//最多显示三张图片
			int heightSsize;
			// The thumbnail count is capped: for example, 5 pictures give 3 thumbnails and 2
			// pictures give 2.
			if (dataBean.getPicMap().size() > 3) {
				heightSsize = 3;
			} else {
				heightSsize = dataBean.getPicMap().size();
			}
			// Thumbnails left from an earlier bind of this holder are removed first, so they don't
			// pile up each time the row is bound.
			holder.item_market_dynamic_lin.removeAllViews();
			for (int i = 0; i < heightSsize; i++) {

				WindowManager manager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
				// The width is in pixels, a third of the screen minus 30. For example, a 1080 px
				// wide screen gives 1080 / 3 - 30 = 330 px per thumbnail.
				int width = mContext.getResources().getDisplayMetrics().widthPixels / 3 - 30;
				View view = inflater.inflate(R.layout.ym_hoiceness, null);
				ImageView ym_hoiceness_img = (ImageView) view.findViewById(R.id.ym_hoiceness_img);
				TextView ym_hoiceness_text = (TextView) view.findViewById(R.id.ym_hoiceness_text);

				// The image view's layout params come from the inflated layout, and only their
				// width is replaced, so the height set in XML stays.
				ViewGroup.LayoutParams params = ym_hoiceness_img.getLayoutParams();
				params.width = width;
				ym_hoiceness_img.setLayoutParams(params);

				if (dataBean.getPicMap().get(i).getCompressPicPath() != null || dataBean.getPicMap().size() == 0) {
					ImageUtils.initImg(mContext, dataBean.getPicMap().get(i).getCompressPicPath(), ym_hoiceness_img);
				}
				final int finalI = i;
				// Only the third thumbnail (index 2) shows the total count overlay. With 7
				// pictures it shows the total 7 on the third image. With fewer than three pictures
				// no count is shown.
				if (i == 2) {
					ym_hoiceness_text.setVisibility(View.VISIBLE);
					ym_hoiceness_text.setText("共" + dataBean.getPicMap().size() + "张");
				} else {
					ym_hoiceness_text.setVisibility(View.GONE);
				}
				// The tap builds the full-size path list from every picture, not only the three
				// shown, and writes it to SHOW_PIC as Gson JSON. This replaces the toString value
				// put under the same key just before. The tapped index goes in LOCATION as a
				// string.
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.setClass(mContext, PhotoBrowse.class);
						intent.putExtra("SHOW_PIC", dataBean.getPicMap().toString());
						List<String> mlist = new ArrayList<>();
						for (int j = 0; j < dataBean.getPicMap().size(); j++) {
							mlist.add(dataBean.getPicMap().get(j).getPicPathF());
						}
						intent.putExtra("SHOW_PIC", new Gson().toJson(mlist));
						intent.putExtra("LOCATION", "" + finalI);
						mContext.startActivity(intent);
					}
				});
				holder.item_market_dynamic_lin.addView(view);
			}
			// Commenting requires login, and LoginUtils handles a user who isn't logged in. A
			// businessOrTopic of "3" opens CircleCommentActivity with WHERE "topic", the post id,
			// the row position and the business party id. Any other value opens CommentActivity
			// with the topicType as WHERE and the post id under ID, businessPartyId and topid.
			holder.item_market_dynamic_comment.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (AppApplication.isLogin()) {
						if (dataBean.getBusinessOrTopic().equals("3")) {
							//跳转到评论
							Intent intent = new Intent();
							intent.setClass(mContext, CircleCommentActivity.class);
							intent.putExtra("WHERE", "topic");
							intent.putExtra("ID", "" + dataBean.getId());
							intent.putExtra("location", "" + position);
							intent.putExtra("businessPartyId", dataBean.getBusiness_party_id());
							intent.putExtra("topid", dataBean.getId());
							mContext.startActivity(intent);
						} else {
							Intent intent = new Intent();
							intent.setClass(mContext, CommentActivity.class);
							intent.putExtra("WHERE", dataBean.getTopicType());
							intent.putExtra("businessPartyId", dataBean.getId());
							intent.putExtra("ID", dataBean.getId());
							intent.putExtra("topid", dataBean.getId());
							mContext.startActivity(intent);
						}
					} else {
						LoginUtils.doLogin(mContext);
					}
				}
			});

			// The like toggle updates the screen without waiting for the server. It starts the
			// doPost call, then at once changes the icon, count, text colour and the bean's
			// stateSupport, so the next tap sends the opposite request. Business posts ("3") send
			// userId, keyId and keyType "2" to the business-party endpoints. Other posts send
			// user_id, key_id and topicType to the topic endpoints. Any stateSupport other than
			// "0" is treated as liked, so the tap sends the cancel request.
			holder.item_market_dynamic_zan.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (AppApplication.isLogin()) {
						if (dataBean.getBusinessOrTopic().equals("3")) {
							/*商家*/
							UtilsModel utilsModel = new UtilsModel();
							Params params = new Params();
							params.put("userId", AppApplication.getInstance().getUserId_2());
							params.put("keyId", dataBean.getId());
							//商家动态
							params.put("keyType", "2");
							if (dataBean.getStateSupport().equals("0")) {
								//点赞
								utilsModel.doPost("http://api.shop-service.example/hbsy/api/businessParty/addSupport", params, "HnewaddSupport", null, mContext);
								holder.item_market_dynamic_zan_img.setBackgroundResource(R.mipmap.collection_yes);
								//显示赞的数量
								dataBean.setSupportNum(Integer.valueOf(dataBean.getSupportNum()) + 1 + "");
								holder.item_market_dynamic_zan_num.setText("赞" + dataBean.getSupportNum());
								holder.item_market_dynamic_zan_text.setTextColor(mContext.getResources().getColor(R.color.red));
								dataBean.setStateSupport("1");
							} else {
								utilsModel.doPost("http://api.shop-service.example/hbsy/api/businessParty/cancelSupport", params, "Hno_cancelSupport", null, mContext);
								holder.item_market_dynamic_zan_img.setBackgroundResource(R.mipmap.collection);
								dataBean.setSupportNum(Integer.valueOf(dataBean.getSupportNum()) - 1 + "");
								holder.item_market_dynamic_zan_num.setText("赞" + dataBean.getSupportNum());
								holder.item_market_dynamic_zan_text.setTextColor(mContext.getResources().getColor(R.color.hot_circle_text2));
								dataBean.setStateSupport("0");
							}
						} else {
							//个人动态
							if (dataBean.getStateSupport().equals("0")) {
								UtilsModel utilsModel = new UtilsModel();
								Params params = new Params();
								params.put("user_id", AppApplication.getInstance().getUserId_2());
								params.put("key_id", dataBean.getId());
								params.put("topicType", dataBean.getTopicType());

								utilsModel.doPost("http://api.shop-service.example/hbsy/api/otopic/new/onLivingSupport", params, "newonLivingSupport", null, mContext);
								holder.item_market_dynamic_zan_img.setBackgroundResource(R.mipmap.collection_yes);
								dataBean.setSupportNum(Integer.valueOf(dataBean.getSupportNum()) + 1 + "");
								holder.item_market_dynamic_zan_num.setText("赞" + dataBean.getSupportNum());
								holder.item_market_dynamic_zan_text.setTextColor(mContext.getResources().getColor(R.color.red));
								dataBean.setStateSupport("1");
							} else {
								UtilsModel utilsModel = new UtilsModel();
								Params params = new Params();
								params.put("user_id", AppApplication.getInstance().getUserId_2());
								params.put("key_id", dataBean.getId());
								params.put("topicType", dataBean.getTopicType());

								utilsModel.doPost("http://api.shop-service.example/hbsy/api/otopic/deleteSupport", params, "no_people_topic_pinglun", null, mContext);
								holder.item_market_dynamic_zan_img.setBackgroundResource(R.mipmap.collection);
								dataBean.setSupportNum(Integer.valueOf(dataBean.getSupportNum()) - 1 + "");
								holder.item_market_dynamic_zan_num.setText("赞" + dataBean.getSupportNum());
								holder.item_market_dynamic_zan_text.setTextColor(mContext.getResources().getColor(R.color.hot_circle_text2));
								dataBean.setStateSupport("0");
							}
						}
					} else {
						LoginUtils.doLogin(mContext);
					}
				}
			});

			// What a tap does depends on the label text set during binding: the share label opens
			// the share sheet for this post, and the reward label opens the reward screen.
			holder.item_market_dynamic_fenxiang.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (holder.item_market_dynamic_fenxiang_text.getText().toString().equals("分享")) {
						Utils.showShare(mContext, data.get(position).getShareTitle(), data.get(position).getShareUrl()
								, data.get(position).getTopic(), data.get(position).getPicPathF());
					} else if (holder.item_market_dynamic_fenxiang_text.getText().toString().equals("打赏")) {
						// A reward requires login. The post's creator is passed as toUserId, the
						// post id as topicId and the row position as a string in location.
						if(AppApplication.getInstance().isLogin()) {
							//打赏
							Intent intent = new Intent();
							intent.setClass(mContext, RewardActivity.class);
							intent.putExtra("toUserId", dataBean.getCreator());
							intent.putExtra("topicId", dataBean.getId());
							intent.putExtra("location", "" + position);
							mContext.startActivity(intent);
						}else{
							LoginUtils.doLogin(mContext);
						}
					}

				}
			});

			//点击跳转网页
			//进入详情
			holder.recommend_lin.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.setClass(mContext, ActivityShow.class);
					intent.putExtra("NAME", dataBean.getGoodsName());
					intent.putExtra("URL", dataBean.getGoBuy());
					mContext.startActivity(intent);
				}
			});
		}
		// This listener is set even when the list is empty. It shares the bound item's share
		// title, URL, topic text and picture through Utils.showShare, the same call the action
		// button makes in share mode.
		holder.item_market_dynamic_share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Utils.showShare(mContext, data.get(position).getShareTitle(), data.get(position).getShareUrl()
						, data.get(position).getTopic(), data.get(position).getPicPathF());
			}
		});
	}

	@Override
	public int getItemCount() {
		return data.size();
	}

	@Override
	public int getItemViewType(int position) {
		// Because the view type equals the position, a holder is only reused for rows at the same
		// position.
		return position;
	}

	/**
	 * Each inflated row looks up its views by id once. The click handlers set during bind change
	 * these views directly.
	 */
	static class ViewHolder extends RecyclerView.ViewHolder{

		ImageView item_market_dynamic_img;
		TextView item_market_dynamic_title, item_market_dynamic_doc,	item_market_dynamic_doc2;
		TextView item_market_dynamic_zan_num, item_market_dynamic_comment_num;

		LinearLayout item_market_dynamic_lin;
		LinearLayout item_market_dynamic_comment;
		LinearLayout item_market_dynamic_zan;
		ImageView item_market_dynamic_zan_img;
		LinearLayout item_market_dynamic_fenxiang;
		LinearLayout recommend_lin;
		TextView recommend_title,recommend_dis,recommend_address,item_market_dynamic_share,
				item_market_dynamic_fenxiang_text,recommend_text,item_market_dynamic_zan_text;
		ImageView item_market_dynamic_fenxiang_img;
		//备注      地址
		TextView recommend_rem;
		LinearLayout item_market_dynamic_address;

		public ViewHolder(View itemView) {
			super(itemView);
			item_market_dynamic_img = itemView.findViewById(R.id.item_market_dynamic_img);
			item_market_dynamic_title = itemView.findViewById(R.id.item_market_dynamic_title);
			item_market_dynamic_doc = itemView.findViewById(R.id.item_market_dynamic_doc);
			item_market_dynamic_doc2 = itemView.findViewById(R.id.item_market_dynamic_doc2);
			item_market_dynamic_zan_num = itemView.findViewById(R.id.item_market_dynamic_zan_num);
			item_market_dynamic_comment_num = itemView.findViewById(R.id.item_market_dynamic_comment_num);
			item_market_dynamic_lin = itemView.findViewById(R.id.item_market_dynamic_lin);
			item_market_dynamic_comment = itemView.findViewById(R.id.item_market_dynamic_comment);
			item_market_dynamic_zan = itemView.findViewById(R.id.item_market_dynamic_zan);
			item_market_dynamic_zan_img = itemView.findViewById(R.id.item_market_dynamic_zan_img);
			item_market_dynamic_fenxiang = itemView.findViewById(R.id.item_market_dynamic_fenxiang);
			recommend_lin = itemView.findViewById(R.id.recommend_lin);
			recommend_title = itemView.findViewById(R.id.recommend_title);
			recommend_dis = itemView.findViewById(R.id.recommend_dis);
			recommend_address = itemView.findViewById(R.id.recommend_address);
			item_market_dynamic_share = itemView.findViewById(R.id.item_market_dynamic_share);
			item_market_dynamic_fenxiang_text = itemView.findViewById(R.id.item_market_dynamic_fenxiang_text);
			recommend_text = itemView.findViewById(R.id.recommend_text);
			item_market_dynamic_zan_text = itemView.findViewById(R.id.item_market_dynamic_zan_text);
			item_market_dynamic_fenxiang_img = itemView.findViewById(R.id.item_market_dynamic_fenxiang_img);
			//备注   地址
			recommend_rem = itemView.findViewById(R.id.recommend_rem);
			item_market_dynamic_address = itemView.findViewById(R.id.item_market_dynamic_address);
		}
	}
}
