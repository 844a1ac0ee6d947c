/*
 * Shows a paged list of comments for one item and lets a logged-in user post a new comment. The
 * "WHERE" intent extra chooses which list endpoint and which post endpoint are used, and "ID" is
 * the key sent with both. Each list request sends the current page and pageSize and is answered in
 * Reponse under the COMMENT_ACTION tag, which replaces or extends myData. Each post is answered
 * under one of the add tags, whose handlers reset to page 1 and reload the list. Swipe-to-refresh,
 * scrolling to the last row and both back paths all read the shared where, page, isHave and
 * isComment fields.
 */
package com.bm.hb.olife.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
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
import com.bm.hb.olife.adapter.CommentForSayAdapter;
import com.bm.hb.olife.base.BaseActivity;
import com.bm.hb.olife.bean.EventMsg;
import com.bm.hb.olife.response.BaseRequest;
import com.bm.hb.olife.response.CommentForSay;
import com.bm.hb.olife.response.CommentSay;
import com.bm.hb.olife.utils.LoginUtils;
import com.bm.hb.olife.utils.ToastUtil;
import com.bm.hb.olife.utils.UtilsModel;
import com.bm.hb.olife.view.ProgressDialog;
import com.fir.mybase.http.Params;
import com.fir.mybase.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论界面
 */
public class CommentActivityForSay extends BaseActivity {
	private ListView commentList;
	private TextView head_title_tv;
	private Button bt_leftButton;
	private CommentForSayAdapter myAdapter;
	private EditText et_public_comment;
	private Button btn_public_comment;
	private TextView comment_no;
	/**
	 * Read once in initView and never reassigned afterwards; every branch in this class compares
	 * it against string literals to pick endpoints and reply handling.
	 */
	private String where;
	private String id;
	/**
	 * Network replies come back through Reponse, which routes them by matching msg.getAction()
	 * against these tag strings.
	 */
	private String COMMENT_ACTION = "get_comment";
	private String COMMENT_ADD = "add_comment";
	/** 表态评论 */
	private String COMMENT_ADD_SAY = "comment_add_say";
	/** 当下评论 */
	private String COMMENT_ADD_NOW = "comment_add_now";
	/**
	 * Tag for posts made in the new_say_comment, "3" and "4" modes; its reply handler reloads the
	 * list through sendNewSayCommentRequest.
	 */
	private String COMMENT_ADD_LIVE = "comment_add_live";
	/**
	 * Rows shown so far; a page-1 list reply replaces them, later pages are appended.
	 */
	private List<CommentSay> myData = new ArrayList<CommentSay>();
	/**
	 * 1-based page index sent as pageIndex; the scroll listener increments it, while refresh and
	 * successful posts reset it to 1.
	 */
	private int page = 1;
	/**
	 * Set from the size of each list reply: a full page of 50 rows leaves it true, and 37 rows
	 * sets it false, which stops the scroll listener from requesting further pages.
	 */
	private boolean isHave = true;
	private int pageSize = 50;
	/**
	 * Set true only after a post succeeds in the say, now or topic reply handlers; both back paths
	 * return result code 1 only when it is true.
	 */
	private boolean isComment = false;
	/**
	 * Text of the last posted comment, handed back to the caller through the result bundle.
	 */
	private String content;
	/**
	 * Filled only inside sendTopicCommentRequest; in the topic and "1" modes initView calls that
	 * method first, so the value is present before any post that sends it.
	 */
	private String businessPartyId;
	private ProgressDialog mProgressDialog;

	private SwipeRefreshLayout swipeRefreshLayout;

	/**
	 * True while a swipe refresh is running; the touch listener swallows list touches while it is
	 * set, and the list and post reply handlers clear it.
	 */
	private boolean mIsRefreshing = false;

	@Override
	public int getLayout() {
		return R.layout.comment_activity;
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		where = this.getIntent().getStringExtra("WHERE");
		id = this.getIntent().getStringExtra("ID");
		head_title_tv = (TextView) findViewById(R.id.head_title_tv);
		bt_leftButton = (Button) findViewById(R.id.bt_leftButton);
		et_public_comment = (EditText) findViewById(R.id.et_public_comment);
		btn_public_comment = (Button) findViewById(R.id.btn_public_comment);
		swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeLayout);
		
		bt_leftButton.setVisibility(View.VISIBLE);
		comment_no = (TextView) findViewById(R.id.comment_no);
		head_title_tv.setText("评论");

		commentList = (ListView) findViewById(R.id.commentList);
		commentList.setAdapter(myAdapter);

		// The dialog shown here is dismissed when the first list reply reaches Reponse.
		mProgressDialog = new ProgressDialog(this);
		mProgressDialog.show();
		// Initial load: "1" loads like topic and "3"/"4" load like new_say_comment; any other
		// value sends no request.
		if (where.equals("say_comment")) {
			sendSayCommentRequest();
		} else if (where.equals("now_comment")) {
			sendNowCommentRequest();
		} else if (where.equals("new_say_comment")) {
			sendNewSayCommentRequest();
		} else if (where.equals("reply_say_comment")) {
			sendNewRepklyCommentRequest();
		} else if (where.equals("topic")) {
			sendTopicCommentRequest();
		} else if(where.equals("1")){
			sendTopicCommentRequest();
		}else if(where.equals("3")||where.equals("4")){
			sendNewSayCommentRequest();

		}

		// In the say_comment and now_comment modes, after a successful post, the result code 1
		// bundle carries id, the last content and a fixed nickname back to the calling screen.
		bt_leftButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if ((where.equals("say_comment") || where.equals("now_comment")) && isComment) {
					Intent intent = new Intent();
					intent.setClass(CommentActivityForSay.this, CommentActivityForSay.class);
					Bundle bundle = new Bundle();
					bundle.putString("id", id);
					bundle.putString("content", content);
					bundle.putString("nikeName", "demo_user");
					intent.putExtras(bundle);
					setResult(1, intent);
				}
				finish();
			}
		});

		btn_public_comment.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				//判断是否登录：
				if (AppApplication.getInstance().isLogin()) {
					String text = et_public_comment.getText().toString();
					// Empty input only shows a toast; nothing is sent and the dialog stays hidden.
					if (StringUtils.isEmpty(text)) {
						Toast.makeText(CommentActivityForSay.this, "请填写评论内容~", Toast.LENGTH_LONG).show();
					} else {
						// The text is kept in content before the input box is cleared, so the back
						// paths can still return it.
						content = text;
						mProgressDialog.show();
						et_public_comment.setText("");
						UtilsModel model = new UtilsModel();
						Params params = new Params();
						// Topic posts use the "topid" intent extra as keyId instead of id and send
						// typeId "0"; this stands as a separate if, but "topic" matches none of
						// the later branches, so one tap sends one post.
						if (where.equals("topic")) {
							params.put("keyId", getIntent().getStringExtra("topid"));
							params.put("businessPartyId", businessPartyId);
							params.put("typeId", "0");
							params.put("contents", text);
							params.put("userId", AppApplication.getInstance().getUserId_2());
							model.doPost("http://www.commentsvc.example/hbsy/api/businessParty/addCommentTop", params, COMMENT_ADD, null, CommentActivityForSay.this);
						}

						// The say and now modes post identical fields to the same endpoint; only
						// the reply tag differs, which selects the handler in Reponse.
						if (where.equals("say_comment")) {
							params.put("content", text);
							params.put("keyId", id);
							params.put("user_id", AppApplication.getInstance().getUserId_2());
							model.doPost("http://www.commentsvc.example/hbsy/api/otopic/onLivingComment", params, COMMENT_ADD_SAY, null, CommentActivityForSay.this);
						} else if (where.equals("now_comment")) {
							params.put("content", text);
							params.put("keyId", id);
							params.put("user_id", AppApplication.getInstance().getUserId_2());
							model.doPost("http://www.commentsvc.example/hbsy/api/otopic/onLivingComment", params, COMMENT_ADD_NOW, null, CommentActivityForSay.this);
						} else if (where.equals("new_say_comment")) {

							// new_say_comment sends "contents" and "userId" while "3"/"4" send
							// "content" and "user_id"; both add iscomment "1".
							params.put("contents", text);
							params.put("keyId", id);
							params.put("iscomment", "1");
							params.put("userId", AppApplication.getInstance().getUserId_2());
							model.doPost("http://www.commentsvc.example/hbsy/api/otopic/new/onLivingComment", params, COMMENT_ADD_LIVE, null, CommentActivityForSay.this);

						} else if(where.equals("3")||where.equals("4")){
							params.put("content", text);
							params.put("keyId", id);
							params.put("iscomment", "1");
							params.put("user_id", AppApplication.getInstance().getUserId_2());
							model.doPost("http://www.commentsvc.example/hbsy/api/otopic/new/onLivingComment", params, COMMENT_ADD_LIVE, null, CommentActivityForSay.this);
						}else if(where.equals("1")){
							// Mode "1" keys the post by topicId taken from id, unlike topic mode,
							// and uses the COMMENT_ADD tag.
							params.put("topicId", id);
							params.put("businessPartyId", businessPartyId);
							params.put("contents", text);
							params.put("userId", AppApplication.getInstance().getUserId_2());
							model.doPost("http://www.commentsvc.example/hbsy/api/businessParty/addCommentTop", params, COMMENT_ADD, null, CommentActivityForSay.this);
						}
					}
				} else {
					//跳转至登录页面:
					LoginUtils.doLogin(CommentActivityForSay.this);

				}


			}
		});
		swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
				android.R.color.holo_red_light, android.R.color.holo_orange_light,
				android.R.color.holo_green_light);

		// Refresh work happens in mOnRefreshListener.
		swipeRefreshLayout.setEnabled(true);
		swipeRefreshLayout.setOnRefreshListener(mOnRefreshListener);

		// When scrolling stops with the last row visible and isHave is true, the page is advanced
		// before the request, so the reply is appended rather than replacing the list. Only the
		// topic, say, now and new_say modes page this way.
		commentList.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (view.getLastVisiblePosition() == view.getCount() - 1 && isHave) {
					page++;
					if (where.equals("topic")) {
						sendTopicCommentRequest();
					} else if (where.equals("say_comment")) {
						sendSayCommentRequest();
					} else if (where.equals("now_comment")) {
						sendNowCommentRequest();
					} else if (where.equals("new_say_comment")) {
						sendNewSayCommentRequest();
					}
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

			}
		});
		// Returning true consumes the touch, so the list ignores input while myData is being
		// cleared and reloaded.
		commentList.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// 当ListView刷新的时候，屏蔽掉ListView的touch事件
				if (mIsRefreshing) {
					return true;
				}
				return false;
			}
		});

	}

	@Override
	public void Reponse(EventMsg msg) {
		// For any list reply, the dialog, the refresh spinner and mIsRefreshing are reset first,
		// whatever the outcome.
		if (msg.getAction().equals(COMMENT_ACTION)) {
			mProgressDialog.dismiss();
			swipeRefreshLayout.setRefreshing(false);
			mIsRefreshing = false;
			if (msg.isSucess()) {
				try {

					// Code "0" marks success; a reply with any other code shows its raw body in a
					// toast.
					CommentForSay myComment = gson.fromJson(msg.getMsg(), CommentForSay.class);
					if (myComment.getCode().equals("0")) {
						if (myComment.getData().size() < pageSize) {
							isHave = false;
						} else {
							isHave = true;
						}
						// Page 1 replaces earlier rows; later pages are added after them.
						if (page == 1) {
							myData.clear();
						}
						myData.addAll(myComment.getData());
						myAdapter.notifyDataSetChanged();
						// An empty result hides the list and shows the comment_no placeholder
						// instead.
						if (myData.size() == 0) {
							comment_no.setVisibility(View.VISIBLE);
							commentList.setVisibility(View.GONE);
						} else {
							comment_no.setVisibility(View.GONE);
							commentList.setVisibility(View.VISIBLE);
						}
					} else {
						Toast.makeText(CommentActivityForSay.this, msg.getMsg(), Toast.LENGTH_LONG).show();
					}

				} catch (Exception e) {
					// When the body does not parse as CommentForSay, it is parsed again as
					// BaseRequest; code "0" then means there are no comments yet.
					BaseRequest baseRequest = gson.fromJson(msg.getMsg(), BaseRequest.class);
					if (baseRequest.getCode().equals("0")) {
						Toast.makeText(CommentActivityForSay.this, "还没有评论", Toast.LENGTH_LONG).show();
					} else {
						Toast.makeText(CommentActivityForSay.this, "数据有误！！！", Toast.LENGTH_LONG).show();
					}
				}
			} else {
				Toast.makeText(CommentActivityForSay.this, msg.getMsg(), Toast.LENGTH_LONG).show();
			}
		}


		if (msg.getAction().equals(COMMENT_ADD)) {
			// Reply to posts from the topic and "1" modes: on code "0" it resets to page 1, clears
			// the rows, reloads the topic list and shows the server message.
			mProgressDialog.dismiss();
			mIsRefreshing = false;
			if (msg.isSucess()) {
				BaseRequest baseRequest = gson.fromJson(msg.getMsg(), BaseRequest.class);
				if (baseRequest.getCode().equals("0")) {
					isComment = true;
					page = 1;
					myData.clear();
					myAdapter.notifyDataSetChanged();
					if (where.equals("topic") || where.equals("1")) {
						sendTopicCommentRequest();
					} else if (where.equals("say_comment")) {
						sendSayCommentRequest();
					} else if (where.equals("now_comment")) {
						sendNowCommentRequest();
					}
					Toast.makeText(CommentActivityForSay.this, baseRequest.getMessage(), Toast.LENGTH_LONG).show();

				} else {
					Toast.makeText(CommentActivityForSay.this, baseRequest.getMessage(), Toast.LENGTH_LONG).show();
				}
			} else {
				Toast.makeText(CommentActivityForSay.this, msg.getMsg(), Toast.LENGTH_LONG).show();
			}

		}


		/**
		 * 表态评论
		 */
		if (msg.getAction().equals(COMMENT_ADD_SAY)) {
			// Reply to say_comment posts; a transport failure shows nothing here, while a nonzero
			// code shows the server message briefly.
			mProgressDialog.dismiss();
			mIsRefreshing = false;
			if (msg.isSucess()) {
				BaseRequest baseRequest = gson.fromJson(msg.getMsg(), BaseRequest.class);
				if (baseRequest.getCode().equals("0")) {
					isComment = true;
					page = 1;
					myData.clear();
					myAdapter.notifyDataSetChanged();
					if (where.equals("topic")) {
						sendTopicCommentRequest();
					} else if (where.equals("say_comment")) {
						sendSayCommentRequest();
					} else if (where.equals("now_comment")) {
						sendNowCommentRequest();
					}
				} else {
					Toast.makeText(CommentActivityForSay.this, baseRequest.getMessage(), Toast.LENGTH_SHORT).show();
				}
			}

		}
		/**
		 * 当下评论
		 */
		if (msg.getAction().equals(COMMENT_ADD_NOW)) {
			// Reply to now_comment posts, handled the same way as say posts.
			mProgressDialog.dismiss();
			mIsRefreshing = false;
			if (msg.isSucess()) {
				BaseRequest baseRequest = gson.fromJson(msg.getMsg(), BaseRequest.class);
				if (baseRequest.getCode().equals("0")) {
					isComment = true;
					page = 1;
					myData.clear();
					myAdapter.notifyDataSetChanged();
					if (where.equals("topic")) {
						sendTopicCommentRequest();
					} else if (where.equals("say_comment")) {
						sendSayCommentRequest();
					} else if (where.equals("now_comment")) {
						sendNowCommentRequest();
					}
				} else {
					Toast.makeText(CommentActivityForSay.this, baseRequest.getMessage(), Toast.LENGTH_SHORT).show();
				}
			}

		}

		if (msg.getAction().equals(COMMENT_ADD_LIVE)) {

			// On success the server message is shown and page 1 is reloaded, and the dialog stays
			// up until that list reply dismisses it. isComment is not set here.
			if (msg.isSucess()) {
				ToastUtil.show(this,gson.fromJson(msg.getMsg(), BaseRequest.class).getMessage(),Toast.LENGTH_LONG);

				page = 1;
				sendNewSayCommentRequest();
			} else {
				mProgressDialog.dismiss();
				Toast.makeText(CommentActivityForSay.this, msg.getMsg(), Toast.LENGTH_LONG).show();
			}

		}
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Mirrors the back button's result logic; super.onKeyDown still handles the key
		// afterwards.
		if (keyCode == event.KEYCODE_BACK && (where.equals("say_comment") || where.equals("now_comment")) && isComment) {
			Intent intent = new Intent();
			intent.setClass(CommentActivityForSay.this, CommentActivityForSay.class);
			Bundle bundle = new Bundle();
			bundle.putString("id", id);
			bundle.putString("content", content);
			bundle.putString("nikeName", "demo_user");
			intent.putExtras(bundle);
			setResult(1, intent);
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 有关话题的评论
	 */
	public void sendTopicCommentRequest() {
		UtilsModel model = new UtilsModel();
		Params params = new Params();
		// Read from the intent on every call, so the topic post fields always use the latest
		// value.
		businessPartyId = this.getIntent().getStringExtra("businessPartyId");
		// Numbers are sent as strings, e.g. page 2 becomes pageIndex "2" with pageSize "50".
		params.put("key_id", id);
		params.put("pageIndex", page + "");
		params.put("pageSize", pageSize + "");
		model.doPost("http://www.commentsvc.example/hbsy/api/businessParty/commentDetailed", params, COMMENT_ACTION, null, this);
	}

	/**
	 * 关于表态详情的评论详情：
	 */
	public void sendSayCommentRequest() {
		UtilsModel model = new UtilsModel();
		Params params = new Params();
		params.put("key_id", id);
		params.put("pageIndex", page + "");
		params.put("pageSize", pageSize + "");
		model.doPost("http://www.commentsvc.example/hbsy/api/otopic/commentDetailed", params, COMMENT_ACTION, null, this);
	}

	public void sendNewSayCommentRequest() {
		UtilsModel model = new UtilsModel();
		Params params = new Params();
		params.put("key_id", id);
		params.put("pageIndex", page + "");
		params.put("pageSize", pageSize + "");
		model.doPost("http://www.commentsvc.example/hbsy/api/otopic/new/commentDetailed", params, COMMENT_ACTION, null, this);
	}

	/**
	 * 回复详情
	 */
	public void sendNewRepklyCommentRequest() {
		UtilsModel model = new UtilsModel();
		Params params = new Params();
		// Reply details are keyed by "dialogue" rather than key_id.
		params.put("dialogue", id);
		params.put("pageIndex", page + "");
		params.put("pageSize", pageSize + "");
		model.doPost("http://www.commentsvc.example/hbsy/api/otopic/new/replayDetailed", params, COMMENT_ACTION, null, this);

	}

	public void sendNowCommentRequest() {
		UtilsModel model = new UtilsModel();
		Params params = new Params();
		params.put("key_id", id);
		params.put("pageIndex", page + "");
		params.put("pageSize", pageSize + "");
		// Now mode requests the same endpoint and fields as sendSayCommentRequest.
		model.doPost("http://www.commentsvc.example/hbsy/api/otopic/commentDetailed", params, COMMENT_ACTION, null, this);
	}

	/**
	 * 是否滑到底
	 */
	protected boolean isSlideToBottom(RecyclerView mRecyclerView) {
		if (mRecyclerView == null) return false;
		// Bottom test: extent plus offset reaching the range, e.g. 800 + 1200 >= 2000, returns
		// true.
		if (mRecyclerView.computeVerticalScrollExtent() + mRecyclerView.computeVerticalScrollOffset() >= mRecyclerView.computeVerticalScrollRange())
			return true;
		return false;
	}


	/**
	 * A refresh clears the rows and reloads page 1 for the current mode; unlike scroll paging it
	 * also covers "1", "3", "4" and reply_say_comment.
	 */
	private SwipeRefreshLayout.OnRefreshListener mOnRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
		@Override
		public void onRefresh() {
			mIsRefreshing = true;
			page = 1;
			myData.clear();
			myAdapter.notifyDataSetChanged();
			if (where.equals("topic") || where.equals("1")) {
				sendTopicCommentRequest();
			} else if (where.equals("say_comment")) {
				sendSayCommentRequest();
			} else if (where.equals("now_comment")) {
				sendNowCommentRequest();
			} else if (where.equals("new_say_comment") || where.equals("3") || where.equals("4")) {
				sendNewSayCommentRequest();
			} else if (where.equals("reply_say_comment")) {
				sendNewRepklyCommentRequest();
			}
		}
	};


	/**
	 * Response shape whose data field wraps a SayTwo holding a list of SayCommentDe rows.
	 */
	public class SayComment extends BaseRequest {
		public SayTwo data;

		public SayTwo getData() {
			return data;
		}

		public void setData(SayTwo data) {
			this.data = data;
		}
	}

	public class SayTwo {
		private List<SayCommentDe> commentList;

		public List<SayCommentDe> getCommentList() {
			return commentList;
		}

		public void setCommentList(List<SayCommentDe> commentList) {
			this.commentList = commentList;
		}
	}

	/**
	 * Holds separate CONTENT and content fields with their own accessors; setting one does not
	 * change the other. createDate is kept as a long.
	 */
	public class SayCommentDe {
		private long createDate;
		private String saveFileName;
		private String picPath;
		private String CONTENT;
		private String content;

		public String getPicPath() {
			return picPath;
		}

		public String getCONTENT() {
			return CONTENT;
		}

		public void setCONTENT(String CONTENT) {
			this.CONTENT = CONTENT;
		}

		public void setPicPath(String picPath) {
			this.picPath = picPath;
		}

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public long getCreateDate() {
			return createDate;
		}

		public void setCreateDate(long createDate) {
			this.createDate = createDate;
		}

		public String getSaveFileName() {

			return saveFileName;
		}

		public void setSaveFileName(String saveFileName) {
			this.saveFileName = saveFileName;
		}
	}
}
