/*
 * Binds a list of comment details to list rows, showing each commenter's head image, name, a reply
 * time passed through TimeUtil.timeLogic, and the comment text. Rows are inflated once and reused
 * through a holder stored as the view's tag, and the holder type comes from CommentAdapter.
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
import com.bm.hb.olife.response.CommentDetail;
import com.bm.hb.olife.util.TimeUtil;
import com.bm.hb.olife.utils.ImageUtils;
import com.fir.mybase.utils.StringUtils;

import java.util.List;

public class YCommenAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater mInflater;
	private List<CommentDetail> myData;

	public YCommenAdapter(Context context,List<CommentDetail> myData) {
		mInflater = LayoutInflater.from(context);
		this.myData=myData;
		this.context=context;

	}

	@Override
	public int getCount() {
		return myData.size();
	}

	@Override
	public CommentDetail getItem(int position) {
		return myData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		CommentAdapter.ViewHolder holder = null;
		if (convertView == null) {
			// Inflated without a parent, so the item layout's root layout parameters are not
			// resolved against the list.
			convertView = mInflater.inflate(R.layout.y_comment_activity_item, null);
			holder = new CommentAdapter.ViewHolder(); 
			convertView.setTag(holder);
		} else {
			holder = (CommentAdapter.ViewHolder) convertView.getTag();
		}

		// The four views are looked up again on every call, reused rows included, and stored in
		// the holder before being filled.
		holder.commentImg   = convertView.findViewById(R.id.comment_item_photo);//图标
		holder.commentReName   = convertView.findViewById(R.id.comment_item_name);//姓名
		holder.commentReTime   = convertView.findViewById(R.id.comment_item_time);//时间
		holder.commentContent   = convertView.findViewById(R.id.comment_item_content);//内容
		ImageUtils.initImgTrans(context,myData.get(position).getHeadImgUrl(),holder.commentImg);

		String author=myData.get(position).getAuthor();
		// Empty authors and contents are set to empty text explicitly, so a reused row never keeps
		// the previous comment's name or text.
		if(StringUtils.isEmpty(author)){
			holder.commentReName.setText("");
		}else{
			holder.commentReName.setText(author);
		}

		long date=myData.get(position).getReplayDate();
		// Appending an empty string turns the timeLogic result into text whatever type it returns.
		holder.commentReTime.setText(TimeUtil.timeLogic(date)+"");

		String contents=myData.get(position).getContents();
		if(StringUtils.isEmpty(contents)){
			holder.commentContent.setText("");
		}else{
			holder.commentContent.setText(contents);
		}
		return convertView;
	}

	static class ViewHolder {
		TextView commentContent,commentReName,commentReTime;
		ImageView commentImg;
	}
}
