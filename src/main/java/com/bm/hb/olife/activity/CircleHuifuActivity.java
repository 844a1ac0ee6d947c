/*
 * Shows a paged thread of replies for the item whose id arrives as the "ID" extra, and lets a
 * logged-in user post a reply to it. sendNowCommentRequest posts the current page and pageSize.
 * Reponse receives the result under the "HuireplayDetailed" action, replacing the list on page 1
 * and appending to it otherwise. Pull-to-refresh, scrolling to the last row and a successful post
 * all go back through sendNowCommentRequest, and they share page, isHave, isLoading and
 * mIsRefreshing. Tapping an item in the adapter retargets the next reply by changing comment_id
 * and Dialogue.
 */
package com.bm.hb.olife.activity;

import android.content.Intent;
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
import com.bm.hb.olife.adapter.CircleHuifuAdapter;
import com.bm.hb.olife.base.BaseActivity;
import com.bm.hb.olife.bean.CircleHuifuEntity;
import com.bm.hb.olife.bean.EventMsg;
import com.bm.hb.olife.response.BaseRequest;
import com.bm.hb.olife.utils.LoginUtils;
import com.bm.hb.olife.utils.ToastUtil;
import com.bm.hb.olife.utils.UtilsModel;
import com.bm.hb.olife.view.ProgressDialog;
import com.fir.mybase.http.Params;
import com.fir.mybase.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论的activity
 */
public class CircleHuifuActivity extends BaseActivity {

    private TextView head_title_tv;
    private Button bt_leftButton;
    private EditText et_public_comment;
    private Button btn_public_comment;
    private CircleHuifuAdapter myAdapter;
    /**
     * Backing list handed to myAdapter; it is cleared and refilled in place rather than replaced,
     * and each change is followed by notifyDataSetChanged.
     */
    private List<CircleHuifuEntity.DataBean> myData = new ArrayList<>();
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * 1-based page index sent as pageIndex; reset to 1 by pull-to-refresh and after a post,
     * incremented by scrolling to the bottom.
     */
    private int page = 1;
    /**
     * Set false once a page returns fewer than pageSize rows, which stops the scroll listener from
     * requesting more; e.g. 7 rows with pageSize 10 ends paging.
     */
    private boolean isHave = true;           // 是否还有数据
    /**
     * Blocks a second next-page request while one is in flight; cleared by every
     * "HuireplayDetailed" response, success or failure.
     */
    private boolean isLoading = false;       // 是否正在加载下一页
    private int pageSize = 10;               // 每页多少条数据
    private ProgressDialog mProgressDialog;
    private boolean isComment = false;         // 是否在评论中
    private ListView commentList;
    /**
     * Thread id sent as the dialogue parameter of the list request; unlike comment_id it never
     * changes after initView.
     */
    private String id;
    private TextView comment_no;
    /**
     * keyId of the next posted reply; starts as the "ID" extra and is replaced by the topid of
     * whichever item the user taps.
     */
    private String comment_id;
    /**
     * Creator of the reply being answered, compared with the current user id to block replies to
     * oneself; filled from the first loaded item if nothing has been tapped yet.
     */
    private String Dialogue;
    private String businessPartyId;
    private String content;

    @Override
    public int getLayout() {
        return R.layout.comment_activity;
    }

    @Override
    public void initView(Bundle bundle) {
        Intent intent = this.getIntent();
        id = intent.getStringExtra("ID");


        /// 初始化view
        head_title_tv = (TextView) this.findViewById(R.id.head_title_tv);
        bt_leftButton = (Button) this.findViewById(R.id.bt_leftButton);
        et_public_comment = (EditText) this.findViewById(R.id.et_public_comment);
        btn_public_comment = (Button) this.findViewById(R.id.btn_public_comment);
        swipeRefreshLayout = (SwipeRefreshLayout) this.findViewById(R.id.swipeLayout);

        bt_leftButton.setVisibility(View.VISIBLE);
        comment_no = (TextView) findViewById(R.id.comment_no);
        head_title_tv.setText("回复");

        /// 设置listview
        commentList = (ListView) findViewById(R.id.commentList);

        myAdapter = new CircleHuifuAdapter(this, myData);
        commentList.setAdapter(myAdapter);
        mProgressDialog = new ProgressDialog(this);
        // This dialog stays open until the first list response dismisses it.
        mProgressDialog.show();
        comment_id = getIntent().getStringExtra("ID");

        bt_leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();

            }
        });
        // 发布评论
        btn_public_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppApplication.isLogin()) {
                    // Dialogue is still null before the first page loads and before any tap, in
                    // which case the self-reply check is skipped.
                    if (Dialogue != null && Dialogue.equals(AppApplication.getInstance().getUserId_2())) {
                        ToastUtil.show(CircleHuifuActivity.this, "不能回复自己哦", Toast.LENGTH_LONG);
                    } else {
                        String requestsContent = et_public_comment.getText().toString();
                    /*消息输入校验*/
                        if (StringUtils.isEmpty(requestsContent)) {
                            Toast.makeText(CircleHuifuActivity.this, "请填写评论内容~", Toast.LENGTH_LONG).show();
                            return;
                        }
                        // The text is saved to content and the input box is emptied before the
                        // request is sent.
                        content = requestsContent;
                        mProgressDialog.show();
                        et_public_comment.setText("");
                        UtilsModel utilsModel = new UtilsModel();
                        Params params = new Params();
                        // businessPartyId, topicId and dialogue come straight from the launching
                        // intent, while keyId follows the tapped item through comment_id.
                        params.put("typeId", "1");
                        params.put("businessPartyId", getIntent().getStringExtra("businessPartyId"));
                        params.put("contents", requestsContent);
                        params.put("topicId", getIntent().getStringExtra("topid"));
                        params.put("dialogue", getIntent().getStringExtra("Dialogue"));
                        params.put("keyId", comment_id);
                        params.put("userId", AppApplication.getInstance().getUserId_2());
                        // The server's answer comes back in Reponse under the "HuiaddCommentTop"
                        // action.
                        utilsModel.doPost("http://www.service.example/hbsy/api/businessParty/addCommentTop", params, "HuiaddCommentTop", null, CircleHuifuActivity.this);
                    }
                } else {
                    LoginUtils.doLogin(CircleHuifuActivity.this);
                }
            }
        });


        // 下拉刷新设置
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light);
        swipeRefreshLayout.setEnabled(true);
        // mOnRefreshListener is set by a field initializer, so it already exists when initView
        // runs even though it is declared further down.
        swipeRefreshLayout.setOnRefreshListener(mOnRefreshListener);
        commentList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // This runs on every scroll-state change, so a list resting at the bottom would
                // fire repeatedly; the isHave and isLoading checks allow only one next-page
                // request at a time.
                if (view.getLastVisiblePosition() == view.getCount() - 1) {      // 滑动到底部，加载下一页
                    if (isHave && !isLoading) {
                        isLoading = true;
                        // page is advanced before the request, and because page is then above 1
                        // the response appends instead of replacing.
                        page++;
                        sendNowCommentRequest();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        commentList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Consumes touches while a pull refresh runs, so the list cannot be scrolled or
                // tapped until the list response clears mIsRefreshing.
                if (mIsRefreshing)
                    return true;
                return false;
            }
        });
        // Initial load of page 1.
        sendNowCommentRequest();
        myAdapter.setsubClickListener(new CircleHuifuAdapter.SubClickListener() {
            @Override
            public void OntopicClickListener(String name, String topid, String dialogue) {
                // Switches the reply target to the tapped item, and the hint shows the name of the
                // person being answered.
                et_public_comment.setHint("回复：" + name);
                comment_id = topid;
                Dialogue = dialogue;
            }
        });
    }

    @Override
    public void Reponse(EventMsg msg) {
        // The spinner and the paging flags are reset before success is checked, so a failed
        // request does not leave refresh or paging locked.
        if (msg.getAction().equals("HuireplayDetailed")) {
            mProgressDialog.dismiss();
            swipeRefreshLayout.setRefreshing(false);             // 下拉刷新结束
            mIsRefreshing = false;
            isLoading = false;
            if (msg.isSucess()) {
                try {
                    CircleHuifuEntity entity = gson.fromJson(msg.getMsg(), CircleHuifuEntity.class);
                    if (entity.getCode().equals("0")) {            // 说明请求成功
                        // Example: with pageSize 10, a page of exactly 10 rows keeps isHave true,
                        // so one more request is still allowed even if that page was the last.
                        if (entity.getData().size() < pageSize) {
                            isHave = false;
                        } else {
                            isHave = true;
                        }
                        if (page == 1)
                            myData.clear();                        // 第一页则清空，否则不清空
                        myData.addAll(entity.getData());
                        // Filled only when no item has been tapped, so a reload does not overwrite
                        // a reply target the user chose.
                        if (Dialogue == null && !myData.isEmpty())
                            Dialogue = myData.get(0).getCreator();
                        myAdapter.notifyDataSetChanged();                               // 刷新数据
                        // Shows the empty-state text instead of the list when no rows are loaded.
                        if (myData.size() == 0) {
                            comment_no.setVisibility(View.VISIBLE);
                            commentList.setVisibility(View.GONE);
                        } else {
                            comment_no.setVisibility(View.GONE);
                            commentList.setVisibility(View.VISIBLE);
                        }
                    } else {
                        Toast.makeText(this, msg.getMsg(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    // Reached when the body does not fit CircleHuifuEntity or a field read throws,
                    // for example when data is null. Parsing the body as BaseRequest separates an
                    // empty thread (code "0") from other errors.
                    BaseRequest baseRequest = gson.fromJson(msg.getMsg(), BaseRequest.class);
                    if (baseRequest.getCode().equals("0")) {
                        Toast.makeText(this, "还没有评论", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(this, "数据有误！！！", Toast.LENGTH_LONG).show();
                    }

                }
            } else {
                Toast.makeText(this, msg.getMsg(), Toast.LENGTH_LONG).show();                     // 请求网络错误
            }
        }
        // Checked apart from the list action. On success the list reloads from page 1, and the
        // progress dialog stays open until the list response dismisses it.
        if (msg.getAction().equals("HuiaddCommentTop")) {
            if (msg.isSucess()) {
                BaseRequest baseRequest1 = gson.fromJson(msg.getMsg(), BaseRequest.class);
                ToastUtil.show(this, baseRequest1.getMessage(), Toast.LENGTH_LONG);
                page = 1;
                sendNowCommentRequest();                                    // 刷新数据
            } else {
                mProgressDialog.dismiss();
                Toast.makeText(this, msg.getMsg(), Toast.LENGTH_LONG).show();
            }
        }
    }




    private SwipeRefreshLayout.OnRefreshListener mOnRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {

        @Override
        public void onRefresh() {
            mIsRefreshing = true;
            page = 1;
            sendNowCommentRequest();
        }

    };

    /**
     * Set by pull-to-refresh and cleared in the list response; read by the list's touch listener.
     */
    private boolean mIsRefreshing = false;

    /**
     * 用来判断是否划到底部
     *
     * @param recyclerView
     * @return
     */
    protected boolean isSlideToBottom(RecyclerView recyclerView) {
        // A null view counts as not at the bottom.
        if (recyclerView == null) return false;
        // True once the visible extent plus the scroll offset reaches the full range; e.g. extent
        // 400, offset 600 and range 1000 give true.
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset()
                >= recyclerView.computeVerticalScrollRange())
            return true;
        return false;
    }

    /**
     * 发起评论请求
     */
    public void sendNowCommentRequest() {
        UtilsModel utilsModel = new UtilsModel();
        Params params = new Params();

        // Requests the current page and pageSize for thread id; the reply arrives in Reponse as
        // "HuireplayDetailed".
        params.put("dialogue", id);
        params.put("pageIndex", "" + page);
        params.put("pageSize", "" + pageSize);
        utilsModel.doPost("http://www.service.example/hbsy/api/businessParty/replayDetailed", params, "HuireplayDetailed", null, this);
    }
}
