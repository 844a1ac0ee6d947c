/*
 * Shows a paged list of comments for one item and lets a logged-in user post a new one. Intent
 * extras WHERE, ID, topid and businessPartyId shape the requests. The first load runs in initView
 * unconditionally, while later loads and posting happen only when WHERE is "topic". Further pages
 * load when the list is scrolled to its last row, and loading restarts from page 1 on
 * pull-to-refresh or after a successful post. Every reply arrives in Reponse tagged COMMENT_ACTION
 * or COMMENT_ADD. The flags isHave, isLoadingMore and mIsRefreshing keep scrolling from requesting
 * pages twice or past the end, and block touches during a refresh.
 */
package com.bm.hb.olife.activity;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bm.hb.olife.AppApplication;
import com.bm.hb.olife.R;
import com.bm.hb.olife.adapter.CircleCommentAdapter;
import com.bm.hb.olife.base.BaseActivity;
import com.bm.hb.olife.bean.CircleCommentEntity;
import com.bm.hb.olife.bean.EventMsg;
import com.bm.hb.olife.response.BaseRequest;
import com.bm.hb.olife.utils.LoginUtils;
import com.bm.hb.olife.utils.UtilsModel;
import com.bm.hb.olife.view.ProgressDialog;
import com.fir.mybase.http.Params;
import com.fir.mybase.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class CircleCommentActivity extends BaseActivity {
	private Button bt_leftButton;
	private ProgressDialog mProgressDialog;
	/**
	 * COMMENT_ACTION and COMMENT_ADD are the action tags passed to doPost and matched in Reponse;
	 * content keeps the last submitted text.
	 */
	private String where, id, COMMENT_ACTION = "Quanget_comment", COMMENT_ADD = "Qanadd_comment", content;
	private EditText et_public_comment;
	private TextView head_title_tv, comment_no;
	private ListView commentList;
	private Button btn_public_comment;
	private CircleCommentAdapter myAdapter;
	/**
	 * This list is the one given to the adapter; every change to it is followed by
	 * notifyDataSetChanged.
	 */
	private List<CircleCommentEntity.DataBean> myData = new ArrayList<>();
	private int page = 1;
	private SwipeRefreshLayout swipeRefreshLayout;
	/**
	 * Stays true while the last page came back full, which allows scrolling to request the next
	 * page.
	 */
	private boolean isHave = true;
	private String businessPartyId;
	/**
	 * Sent with every load and compared with the reply size to decide isHave.
	 */
	private int pageSize = 50;
	private boolean isComment = false;
	private boolean mIsRefreshing  = false;
	private boolean isLoadingMore = false;


	@Override
	public int getLayout() {
		return R.layout.comment_activity;
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		where = getIntent().getStringExtra("WHERE");
		id = getIntent().getStringExtra("ID");
		head_title_tv = findViewById(R.id.head_title_tv);
		bt_leftButton = findViewById(R.id.bt_leftButton);
		et_public_comment = findViewById(R.id.et_public_comment);
		btn_public_comment = findViewById(R.id.btn_public_comment);
		swipeRefreshLayout = findViewById(R.id.swipeLayout);
		bt_leftButton.setVisibility(View.VISIBLE);
		comment_no = findViewById(R.id.comment_no);
		head_title_tv.setText("评论");
		commentList = findViewById(R.id.commentList);
		myAdapter = new CircleCommentAdapter(this, myData);
		commentList.setAdapter(myAdapter);
		// One dialog is created here and reused for the first load and for each post.
		mProgressDialog = new ProgressDialog(this);
		mProgressDialog.show();
		// The first load must run before any post, because businessPartyId, which the post sends,
		// is only assigned inside sendTopicCommentRequest.
		sendTopicCommentRequest();
		bt_leftButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		btn_public_comment.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Without a login, the tap opens the login flow and the typed text is kept.
				if (AppApplication.getInstance().isLogin()) {
					String toString = et_public_comment.getText().toString();
					if (StringUtils.isEmpty(toString)) {
						Toast.makeText(CircleCommentActivity.this, "请填写评论内容~", Toast.LENGTH_LONG).show();
					} else {
						content = toString;
						mProgressDialog.show();
						// The input is cleared before the request is sent; the text survives in
						// content and in the request parameters.
						et_public_comment.setText("");
						UtilsModel mUtilsModel = new UtilsModel();
						Params mParams = new Params();
						if (where.equals("topic")) {
							String topid = getIntent().getStringExtra("topid");
							// keyId comes from the topid extra, not from ID, and typeId is fixed
							// at "0".
							mParams.put("keyId", topid);
							mParams.put("businessPartyId", businessPartyId);
							mParams.put("typeId", "0");
							mParams.put("contents", toString);
							mParams.put("userId", AppApplication.getInstance().getUserId_2());
							mUtilsModel.doPost("http://www.shop-api.example/hbsy/api/businessParty/addCommentTop", mParams, COMMENT_ADD, null, CircleCommentActivity.this);
						}
					}
				} else {
					LoginUtils.doLogin(CircleCommentActivity.this);
				}
			}
		});

		swipeRefreshLayout.setColorSchemeResources(
				android.R.color.holo_blue_light, android.R.color.holo_red_light,
				android.R.color.holo_orange_light, android.R.color.holo_green_light
		);
		swipeRefreshLayout.setEnabled(true);
		swipeRefreshLayout.setOnRefreshListener(mOnRefreshListener);
		commentList.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Fires on scroll state changes while the last row is visible. With 50 rows,
				// position 49 equals count-1, so page becomes 2 and is requested, provided more
				// data is expected and no load is pending.
				if (view.getLastVisiblePosition() == (view.getCount() - 1)) {
					if (isHave && !isLoadingMore) {
						isLoadingMore = true;
						page++;
						if (where.equals("topic")) {
							sendTopicCommentRequest();
						}
					}
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

			}
		});

		commentList.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// While a refresh clears and reloads myData, touch events are consumed so the list
				// cannot scroll or trigger a load-more.
				if (mIsRefreshing) {
					return true;
				}
				return false;
			}
		});
	}

	/**
	 * Resets to page 1 and empties the list at once, so stale rows vanish before the reload reply
	 * arrives.
	 */
	private SwipeRefreshLayout.OnRefreshListener mOnRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
		@Override
		public void onRefresh() {
			mIsRefreshing = true;
			page = 1;
			myData.clear();
			myAdapter.notifyDataSetChanged();
			if (where.equals("topic")) {
				sendTopicCommentRequest();
			}
		}
	};

	@Override
	public void Reponse(EventMsg msg) {
		// Every reply, success or failure, clears the spinner and both loading flags, so further
		// loads and touches are allowed again.
		if (msg.getAction().equals(COMMENT_ACTION)) {
			mProgressDialog.dismiss();
			swipeRefreshLayout.setRefreshing(false);
			mIsRefreshing = false;
			isLoadingMore = false;
			if (msg.isSucess()) {
				try {
					CircleCommentEntity circleCommentEntity = gson.fromJson(msg.getMsg(), CircleCommentEntity.class);
					if (circleCommentEntity.getCode().equals("0")) {
						// A full page of 50 keeps isHave true; 12 rows set it false and stop
						// further scroll loads.
						if (circleCommentEntity.getData().size() < pageSize) {
							isHave = false;
						} else {
							isHave = true;
						}
						// Page 1 replaces the list and later pages append to it.
						if (page == 1) {
							myData.clear();
						}
						myData.addAll(circleCommentEntity.getData());
						myAdapter.notifyDataSetChanged();
						// Swaps the list for the empty-state text when there are no comments at
						// all.
						if (myData.size() == 0) {
							comment_no.setVisibility(View.VISIBLE);
							commentList.setVisibility(View.GONE);
						} else {
							comment_no.setVisibility(View.GONE);
							commentList.setVisibility(View.VISIBLE);
						}
					} else {
						Toast.makeText(this, circleCommentEntity.getMessage(), Toast.LENGTH_LONG).show();
					}
				} catch (Exception e) {
					// If the reply does not parse as a comment list, it is re-read as a bare
					// response; code "0" then counts as "no comments yet".
					BaseRequest baseRequest = gson.fromJson(msg.getMsg(), BaseRequest.class);
					if (baseRequest.getCode().equals("0")) {
						Toast.makeText(this, "还没有评论", Toast.LENGTH_LONG).show();
					} else {
						Toast.makeText(this, "数据有误！！！", Toast.LENGTH_LONG).show();
					}
				}

			} else {
				Toast.makeText(this, msg.getMsg(), Toast.LENGTH_LONG).show();
			}
		}
		// A successful post sets isComment and reloads from page 1, so the new comment appears in
		// place of the old pages.
		if (msg.getAction().equals(COMMENT_ADD)) {
			this.mProgressDialog.dismiss();
			mIsRefreshing = false;
			if (msg.isSucess()) {
				BaseRequest response = gson.fromJson(msg.getMsg(), BaseRequest.class);
				if (response.getCode().equals("0")) {
					this.isComment = true;
					page = 1;
					myData.clear();
					myAdapter.notifyDataSetChanged();
					if (where.equals("topic")) {
						sendTopicCommentRequest();
					}
					Toast.makeText(this, response.getMessage(), Toast.LENGTH_LONG).show();
				} else {
					Toast.makeText(this, response.getMessage(), Toast.LENGTH_LONG).show();
				}
			} else {
				Toast.makeText(this, msg.getMsg(), Toast.LENGTH_LONG).show();
			}
		}
	}

	public void sendTopicCommentRequest() {
		UtilsModel mUtilsModel = new UtilsModel();
		Params mParams = new Params();
		// Re-read from the intent on every load, which keeps the value ready for the next post.
		businessPartyId = getIntent().getStringExtra("businessPartyId");
		mParams.put("key_id", id);
		mParams.put("pageIndex", "" + page);
		mParams.put("pageSize", "" + pageSize);
		mUtilsModel.doPost("http://www.shop-api.example/hbsy/api/businessParty/commentDetailed", mParams, COMMENT_ACTION, null, CircleCommentActivity.this);
	}

	/**
	 * Compares the visible extent plus the scroll offset with the total range. For example, extent
	 * 800 plus offset 1200 against range 2000 returns true. A null view returns false.
	 */
	protected boolean isSlideToBottom(RecyclerView recyclerView) {
		if (recyclerView == null) return false;
		if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset()
				>= recyclerView.computeVerticalScrollRange())
			return true;
		return false;
	}
}
