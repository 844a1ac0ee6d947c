/*
 * Shows seven fixed category labels as a grid of tappable search terms. A tap stores the term in
 * AppApplication.db when it is not already there, and only then asks the activity to reflsh. It
 * then opens the search results page and closes the search screen.
 */
package com.bm.hb.olife.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bm.hb.olife.AppApplication;
import com.bm.hb.olife.R;
import com.bm.hb.olife.activity.SearchActivity;
import com.bm.hb.olife.bean.SearchBean;
import com.bm.hb.olife.webview.SearchShow;

import java.util.List;

public class SearchGridAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private SearchActivity context;
	/**
	 * Positions 0 to 6 index this array directly in getCount, getItem and the tap handler.
	 */
	private String[] searchData = { "百货", "美食", "玩乐", "女装", "男装", "活动", "优惠券" };
	
	public SearchGridAdapter(SearchActivity context ) {
		this.inflater = LayoutInflater.from(context);
		this.context = context;
	}

	@Override
	public int getCount() {
		return searchData.length;
	}

	@Override
	public String getItem(int position) {
		return searchData[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		convertView = inflater.inflate(R.layout.search_grid_item, null);
		TextView search_grid_item_tv = (TextView) convertView.findViewById(R.id.search_grid_item_tv);
		search_grid_item_tv.setText(searchData[position]);
		search_grid_item_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String keyStr = searchData[position];
				// If a row with the same value already exists, nothing is saved and reflsh is
				// skipped, but the search still runs.
				List<SearchBean> data = AppApplication.db.findAllByWhere(SearchBean.class, "value = \""+keyStr+"\"");
				if(data.size() == 0){
					SearchBean bean = new SearchBean();
					bean.setValue(searchData[position]);
					AppApplication.db.save(bean);
					context.reflsh();
				}
				startActivity(searchData[position]);
			}
		});
		return convertView;
	}

	/**
	 * url actually receives the search term. It goes into the key query parameter next to the user
	 * id and is also passed as searchName. finish() removes the search screen, so Back skips it.
	 */
	public void startActivity(String url) {
		Intent intent = new Intent();
		intent.setClass(context, SearchShow.class);
		intent.putExtra("NAME", "搜索");
		intent.putExtra("URL", "http://www.shop-portal.example/hbsy/view/search/?key=" + url + "&userId="+AppApplication.getInstance().getUserId_2()+ "&#");
		intent.putExtra("searchName", url);
		context.startActivity(intent);
		context.finish();
	}
	
}
