/*
 * Lists the goods of one order, each row showing a picture, name, unit price, quantity, a computed
 * total and the goods id. Taps open other screens: the product area opens its page URL in
 * ActivityShow, and the row and the code image open ClothseOrderForCode when the delivery type is
 * "0". The return button opens ReturnGood unless the order type is 0 or 6. The delivery type,
 * order id and order type are fixed for the whole adapter, so they decide the same layout for
 * every row.
 */
package com.bm.hb.olife.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bm.hb.olife.R;
import com.bm.hb.olife.activity.ClothseOrderForCode;
import com.bm.hb.olife.activity.ReturnGood;
import com.bm.hb.olife.bean.ClothingBean;
import com.bm.hb.olife.utils.ImageUtils;
import com.bm.hb.olife.viewholder.ViewHolder;
import com.bm.hb.olife.webview.ActivityShow;

import java.util.List;

public class DetailErAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<ClothingBean.DataBean.OrderGoodListBean> orderGoodList;
	private Context context;
	private String deliveryType;
	private String orderId;
	private int orderType;

	/**
	 * deliveryType, orderId and orderType apply to every row; orderGoodList is used as given and
	 * indexed by list position.
	 */
	public DetailErAdapter(Context context, List<ClothingBean.DataBean.OrderGoodListBean> orderGoodList, String deliveryType, String orderId, int orderType) {
		this.inflater = LayoutInflater.from(context);
		this.orderGoodList = orderGoodList;
		this.context = context;
		this.deliveryType = deliveryType;
		this.orderId = orderId;
		this.orderType = orderType;
	}

	@Override
	public int getCount() {
		return orderGoodList.size();
	}

	@Override
	public ClothingBean.DataBean.OrderGoodListBean getItem(int position) {
		return orderGoodList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Rows are inflated only when there is no view to reuse, so every listener and visibility
		// below is set again on each bind to match the current position.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.chothse_item, parent, false);
		}
		LinearLayout shangLL = ViewHolder.get(convertView, R.id.shang_ll);
		shangLL.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Goods with a null or empty URL ignore the tap, and no screen is opened.
				String url = orderGoodList.get(position).getGoodsUrl();
				if (url == null || url.equals("")) {
					return;
				}
				Intent intent = new Intent();
				intent.setClass(context, ActivityShow.class);
				intent.putExtra("URL", url);
				context.startActivity(intent);
			}
		});
		Button returnBtn = ViewHolder.get(convertView, R.id.return_btn);
		ImageView colthseCode = ViewHolder.get(convertView, R.id.colthse_code);
		ImageView ivTu = ViewHolder.get(convertView, R.id.iv_tu);
		TextView clothseName = ViewHolder.get(convertView, R.id.clothse_name);
		TextView onePrice = ViewHolder.get(convertView, R.id.one_price);
		TextView clothseNum = ViewHolder.get(convertView, R.id.clothse_num);
		TextView allPrice = ViewHolder.get(convertView, R.id.all_price);
		TextView shopCode = ViewHolder.get(convertView, R.id.shop_code);
		// The code image click and the row click send the same name, price, quantity, goods id and
		// item id, and both act only when deliveryType is "0"; the "" concatenation turns a null
		// name, price or number into the text "null".
		colthseCode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (deliveryType.equals("0")) {
					Intent intent = new Intent();
					intent.setClass(context, ClothseOrderForCode.class);
					intent.putExtra("name", orderGoodList.get(position).getGoodName() + "");
					intent.putExtra("price", orderGoodList.get(position).getGoodPrice() + "");
					intent.putExtra("num", orderGoodList.get(position).getGoodNum() + "");
					intent.putExtra("code", orderGoodList.get(position).getGoodsId());
					intent.putExtra("id", orderGoodList.get(position).getId());
					context.startActivity(intent);
				}
			}
		});

		// The picture is loaded through ImageUtils.initImgWH with a width and height of 350 each.
		ImageUtils.initImgWH(context, orderGoodList.get(position).getPict(), ivTu, 350, 350);

		clothseName.setText(orderGoodList.get(position).getGoodName() + "");
		onePrice.setText(orderGoodList.get(position).getGoodPrice() + "");
		// The total is the unit price converted to a double times the quantity, appended after the
		// fixed label; for example price 12.5 and quantity 2 give 25.0.
		allPrice.setText("总计：¥" + Double.valueOf(orderGoodList.get(position).getGoodPrice()) * orderGoodList.get(position).getGoodNum());
		clothseNum.setText("x" + orderGoodList.get(position).getGoodNum());
		shopCode.setText("商品编号：" + orderGoodList.get(position).getGoodsId());
		// The code image is visible only for delivery type "0", the only case in which its click
		// handler acts.
		if (deliveryType.equals("0")) {
			colthseCode.setVisibility(View.VISIBLE);
		} else {
			colthseCode.setVisibility(View.GONE);
		}
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (deliveryType.equals("0")) {
					Intent intent = new Intent();
					intent.setClass(context, ClothseOrderForCode.class);
					intent.putExtra("name", orderGoodList.get(position).getGoodName() + "");
					intent.putExtra("price", orderGoodList.get(position).getGoodPrice() + "");
					intent.putExtra("num", orderGoodList.get(position).getGoodNum() + "");
					intent.putExtra("code", orderGoodList.get(position).getGoodsId());
					intent.putExtra("id", orderGoodList.get(position).getId());
					context.startActivity(intent);
				}
			}
		});
		// Order types 0 and 6 hide the return button, and other types only attach its handler;
		// because orderType is the same for every row, a recycled view never needs the other
		// visibility restored.
		if (orderType == 0 || orderType == 6) {
			returnBtn.setVisibility(View.GONE);
		} else {
			returnBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.setClass(context, ReturnGood.class);
					// Each value is prefixed with "", so a null becomes the string "null"; if
					// building the extras throws, the stack trace is printed and the activity
					// still starts.
					try {
						intent.putExtra("deliveryType", "" + deliveryType);
						intent.putExtra("orderId", "" + orderId);
						intent.putExtra("orderGoodId", "" + orderGoodList.get(position).getId());
						intent.putExtra("orderGoodId", "" + orderGoodList.get(position).getId());
					} catch (Exception e) {
						e.printStackTrace();
					}
					context.startActivity(intent);
				}
			});
		}
		return convertView;
	}

}
