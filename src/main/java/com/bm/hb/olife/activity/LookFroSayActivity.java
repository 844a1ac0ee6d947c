/*
 * Shows the replies under one dialogue, identified by the ID intent extra, as a paged list, and
 * lets a logged-in user post a reply to one of its participants. sendNowCommentRequest posts the
 * current page and size. Reponse either replaces the list (page 1) or appends to it, updates
 * isHave and clears the loading and refreshing flags. Pull-to-refresh and a successful reply both
 * reset page to 1 and reload, while reaching the bottom of the list loads the next page. The reply
 * target, comment_id, comes from the first loaded item's creator or from a click on an item in the
 * adapter.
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
import com.bm.hb.olife.adapter.LookForSayAdapter;
import com.bm.hb.olife.base.BaseActivity;
import com.bm.hb.olife.bean.EventMsg;
import com.bm.hb.olife.bean.LookForSayEntity;
import com.bm.hb.olife.response.BaseRequest;
import com.bm.hb.olife.utils.LoginUtils;
import com.bm.hb.olife.utils.ToastUtil;
import com.bm.hb.olife.utils.UtilsModel;
import com.bm.hb.olife.view.ProgressDialog;
import com.fir.mybase.http.Params;
import com.fir.mybase.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class LookFroSayActivity extends BaseActivity {
    private String id;
    private ListView commentList;
    //消息列表
    private List<LookForSayEntity.DataBean> myData=new ArrayList<>();
    private LookForSayAdapter myAdapter;


    private SwipeRefreshLayout swipeRefreshLayout;
    private Button bt_leftButton;
    private EditText et_public_comment;
    private String Dialogue;
    private Button btn_public_comment;
    private TextView head_title_tv;
    private String content;
    private ProgressDialog mProgressDialog;
    private TextView comment_no;
    /**
     * 1-based page index sent as pageIndex. It is incremented before a bottom load and reset to 1
     * on refresh or after posting.
     */
    private int page=1;
    /**
     * isHave turns false once a page returns fewer than pageSize items. isLoading is true from
     * sending a request until its response arrives. Together they gate bottom loads.
     */
    private boolean isHave = true;
    private boolean isLoading = false;
    private int pageSize = 10;
    /**
     * User id of the person a reply goes to. Posting is refused while it is null or equals the
     * current user's id.
     */
    private String comment_id;
    private String businessPartyId;
    private boolean isComment = false;
    private String where;

    @Override
    public int getLayout() {
        return R.layout.comment_activity;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        id = getIntent().getStringExtra("ID");
        head_title_tv = (TextView) findViewById(R.id.head_title_tv);
        bt_leftButton = (Button)findViewById(R.id.bt_leftButton);
        et_public_comment = (EditText) findViewById(R.id.et_public_comment);
        btn_public_comment = (Button) findViewById(R.id.btn_public_comment);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeLayout);
        bt_leftButton.setVisibility(View.VISIBLE);
        comment_no = (TextView) findViewById(R.id.comment_no);
        head_title_tv.setText("回复");
        commentList = (ListView) findViewById(R.id.commentList);
        myAdapter=new LookForSayAdapter(this,myData);
        commentList.setAdapter(myAdapter);
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.show();
        where = getIntent().getStringExtra("where");
        bt_leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btn_public_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppApplication.getInstance().isLogin()){
                    // There is no reply target yet, e.g. before the first page has loaded or when
                    // it was empty, so the click does nothing.
                    if (comment_id == null) {
                        return;
                    }
                    if (comment_id.equals(AppApplication.getInstance().getUserId_2())){
                        ToastUtil.show(LookFroSayActivity.this,"不能回复自己哦",1);

                    }else {
                        String trim = et_public_comment.getText().toString();
                        if (StringUtils.isEmpty(trim)){

                            Toast.makeText(LookFroSayActivity.this,"请填写评论内容~",Toast.LENGTH_LONG).show();
                        }else {
                            content = trim;
                            mProgressDialog.show();
                            // The input is cleared as soon as the request is sent; the text stays
                            // in content.
                            et_public_comment.setText("");
                            UtilsModel utilsModel=new UtilsModel();
                            Params params=new Params();
                            params.put("content",trim);
                            params.put("keyId",comment_id);
                            params.put("user_id", AppApplication.getInstance().getUserId_2());
                            params.put("replayPerson","");
                            // Sent with the dialogue id so the reply attaches to this thread; the
                            // response arrives under onLivingComments.
                            params.put("iscomment","2");
                            params.put("dialogue",id);
                            utilsModel.doPost("http://www.server.example/hbsy/api/otopic/new/onLivingComment",params,"onLivingComments",null,LookFroSayActivity.this);
                        }
                    }
                }else {
                    LoginUtils.doLogin(LookFroSayActivity.this);
                }

            }
        });
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light);
        swipeRefreshLayout.setEnabled(true);
        swipeRefreshLayout.setOnRefreshListener(mOnRefreshListener);//刷新
        //滚动监听
        commentList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // 判断是否滚动到底部
                if (view.getLastVisiblePosition() == view.getCount()-1) {
                    if (isHave && !isLoading){
                        page++;
                        sendNowCommentRequest();
                    }

                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        //防止下拉刷新和上拉加載同時進行
        commentList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Consuming touches during a pull-to-refresh keeps the list from also triggering a
                // bottom load just after page has been reset to 1.
                if (mIsRefreshing){
                    return true;
                }
                return false;
            }
        });
        sendNowCommentRequest();
        myAdapter.setsubClickListener(new LookForSayAdapter.SubClickListener() {
            @Override
            public void OntopicClickListener(String s, String creator) {
                // Clicking an item in the adapter retargets the reply: the hint shows the passed
                // text, and comment_id becomes that creator's id.
                et_public_comment.setHint("回复："+s);
                comment_id=creator;
            }
        });
    }

    @Override
    public void Reponse(EventMsg eventMsg) {
        if (eventMsg.getAction().equals("newreplayDetailed")) {
            mProgressDialog.dismiss();
            // Flags are cleared before parsing, so a failed or unparsable response does not leave
            // the list locked against further loads or refreshes.
            swipeRefreshLayout.setRefreshing(false);
            mIsRefreshing = false;
            isLoading = false;
            if (eventMsg.isSucess()){
            try {
                    LookForSayEntity lookForSayEntity = gson.fromJson(eventMsg.getMsg(), LookForSayEntity.class);

                if (lookForSayEntity.getCode().equals("0")) {


                        // A short page marks the end: e.g. 7 items with pageSize 10 sets isHave
                        // false, while exactly 10 keeps it true and allows one more request.
                        if (lookForSayEntity.getData().size()<pageSize) {
                            isHave = false;
                        }else {
                            isHave = true;
                        }
                        if (page == 1) {
                            myData.clear();
                        }
                        myData.addAll(lookForSayEntity.getData());
                        if (!myData.isEmpty()) {
                            // Each load resets the reply target to the creator of the first item,
                            // overriding any earlier adapter click.
                            comment_id=myData.get(0).getCreator();
                        }
                        myAdapter.notifyDataSetChanged();
                        if (myData.size() == 0) {
                            comment_no.setVisibility(View.VISIBLE);
                            commentList.setVisibility(View.GONE);
                        }else {
                            comment_no.setVisibility(View.GONE);
                            commentList.setVisibility(View.VISIBLE);
                        }
                    } else {
                        Toast.makeText(this, eventMsg.getMsg(), Toast.LENGTH_LONG).show();
                    }
            }catch (Exception e){
                // When the reply list cannot be parsed, the body is read again as a plain
                // BaseRequest, and code 0 then shows the no-replies-yet toast.
                BaseRequest baseRequest = gson.fromJson(eventMsg.getMsg(), BaseRequest.class);
                if (baseRequest.getCode().equals("0")){
                    Toast.makeText(this, "还没有评论", Toast.LENGTH_LONG).show();
                }else {
                    Toast.makeText(this, "数据有误！！！", Toast.LENGTH_LONG).show();
                }
            }

            } else {
                Toast.makeText(this, eventMsg.getMsg(), Toast.LENGTH_LONG).show();
            }
        }
        if (eventMsg.getAction().equals("onLivingComments")) {

            if (eventMsg.isSucess()) {

                    BaseRequest baseRequest = gson.fromJson(eventMsg.getMsg(), BaseRequest.class);
                    ToastUtil.show(LookFroSayActivity.this,baseRequest.getMessage(),1);
                    comment_id=myData.get(0).getCreator();
                 // After a successful post the list reloads from page 1 so the new reply appears.
                 page = 1;
                 sendNowCommentRequest();


            } else {
                Toast.makeText(this, eventMsg.getMsg(), Toast.LENGTH_LONG).show();
            }
        }
    }
    /**
     * True when the visible extent plus the scroll offset reaches the total range, e.g. extent 800
     * plus offset 1200 against range 2000. A null view returns false.
     */
    protected boolean isSlideToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) return false;
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange())
            return true;
        return false;
    }


    private boolean mIsRefreshing = false;
    /**
     * Pull-to-refresh marks refreshing, which blocks list touches until Reponse clears it, and
     * reloads from page 1.
     */
    private SwipeRefreshLayout.OnRefreshListener mOnRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            mIsRefreshing = true;
            page = 1;
            sendNowCommentRequest();
        }
    };

    public void sendNowCommentRequest() {
        UtilsModel utilsModel = new UtilsModel();
        Params params = new Params();
        // Set before sending so scroll events ignore the bottom until Reponse clears it.
        isLoading = true;

        params.put("dialogue", id);
        params.put("pageIndex", page + "");
        params.put("pageSize", pageSize + "");
        utilsModel.doPost("http://www.server.example/hbsy/api/otopic/new/replayDetailed", params, "newreplayDetailed", null, this);
    }

}
