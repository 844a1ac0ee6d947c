/*
 * Shows a paged list of comments for one item, whose id comes from the launching intent, and lets
 * a logged-in user post a new comment. Each list load goes through sendSayCommentRequest, which
 * posts the current page and page size. Replies arrive in Reponse and are routed by the action
 * string that was passed to doPost. Reaching the last row asks for the next page while more may
 * exist. A pull-to-refresh or a successful post clears the list and reloads from page one. The
 * flags isLoading, isHave and mIsRefreshing are shared by the listeners and Reponse to gate
 * requests and touches.
 */
package com.bm.hb.olife.activity;

import android.os.Bundle;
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
import com.bm.hb.olife.adapter.CommentForSayAdapter;
import com.bm.hb.olife.base.BaseActivity;
import com.bm.hb.olife.bean.EventMsg;
import com.bm.hb.olife.response.BaseRequest;
import com.bm.hb.olife.response.CommentEntity;
import com.bm.hb.olife.utils.LoginUtils;
import com.bm.hb.olife.utils.ToastUtil;
import com.bm.hb.olife.utils.UtilsModel;
import com.bm.hb.olife.view.ProgressDialog;
import com.fir.mybase.http.Params;
import com.fir.mybase.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class CommentActivity extends BaseActivity {

    private TextView head_title_tv;
    private Button bt_leftButton;
    private String where;
    private String id;
    /**
     * Action tag passed to doPost for list loads; Reponse compares msg.getAction() against it to
     * pick the reply handling.
     */
    private String COMMENT_ACTION = "get_comment";
    private List<CommentEntity.DataBean> myData = new ArrayList<>();
    private CommentForSayAdapter myAdapter;
    private ListView commentList;
    private RelativeLayout comment_none;
    /**
     * One-based page index sent as pageIndex. It is reset to 1 on refresh or after a post, and
     * incremented when the list is scrolled to its end.
     */
    private int page = 1;
    /**
     * Whether another page may exist. It goes false when a page returns fewer than pageSize rows,
     * for example 37 of 50, which stops further paging.
     */
    private boolean isHave = true;
    private int pageSize = 50;
    private EditText et_public_comment;
    private Button btn_public_comment;
    private String content;
    private String businessPartyId;
    private String COMMENT_ADD_SAY = "comment_add_say";
    private boolean isComment = false;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * True from the start of a pull-to-refresh until the list reply arrives; the touch listener
     * uses it to block list touches in between.
     */
    private boolean mIsRefreshing = false;
    /**
     * Set before each list request and cleared in Reponse, so repeated scroll-end events do not
     * send another page request while one is outstanding.
     */
    private boolean isLoading = false;
    private ProgressDialog mProgressDialog;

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
        head_title_tv.setText("评论");
        commentList = findViewById(R.id.commentList);
        comment_none = findViewById(R.id.comment_none);
        myAdapter = new CommentForSayAdapter(CommentActivity.this, myData);
        commentList.setAdapter(myAdapter);
        mProgressDialog = new ProgressDialog(this);
        // The dialog stays up until Reponse dismisses it on the list reply.
        mProgressDialog.show();
        sendSayCommentRequest();
        bt_leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });
        btn_public_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Posting needs a logged-in user; otherwise LoginUtils.doLogin is called and
                // nothing is sent.
                if (AppApplication.getInstance().isLogin()) {

                    String comment = et_public_comment.getText().toString();
                    if (StringUtils.isEmpty(comment)) {

                        Toast.makeText(CommentActivity.this, "请填写评论内容~", Toast.LENGTH_LONG).show();
                    } else {

                        content = comment;
                        mProgressDialog.show();
                        // The field is cleared right after its text is captured, so the same text
                        // is not sent again by a second tap.
                        et_public_comment.setText("");
                        UtilsModel utilsModel = new UtilsModel();
                        Params params = new Params();
                        params.put("content", comment);
                        params.put("keyId", id);
                        params.put("user_id", AppApplication.getInstance().getUserId_2());
                        params.put("iscomment",  "1");
                        // The reply comes back to Reponse under COMMENT_ADD_SAY.
                        utilsModel.doPost("http://www.comments-app.example/hbsy/api/otopic/new/onLivingComment", params, COMMENT_ADD_SAY, null, CommentActivity.this);
                    }
                } else {

                    LoginUtils.doLogin(CommentActivity.this);
                }
            }
        });
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light);
        swipeRefreshLayout.setEnabled(true);
        swipeRefreshLayout.setOnRefreshListener(mOnRefreshListener);
        commentList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // This runs on any scroll-state change where the last row is visible and no load
                // is running. With 50 rows loaded, a last visible position of 49 equals count
                // minus 1, which triggers page 2.
                if (!isLoading && view.getCount() > 0 && view.getLastVisiblePosition() == view.getCount() - 1) {


                    if (isHave) {
                        page++;
                        sendSayCommentRequest();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        // Swallow touches on the list while a refresh is running
        commentList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mIsRefreshing) {
                    return true;
                }
                return false;
            }
        });
    }


    @Override
    public void Reponse(EventMsg msg) {


        // The flags and the spinner are reset before the success check, so paging and touches
        // resume even after a failed load.
        if (msg.getAction().equals(COMMENT_ACTION)) {
            isLoading = false;
            mProgressDialog.dismiss();
            swipeRefreshLayout.setRefreshing(false);
            mIsRefreshing = false;
            if (msg.isSucess()) {
                try {
                    CommentEntity commentEntity = gson.fromJson(msg.getMsg(), CommentEntity.class);


                    // Only code "0" counts as success; any other code shows the raw response text
                    // in a toast.
                    if(commentEntity.getCode().equals("0")){
                        if (commentEntity.getData().size() < pageSize) {
                            isHave = false;
                        } else {
                            isHave = true;
                        }
                        // The empty-state view appears only when the first page is empty; an empty
                        // later page leaves the already loaded rows visible.
                        if (commentEntity.getData().size() == 0 && page == 1) {
                            commentList.setVisibility(View.GONE);
                            comment_none.setVisibility(View.VISIBLE);
                        } else {
                            commentList.setVisibility(View.VISIBLE);
                            comment_none.setVisibility(View.GONE);
                        }
                        // Rows are appended. A reload from page one must clear myData first, as
                        // the refresh listener and the post handler both do.
                        myData.addAll(commentEntity.getData());
                        myAdapter.notifyDataSetChanged();
                    }else{
                        Toast.makeText(CommentActivity.this,msg.getMsg(),Toast.LENGTH_LONG).show();
                    }

                } catch (Exception e) {
                    // If parsing as CommentEntity throws, the same text is parsed again as
                    // BaseRequest, and code "0" is then reported as having no comments yet.
                    BaseRequest baseEntity = gson.fromJson(msg.getMsg(), BaseRequest.class);
                    if (baseEntity.getCode().equals("0")) {
                        Toast.makeText(CommentActivity.this, "还没有评论", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(CommentActivity.this, "数据有误！！！", Toast.LENGTH_LONG).show();
                    }
                }
            } else {
                Toast.makeText(CommentActivity.this, msg.getMsg(), Toast.LENGTH_LONG).show();
            }
        }

        if (msg.getAction().equals(COMMENT_ADD_SAY)) {
            // On a failed post the dialog is dismissed here. On success it stays up until the
            // reload's list reply dismisses it.
            if (!msg.isSucess()) {
                mProgressDialog.dismiss();
                Toast.makeText(CommentActivity.this, msg.getMsg(), Toast.LENGTH_LONG).show();
                return;
            }

            BaseRequest    baseRequest = gson.fromJson(msg.getMsg(), BaseRequest.class);
            ToastUtil.show(this, baseRequest.getMessage(), Toast.LENGTH_LONG);
            // After a successful post the list restarts from page one, so the new comment is shown
            // in the order the server returns.
            page = 1;
            myData.clear();
            myAdapter.notifyDataSetChanged();
            sendSayCommentRequest();

        }

    }

    /**
     * Marks a load as running and posts key_id, pageIndex and pageSize as strings. It leaves
     * myData untouched, so each caller decides whether the result is appended or replaces a
     * cleared list.
     */
    public void sendSayCommentRequest() {
        isLoading = true;
        UtilsModel utilsModel = new UtilsModel();
        Params params = new Params();
        params.put("key_id", id);
        params.put("pageIndex", page + "");
        params.put("pageSize", pageSize + "");
        utilsModel.doPost("http://www.comments-app.example/hbsy/api/otopic/new/commentDetailed", params, COMMENT_ACTION, null, CommentActivity.this);


    }

    private SwipeRefreshLayout.OnRefreshListener mOnRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Setting this flag first makes the list ignore touches until the reply arrives. The
            // clear and notify empty the visible list before page one is fetched.
            mIsRefreshing = true;
            page = 1;
            myData.clear();
            myAdapter.notifyDataSetChanged();
            sendSayCommentRequest();
        }
    };


    /**
     * Subclass of BaseRequest that adds a data field holding a SayTwo payload.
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


    /**
     * Payload that wraps the list of individual comment entries.
     */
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
     * One comment entry. content and CONTENT are separate fields with their own accessors and are
     * not kept in sync.
     */
    public class SayCommentDe {
        private String picPath;
        private String content;
        private long createDate;
        private String saveFileName;
        private String CONTENT;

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
