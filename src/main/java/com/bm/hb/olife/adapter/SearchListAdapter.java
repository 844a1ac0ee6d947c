/*
 * Lists stored search terms in a list view. Tapping the final row, whichever entry the caller
 * placed last, clears both the database table and the list.
 */
package com.bm.hb.olife.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bm.hb.olife.R;
import com.bm.hb.olife.bean.SearchBean;

import java.util.List;

import net.tsz.afinal.FinalDb;

public class SearchListAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<SearchBean> beanList;
	private FinalDb db;

	public SearchListAdapter(Context context, List<SearchBean> data, FinalDb db) {
		this.inflater = LayoutInflater.from(context);
		this.beanList = data;
		this.db = db;
	}

	@Override
	public int getCount() {
		return beanList.size();
	}

	@Override
	public SearchBean getItem(int position) {
		return beanList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated on every call, so the gray color and listener of the final row
		// never stick to other rows while scrolling.
		convertView = inflater.inflate(R.layout.search_list_item, null);
		TextView search_list_item_tv = (TextView) convertView
				.findViewById(R.id.search_list_item_tv);
		search_list_item_tv.setText(beanList.get(position).getValue());
		// the last row acts as the "clear history" entry
		if (position == beanList.size() - 1) {
			search_list_item_tv.setTextColor(Color.GRAY);
			search_list_item_tv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Deletes every SearchBean row, then empties the shared list in place, which
					// clears the caller's list too, and redraws. Afterwards getCount is 0 and no
					// rows remain.
					db.deleteAll(SearchBean.class);
					beanList.clear();
					notifyDataSetChanged();
				}
			});
		}
		return convertView;
	}

}
