/*
 * Supplies rows for a ListView of comments, showing each comment's author name, update time and
 * text, plus its reply count when that count is not "0". Rows are recycled through a ViewHolder
 * kept in the view's tag.
 */
package com.bm.hb.olife.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.hb.olife.R;
import com.bm.hb.olife.response.CommentEntity;

import java.util.List;

/**
 * 描述：评论用的adapter
 */
public class CommentAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	/**
	 * Held by reference; getCount and getView read it on each call, so the owner must notify the
	 * list after changing it.
	 */
	private List<CommentEntity.DataBean> myData;
	private Context context;

	public CommentAdapter(Context context,List<CommentEntity.DataBean> Data) {
		this.mInflater = LayoutInflater.from(context);
		this.myData = Data;
		this.context = context;
	}

	public int getCount() {
		return myData.size();
	}

	public CommentEntity.DataBean getItem(int position) {
		return myData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder=null;
		// A new row is inflated only when the list has none to recycle. The holder is stored as
		// the view's tag so a reused row brings its holder back.
		if(convertView == null) {
			convertView = mInflater.inflate(R.layout.comment_activity_item, null);
			holder = new ViewHolder();
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}

		// Views are looked up again on every call, even for recycled rows, so the holder saves no
		// lookups here.
		holder.commentImg = (ImageView)convertView.findViewById(R.id.comment_item_photo);
		holder.commentReName = (TextView) convertView.findViewById(R.id.comment_item_name);
		holder.commentReTime = (TextView) convertView.findViewById(R.id.comment_item_time);
		holder.commentContent = (TextView) convertView.findViewById(R.id.comment_item_content);
		holder.comment_item_look = (TextView) convertView.findViewById(R.id.comment_item_look);
		holder.commentReName.setText(myData.get(position).getMemberName());
		holder.commentReTime.setText(myData.get(position).getUpdateDate());
		holder.commentContent.setText(myData.get(position).getContents());
		// An Rr value of "0" hides the reply label; any other value is shown as-is, e.g. "3" is
		// displayed as "3".
		if (myData.get(position).getRr().equals("0")){
			holder.comment_item_look.setVisibility(View.GONE);
		}else {
			holder.comment_item_look.setVisibility(View.VISIBLE);
			holder.comment_item_look.setText(myData.get(position).getRr());

		}

		return convertView;
	}
	/**
	 * Per-row view references carried in the row's tag between calls.
	 */
	static class ViewHolder {

		ImageView commentImg;
		TextView commentReName;
		TextView commentReTime;
		TextView commentContent;
		TextView comment_item_look;
	}
}
