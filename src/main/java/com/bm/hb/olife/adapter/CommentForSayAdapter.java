/*
 * Supplies ListView rows for comments on a post, showing the avatar, author name, time, text and a
 * link to the replies. Tapping the comment body opens LookFroSayActivity with that comment's id.
 * Rows are recycled through a ViewHolder kept in the view's tag. A missing name or text is set to
 * empty text rather than skipped, so a reused row does not keep the previous comment's values.
 */
package com.bm.hb.olife.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bm.hb.olife.R;
import com.bm.hb.olife.activity.LookFroSayActivity;
import com.bm.hb.olife.response.CommentEntity;
import com.bm.hb.olife.utils.ImageUtils;
import com.fir.mybase.utils.StringUtils;

import java.util.List;

/**
 * 说说的评论
 */
public class CommentForSayAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<CommentEntity.DataBean> myData;
	private Context context;
	private String where;

	public CommentForSayAdapter(Context context,List<CommentEntity.DataBean> Data) {
		this.mInflater = LayoutInflater.from(context);
		this.myData = Data;
		this.context = context;
		where = where;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder=null;
		if(convertView == null) {
			convertView = mInflater.inflate(R.layout.comment_activity_item, null);
			holder = new ViewHolder();
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}

		holder.commentImg = (ImageView)convertView.findViewById(R.id.comment_item_photo);
		holder.commentReName = (TextView) convertView.findViewById(R.id.comment_item_name);
		holder.commentReTime = (TextView) convertView.findViewById(R.id.comment_item_time);
		holder.commentContent = (TextView) convertView.findViewById(R.id.comment_item_content);
		// The avatar is loaded through ImageUtils.initImgTrans on every bind, so a recycled row's
		// image is replaced.
		ImageUtils.initImgTrans(context, myData.get(position).getHeadImgUrl(), holder.commentImg);

		holder.comment_item_lin = (LinearLayout)convertView.findViewById(R.id.comment_item_lin);
		holder.chakanhuifu = (TextView)convertView.findViewById(R.id.comment_item_look);


		String commentReName = myData.get(position).getMemberName();
		// An empty or missing name becomes empty text, so a recycled row drops the previous
		// author.
		if(StringUtils.isEmpty(commentReName)) {
			holder.commentReName.setText("");
		}else {
			holder.commentReName.setText(commentReName);
		}
		// The block runs only when getRr() is non-null. A value of "0" hides the link, and any
		// other value n shows it as "view n replies", e.g. "2" gives 查看2条回复.
		if (myData.get(position).getRr()!=null||"".equals(myData.get(position).getRr())){
			if (myData.get(position).getRr().equals("0")){
				holder.chakanhuifu.setVisibility(View.GONE);
			}else {
				holder.chakanhuifu.setVisibility(View.VISIBLE);
				holder.chakanhuifu.setText("查看"+myData.get(position).getRr()+"条回复");
			}
		}

		holder.commentReTime.setText(myData.get(position).getUpdateDate());
		String content = myData.get(position).getContents();
		// Empty or missing content is cleared the same way as the name.
		if(StringUtils.isEmpty(content)) {
			holder.commentContent.setText("");
		}else {
			holder.commentContent.setText(content);
		}

		// A fresh listener is attached on every bind with this call's position, so a recycled row
		// opens the comment it now shows.
		holder.comment_item_lin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(context, LookFroSayActivity.class);
				// The comment's id is sent under the "ID" extra.
				intent.putExtra("ID",myData.get(position).getComment_id());
				context.startActivity(intent);
			}
		});



		return convertView;
	}
	static class ViewHolder {

		ImageView commentImg;
		TextView commentReName;
		TextView commentReTime;
		TextView commentContent;
		TextView chakanhuifu;
		LinearLayout comment_item_lin;
	}
}
