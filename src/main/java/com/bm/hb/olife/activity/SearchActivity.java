/*
 * Search screen that keeps a local history of queries in a FinalDb table of SearchBean rows. A
 * query typed in search_et is submitted by the search button or the keyboard's search action. A
 * query not yet stored is saved and the history reloaded, then startActivity(String) opens
 * SearchShow with a search URL and closes this screen. The history grid shares beanList with
 * SearchGridsAdpter and is rebuilt in place by reflsh, and the delete icon wipes both the table
 * and the list.
 */
package com.bm.hb.olife.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.hb.olife.AppApplication;
import com.bm.hb.olife.R;
import com.bm.hb.olife.adapter.SearchGridAdapter;
import com.bm.hb.olife.adapter.SearchGridsAdpter;
import com.bm.hb.olife.base.BaseActivity;
import com.bm.hb.olife.bean.EventMsg;
import com.bm.hb.olife.bean.SearchBean;
import com.bm.hb.olife.webview.SearchShow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.tsz.afinal.FinalDb;

public class SearchActivity extends BaseActivity {

	private Button returnBtn;//返回按钮
	private EditText search_et;//搜索输入框
	private TextView search_tv;//搜索按钮
	/**
	 * The same FinalDb instance is given to SearchGridsAdpter, so both work against one store.
	 */
	private FinalDb db;
	private List<SearchBean> beanList = new ArrayList<>();
	private RecyclerView history2;
	private SearchGridsAdpter mAdapter;
	private GridView classification;
	private ImageView search_detale_img;
	@Override
	public void Reponse(EventMsg msg) {
		
	}

	@Override
	public int getLayout() {
		return R.layout.search_activity;
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		db = FinalDb.create(this);
		returnBtn = (Button) findViewById(R.id.returnBtn);
		search_et = (EditText) findViewById(R.id.search_et);
		search_tv = (TextView) findViewById(R.id.search_tv);
		classification = (GridView) findViewById(R.id.classification);
		search_detale_img = (ImageView) findViewById(R.id.search_detale_img);
		history2 = (RecyclerView) findViewById(R.id.history2);
		search_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String name = search_et.getText().toString();
				// Only the exact empty string is rejected; a query made of spaces is accepted and
				// stored.
				if("".equals(name)){
					Toast.makeText(SearchActivity.this,"请输入搜索内容",Toast.LENGTH_SHORT).show();
				}else{
					// Duplicates are checked by exact value. Single quotes are doubled so the SQL
					// literal stays intact, e.g. O'Neil is matched as 'O''Neil'.
					if(db.findAllByWhere(SearchBean.class,"value = '"+name.replace("'", "''")+"'").size()==0) {
						SearchBean bean = new SearchBean();
						bean.setValue(name);
						db.save(bean);
						reflsh();
					}
					startActivity(name);
					finish();
				}
			}
		});

		search_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Other editor actions return false so their default handling still runs.
				if(actionId == EditorInfo.IME_ACTION_SEARCH){
					String name = search_et.getText().toString();
					if("".equals(name)){
						Toast.makeText(SearchActivity.this,"请输入搜索内容",Toast.LENGTH_SHORT).show();
					}else{
						if(db.findAllByWhere(SearchBean.class,"value = '"+name.replace("'", "''")+"'").size()==0) {
							SearchBean bean = new SearchBean();
							bean.setValue(name);
							db.save(bean);
							reflsh();
						}
						startActivity(name);
					}
					return true;
				}
				return false;
			}
		});

		SearchGridAdapter adapter = new SearchGridAdapter(this);
		// History is laid out four items per row.
		GridLayoutManager manager = new GridLayoutManager(this,4);
		history2.setLayoutManager(manager);
		classification.setAdapter(adapter);
		mAdapter = new SearchGridsAdpter(this,beanList,db);
		history2.setAdapter(mAdapter);
		reflsh();
		returnBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		search_detale_img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				db.deleteAll(SearchBean.class);
				beanList.clear();
				mAdapter.notifyDataSetChanged();
			}
		});
	}

	/**
	 * Rebuilds beanList in place rather than swapping the reference, because the adapter holds
	 * this exact list; the order returned by findAll is reversed before display.
	 */
	public void reflsh(){
		beanList.clear();
		beanList.addAll(db.findAll(SearchBean.class));
		if(beanList.size()!=0) {
			Collections.reverse(beanList);
		}
		mAdapter.notifyDataSetChanged();
	}

	/**
	 * Overloads Activity.startActivity with a String parameter. The query goes into the URL as
	 * typed, userId is appended only when logged in, and the screen finishes after launching.
	 */
	public void startActivity(String name){
		Intent intent = new Intent();
		intent.setClass(this, SearchShow.class);
		intent.putExtra("NAME", "搜索");
		if (AppApplication.getInstance().isLogin()) {
			intent.putExtra("URL", "http://www.app-server.example/hbsy/view/search/?key="+name+"&userId=" + AppApplication.getInstance().getUserId_2() + "&#");
		} else {
			intent.putExtra("URL", "http://www.app-server.example/hbsy/view/search/?key="+name+"&#");
		}
		intent.putExtra("searchName",name);
		startActivity(intent);
		finish();
	}
}
