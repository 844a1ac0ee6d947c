/*
 * Supplies the rows of a plain text menu list from a string array and marks one chosen row with a
 * check image. The chosen index, whether marks show and an optional icon are set through setters,
 * and they apply on the next getView call.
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

public class XpopListAdatper extends BaseAdapter {
	private Context context;
	private String[] strs;
	/**
	 * Defaults to 0, so while showCheck stays true the first row is marked until setSelectIndex is
	 * called.
	 */
	private int SelectIndex;
	private  boolean showCheck = true;
	private int CheckIcon ;
	public XpopListAdatper(Context context,String[] strs){
		this.context=context;
		this.strs=strs;
	
	}
	
	public void  setSelectIndex(int i){
		SelectIndex=i;
	}
	
	public void setShowCheck(boolean showCheck){
		this.showCheck = showCheck ;
	}
	public void setCheckIcon(int resource){
		CheckIcon = resource ;
	}

	@Override
	public int getCount() {
		return strs.length;
	}

	@Override
	public Object getItem(int position) {
		return strs[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		convertView = LayoutInflater.from(context).inflate(
				R.layout.menu_list_item, parent, false);
		TextView tv = (TextView) convertView
				.findViewById(R.id.tv_menu_item);
		tv.setText(strs[position]);
		// Each call inflates a fresh row, so rows that fail this test keep the layout's own state
		// for the check image.
		if (showCheck && SelectIndex == position) {
			ImageView iv = (ImageView) convertView
					.findViewById(R.id.iv_menu_select);
			iv.setVisibility(View.VISIBLE);
			// A zero resource keeps whatever image the layout declares.
			if (CheckIcon != 0)
				iv.setImageResource(CheckIcon);
		}
		return convertView;
	}

}
