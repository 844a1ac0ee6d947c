/*
 * Lists and posts comments for one item, whose kind comes from the "WHERE" intent extra ("topic",
 * "say_comment", "now_comment", "live") and whose key comes from "ID". initView wires the views,
 * shows the progress dialog, fires the first page request, and hooks up the send button,
 * swipe-to-refresh and scroll-to-end paging. All four list requests are tagged COMMENT_ACTION, so
 * Reponse handles every page result in one branch, appending to myData, the list the adapter also
 * holds. Each post kind uses its own action tag; when the server returns code "0", Reponse clears
 * the list, resets page to 1 and reloads, and for topic and live it also posts an EventBus message
 * built from intent extras. The flags isLoading, isHave, mIsRefreshing and isComment coordinate
 * paging, touch blocking and the result returned on back.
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bm.hb.olife.AppApplication;
import com.bm.hb.olife.R;
import com.bm.hb.olife.adapter.YCommenAdapter;
import com.bm.hb.olife.base.BaseActivity;
import com.bm.hb.olife.bean.EventMsg;
import com.bm.hb.olife.response.BaseRequest;
import com.bm.hb.olife.response.CommentDetail;
import com.bm.hb.olife.response.CommentResponse;
import com.bm.hb.olife.utils.LoginUtils;
import com.bm.hb.olife.utils.UtilsModel;
import com.bm.hb.olife.view.ProgressDialog;
import com.fir.mybase.http.Params;
import com.fir.mybase.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class YCommenActivity extends BaseActivity {
    private SwipeRefreshLayout swipeRefreshLayout;
    private TextView head_title_tv;
    private Button bt_leftButton;
    private ListView commentList;
    private RelativeLayout comment_none;
    private ProgressDialog mProgressDialog;
    private EditText et_public_comment;
    private Button btn_public_comment;
    /**
     * Action tags are passed to doPost and come back as EventMsg.getAction(), which Reponse uses
     * to pick a branch; list fetches of every kind share COMMENT_ACTION.
     */
    private String COMMENT_ACTION = "get_comment";//获取评论详情列表
    private String COMMENT_ADD = "add_comment";//添加评论
    private String COMMENT_ADD_SAY = "comment_add_say";//说说评论回复
    private String COMMENT_ADD_NOW = "comment_add_now";//现在评论回复
    private String COMMENT_ADD_LIVE = "comment_add_live";

    /**
     * Every dispatch calls where.equals(...), so the "WHERE" extra must be present or initView
     * throws on its first comparison.
     */
    private String where;
    private YCommenAdapter myAdapter;
    /**
     * The adapter holds this same list object, so it is only cleared and appended in place and
     * followed by notifyDataSetChanged, never reassigned.
     */
    private List<CommentDetail> myData = new ArrayList<>();
    /**
     * One-based index sent as pageIndex; scrolling to the end adds one, while refreshing and
     * successful posts reset it to 1.
     */
    private int page = 1;
    /**
     * True while the last page came back full; with pageSize 50, a page of 50 allows another fetch
     * and a page of 23 stops paging.
     */
    private boolean isHave = true;
    /**
     * Starts true so the scroll listener cannot request page 2 before the first response arrives;
     * Reponse clears it for COMMENT_ACTION results.
     */
    private boolean isLoading = true;
    private int pageSize = 50;
    private String id;
    /**
     * Copy of the last submitted text, returned to the caller in the result bundle because the
     * input field is cleared on send.
     */
    private String content;
    /**
     * Set only after a post succeeds; back navigation returns a result only when it is true.
     */
    private boolean isComment = false;
    /**
     * Filled from the intent inside sendTopicCommentRequest and sendPlayCommentRequest, so it has
     * a value only after one of them has run; the topic post sends it.
     */
    private String businessPartyId;

    //内部类解析

    public class SayComment extends BaseRequest {
        public CommentActivity.SayTwo data;

        public CommentActivity.SayTwo getData() {
            return data;
        }

        public void setData(CommentActivity.SayTwo data) {
            this.data = data;
        }

    }

    /**
     * CONTENT and content are distinct fields, so a mapper that binds by field name keeps upper-
     * and lower-case keys apart.
     */
    public class SayCommentDe {
        private String CONTENT;
        private String content;
        private String picPath;
        private long createDate;
        private String saveFileName;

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

    public class SayTwo {
        /**
         * Elements are CommentActivity.SayCommentDe, not the nested SayCommentDe above.
         */
        private List<CommentActivity.SayCommentDe> commentList;

        public List<CommentActivity.SayCommentDe> getCommentList() {
            return commentList;
        }

        public void setCommentList(List<CommentActivity.SayCommentDe> commentList) {
            this.commentList = commentList;
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        where = getIntent().getStringExtra("WHERE");
        // The extras are read first because every request method and both click handlers use id
        // and where.
        id = getIntent().getStringExtra("ID");
        head_title_tv = (TextView) findViewById(R.id.head_title_tv);
        bt_leftButton = (Button) findViewById(R.id.bt_leftButton);
        et_public_comment= (EditText) findViewById(R.id.et_public_comment);
        btn_public_comment= (Button) findViewById(R.id.btn_public_comment);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeLayout);
        bt_leftButton.setVisibility(View.VISIBLE);
        head_title_tv.setText("评论");
        commentList = (ListView) findViewById(R.id.commentList);
        comment_none = (RelativeLayout) findViewById(R.id.comment_none);
        myAdapter = new YCommenAdapter(this, myData);
        commentList.setAdapter(myAdapter);
        mProgressDialog = new ProgressDialog(this);
        // Shown before the first request; Reponse dismisses it when any handled action comes back.
        mProgressDialog.show();
        // The "activity" kind has an empty branch here and in the scroll listener, and no branch
        // in the refresh listener.
        if (where.equals("topic")){
            sendTopicCommentRequest();
        } else if (where.equals("activity")) {
        } else if (where.equals("say_comment")) {
            sendSayCommentRequest();
        } else if (where.equals("now_comment")) {
            sendNowCommentRequest();
        } else if (where.equals("live")){
            sendPlayCommentRequest();
        }

        bt_leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors onKeyDown: the result code 1 carries id and content back to the caller
                // only for the two kinds that post via onLivingComment, and only after a
                // successful post.
                if ((where.equals("say_comment")||where.equals("now_comment"))&&isComment) {
                    Intent intent = new Intent();
                    intent.setClass(YCommenActivity.this, CommentActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("id", id);
                    bundle.putString("content", content);
                    bundle.putString("nikeName", "demo_user");
                    intent.putExtras(bundle);
                    YCommenActivity.this.setResult(1, intent);
                }
                finish();
            }
        });

        btn_public_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A logged-out user is sent to login and the typed text stays in the field.
                if (AppApplication.getInstance().isLogin()){
                    String commentStr = et_public_comment.getText().toString();
                    if (StringUtils.isEmpty(commentStr)){
                        Toast.makeText(YCommenActivity.this,"请填写评论内容~",Toast.LENGTH_LONG).show();
                    } else {
                        content = commentStr;
                        mProgressDialog.show();
                        // The field is emptied as soon as the request is sent, before any
                        // response; content keeps the text for the result bundle.
                        et_public_comment.setText("");
                        UtilsModel model = new UtilsModel();
                        Params params = new Params();
                        // Each kind posts to its own endpoint with its own key names (topicId,
                        // keyId or videoLiveId; contents or content; userId or user_id).
                        // say_comment and now_comment share an endpoint but use different action
                        // tags.
                        if (where.equals("topic")){
                            params.put("topicId",id);
                            params.put("businessPartyId",businessPartyId);
                            params.put("contents",commentStr);
                            params.put("userId", AppApplication.getInstance().getUserId_2());
                            model.doPost("http://www.app-server.example/hbsy/api/businessParty/addCommentTop",params,COMMENT_ADD,null,
                                    YCommenActivity.this);
                        } else if (where.equals("say_comment")){
                            params.put("content",commentStr);
                            params.put("keyId",id);
                            params.put("user_id",AppApplication.getInstance().getUserId_2());
                            model.doPost("http://www.app-server.example/hbsy/api/otopic/onLivingComment",params,COMMENT_ADD_SAY,null,YCommenActivity.this);
                        } else if (where.equals("now_comment")){
                            params.put("content",commentStr);
                            params.put("keyId",id);
                            params.put("user_id",AppApplication.getInstance().getUserId_2());
                            model.doPost("http://www.app-server.example/hbsy/api/otopic/onLivingComment",params,COMMENT_ADD_NOW,null,YCommenActivity.this);
                        } else if (where.equals("live")){
                            params.put("contents",commentStr);
                            params.put("videoLiveId",id);
                            params.put("userId", AppApplication.getInstance().getUserId_2());
                            model.doPost("http://www.app-server.example/hbsy/api/oLife/videolive/addComment",params,COMMENT_ADD_LIVE,null,YCommenActivity.this);
                        }
                    }
                } else {
                    LoginUtils.doLogin(YCommenActivity.this);
                }

            }
        });

        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light, android.R.color.holo_green_light);
        swipeRefreshLayout.setEnabled(true);

        swipeRefreshLayout.setOnRefreshListener(mOnRefreshListener);
        commentList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                // Fires on any scroll-state change while the final row is visible; with 50 rows
                // that means getLastVisiblePosition() is 49.
                if (absListView.getLastVisiblePosition() == absListView.getCount() - 1) {
                    // isLoading prevents a second page request while one is in flight, and isHave
                    // stops requests after a short page.
                    if (isHave && !isLoading) {
                        isLoading = true;
                        page += 1;
                        if (where.equals("topic")){
                            sendTopicCommentRequest();
                        } else if (where.equals("activity")) {

                        } else if (where.equals("say_comment")) {
                            sendSayCommentRequest();
                        } else if (where.equals("now_comment")) {
                            sendNowCommentRequest();
                        } else if (where.equals("live")) {
                            sendPlayCommentRequest();
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
            }
        });

        commentList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Consuming the touch makes the list ignore taps and scrolls while a refresh is
                // running; Reponse clears mIsRefreshing.
                if (mIsRefreshing) {
                    return true;
                }
                return false;
            }
        });
    }

    private boolean mIsRefreshing = false;

    /**
     * Refresh clears myData without notifying the adapter; the adapter sees the change when
     * Reponse calls notifyDataSetChanged after the first page returns.
     */
    private SwipeRefreshLayout.OnRefreshListener mOnRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            mIsRefreshing = true;
            page = 1;
            myData.clear();
            if (where.equals("topic")){
                sendTopicCommentRequest();
            } else if (where.equals("say_comment")) {
                sendSayCommentRequest();
            } else if (where.equals("now_comment")) {
                sendNowCommentRequest();
            } else if (where.equals("live")) {
                sendPlayCommentRequest();
            }
        }
    };

    @Override
    public void Reponse(EventMsg message) {
        if (message.getAction().equals(COMMENT_ACTION)) {
            // Loading and refresh state are reset before the success check, so a failed fetch
            // still re-enables paging and stops the spinner.
            mProgressDialog.dismiss();
            isLoading = false;
            swipeRefreshLayout.setRefreshing(false);
            mIsRefreshing = false;
            if (message.isSucess()) {
                try {
                    CommentResponse comment = gson.fromJson(message.getMsg(), CommentResponse.class);
                    if (comment.getCode().equals("0")) {
                        // The full-page test drives isHave; a short page means no further page is
                        // requested.
                        if (comment.getData().size() < pageSize) {
                            isHave = false;
                        } else {
                            isHave = true;
                        }
                        // The placeholder appears only when page 1 is empty; an empty later page
                        // leaves the existing rows visible.
                        if (comment.getData().size() == 0 && page == 1) {
                            commentList.setVisibility(View.GONE);
                            comment_none.setVisibility(View.VISIBLE);
                        } else {
                            commentList.setVisibility(View.VISIBLE);
                            comment_none.setVisibility(View.GONE);
                        }
                        myData.addAll(comment.getData());
                        myAdapter.notifyDataSetChanged();
                    } else {
                        // A non-zero code shows the raw response body, not a parsed message.
                        Toast.makeText(this, message.getMsg(), Toast.LENGTH_LONG).show();
                    }

                } catch (Exception e) {
                    // Any exception in the try block, such as data missing or not matching the
                    // list type, falls back to parsing the body as BaseRequest; code "0" there
                    // means the call succeeded with no comments.
                    BaseRequest baseRequest = gson.fromJson(message.getMsg(), BaseRequest.class);
                    if (baseRequest.getCode().equals("0")) {
                        Toast.makeText(this, "还没有评论", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(this, "数据有误！！！", Toast.LENGTH_LONG).show();
                    }
                }

            } else {
                Toast.makeText(this, message.getMsg(), Toast.LENGTH_LONG).show();
            }
        }

        if (message.getAction().equals(COMMENT_ADD)) {
            // Unlike the fetch branch, this branch leaves isLoading unchanged; the reload it
            // triggers clears it when its result arrives.
            mProgressDialog.dismiss();
            mIsRefreshing = false;
            if (message.isSucess()){
                BaseRequest baseRequest = gson.fromJson(message.getMsg(),BaseRequest.class);
                if (baseRequest.getCode().equals("0")){
                    // Marks that a comment was added, so back navigation returns the new content
                    // to the caller.
                    isComment = true;
                    myData.clear();
                    page = 1;
                    if (where.equals("topic")){
                        //在圈子距离评论后，通知列表改变
                        EventMsg ms = new EventMsg();
                        ms.setSucess(true);
                        ms.setAction("list_for_cricle_cpmment");
                        // Integer.valueOf throws if the "location" extra is missing or not
                        // numeric, so topic callers must supply it.
                        ms.setLocation(Integer.valueOf(getIntent().getStringExtra("location")));
                        EventBus.getDefault().post(ms);

                        // myData was cleared and page reset just above, so the reload starts from
                        // page 1 with the new comment included.
                        sendTopicCommentRequest();
                    } else if (where.equals("say_comment")){
                        sendSayCommentRequest();
                    } else if (where.equals("now_comment")){
                        sendNowCommentRequest();
                    }
                } else {
                    Toast.makeText(this,baseRequest.getMessage(),Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(this,message.getMsg(),Toast.LENGTH_LONG).show();
            }
        }

        //说说评论接口
        if (message.getAction().equals(COMMENT_ADD_SAY)) {
            mProgressDialog.dismiss();
            mIsRefreshing = false;
            if (message.isSucess()){
                BaseRequest baseRequest = gson.fromJson(message.getMsg(),BaseRequest.class);
                if (baseRequest.getCode().equals("0")){
                    isComment = true;
                    myData.clear();
                    page = 1;
                    if (where.equals("topic")){
                        sendTopicCommentRequest();
                    } else if (where.equals("say_comment")){
                        sendSayCommentRequest();
                    } else if (where.equals("now_comment")){
                        sendNowCommentRequest();
                    }
                } else {
                    Toast.makeText(this,baseRequest.getMessage(),Toast.LENGTH_SHORT).show();
                }
            }
        }

        // Identical handling for now_comment posts; only the action tag differs from
        // COMMENT_ADD_SAY.
        if (message.getAction().equals(COMMENT_ADD_NOW)) {
            mProgressDialog.dismiss();
            mIsRefreshing = false;
            if (message.isSucess()){
                BaseRequest baseRequest = gson.fromJson(message.getMsg(),BaseRequest.class);
                if (baseRequest.getCode().equals("0")){
                    isComment = true;
                    myData.clear();
                    page = 1;
                    if (where.equals("topic")){
                        sendTopicCommentRequest();
                    } else if (where.equals("say_comment")){
                        sendSayCommentRequest();
                    } else if (where.equals("now_comment")){
                        sendNowCommentRequest();
                    }
                } else {
                    Toast.makeText(this,baseRequest.getMessage(),Toast.LENGTH_SHORT).show();
                }
            }
        }

        // mIsRefreshing is cleared here only when the transport succeeds, unlike the other post
        // branches.
        if (message.getAction().equals(COMMENT_ADD_LIVE)){
            mProgressDialog.dismiss();
            if (message.isSucess()){
                mIsRefreshing = false;
                BaseRequest baseRequest = gson.fromJson(message.getMsg(),BaseRequest.class);
                if (baseRequest.getCode().equals("0")){
                    String from = getIntent().getStringExtra("value");
                    String location = getIntent().getStringExtra("location");
                    EventMsg ms = new EventMsg();
                    ms.setSucess(true);
                    // The action name is built from the "value" extra, so a value of "home"
                    // produces "reflsh_data_for_live_home".
                    ms.setAction("reflsh_data_for_live_"+from);
                    ms.setMsg("成功");
                    // As in the topic branch, the "location" extra must parse as an integer.
                    ms.setLocation(Integer.valueOf(location));
                    EventBus.getDefault().post(ms);
                    isComment = true;
                    myData.clear();
                    page = 1;
                    sendPlayCommentRequest();
                } else {
                    Toast.makeText(this,baseRequest.getMessage(),Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ((where.equals("say_comment")||where.equals("now_comment"))&&isComment) {
                Intent intent = new Intent();
                intent.setClass(YCommenActivity.this, CommentActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("id", id);
                bundle.putString("content", content);
                bundle.putString("nikeName", "demo_user");
                intent.putExtras(bundle);
                setResult(1, intent);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int getLayout() {
        return R.layout.comment_activity;
    }

    //圈子列表评论详情
    public void sendTopicCommentRequest(){
        UtilsModel model = new UtilsModel();
        Params params = new Params();
        businessPartyId = getIntent().getStringExtra("businessPartyId");
        params.put("topicId",id);
        // Page numbers are sent as strings built by concatenation, for example "1" and "50".
        params.put("pageIndex", "" + page);
        params.put("pageSize", "" + pageSize);
        model.doPost("http://www.app-server.example/hbsy/api/businessParty/pageTopicComment",params,COMMENT_ACTION,null,this);
    }

    /**
     * Same paging parameters as the topic request, keyed by videoLiveId; it also caches
     * businessPartyId although only the topic post sends it.
     */
    public void sendPlayCommentRequest() {
        UtilsModel model = new UtilsModel();
        Params params = new Params();
        businessPartyId = getIntent().getStringExtra("businessPartyId");
        params.put("videoLiveId",id);
        params.put("pageIndex", "" + page);
        params.put("pageSize", "" + pageSize);
        model.doPost("http://www.app-server.example/hbsy/api/oLife/videolive/pageVideoLiveComment",params,COMMENT_ACTION,null,this);
    }

    /**
     * say_comment and now_comment send identical list requests keyed by key_id; the two kinds
     * differ only in their post action tags.
     */
    public void sendSayCommentRequest() {
        UtilsModel model = new UtilsModel();
        Params params = new Params();
        params.put("key_id", id);
        params.put("pageIndex", "" + page);
        params.put("pageSize", "" + pageSize);
        model.doPost("http://www.app-server.example/hbsy/api/otopic/commentDetailed", params, COMMENT_ACTION, null, this);
    }

    /**
     * Kept separate from sendSayCommentRequest, although its parameters and endpoint are currently
     * the same.
     */
    public void sendNowCommentRequest() {
        UtilsModel model = new UtilsModel();
        Params params = new Params();
        params.put("key_id", id);
        params.put("pageIndex", "" + page);
        params.put("pageSize", "" + pageSize);
        model.doPost("http://www.app-server.example/hbsy/api/otopic/commentDetailed", params, COMMENT_ACTION, null, this);
    }
}
