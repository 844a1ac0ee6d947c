/*
 * BaseAdapter for a grid of home menu cells, pairing each name with a drawable resource id by
 * index. The count comes from mPicture, so mName must be at least as long. getView reuses
 * convertView and keeps its views in a GridHolder stored as the view's tag.
 */
package com.bm.hb.olife.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.hb.olife.R;

public class HomeFragmentMenu extends BaseAdapter {
	
	private String[] mName;
	private int[] mPicture;
	private Context context;

	public HomeFragmentMenu(String[] mName, int[] mPicture, Context context){
		this.mName=mName;
		this.mPicture=mPicture;
		this.context=context;
	}
	
	@Override
	public int getCount() {
		return mPicture.length;//获得集合的长度
	}

	@Override
	public Object getItem(int position) {
		return mPicture[position];//返回根据当前下标获取当前对应的图片
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GridHolder holder=null;
		// A new cell is inflated and tagged only when there is no recycled view; otherwise the
		// holder is read back from the tag.
		if (convertView==null) {
			convertView=View.inflate(context, R.layout.gridview_item, null);
			holder=new GridHolder(convertView);
			convertView.setTag(holder);
		}else {
			holder=(GridHolder) convertView.getTag();
		}
		holder.tv_module.setText(mName[position]);
		// An empty name hides the text so the cell shows only its icon. Visibility is set in both
		// branches because a recycled cell may carry the other state.
		if (mName[position].equals("")){
			holder.tv_module.setVisibility(View.GONE);
		}else {
			holder.tv_module.setVisibility(View.VISIBLE);
		}
		
		holder.iv_module.setImageResource(mPicture[position]);
		return convertView;
	}
	
	class GridHolder{
		View itemView;
		TextView tv_module;//首页模块名称
		ImageView iv_module;//首页模块图标
		
		public GridHolder(View itemView){
			this.itemView=itemView;
			tv_module = (TextView) itemView.findViewById(R.id.home_gv_item_tv);
			iv_module = (ImageView) itemView.findViewById(R.id.home_gv_item_img);
		}
	}
}
