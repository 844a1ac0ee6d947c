/*
 * Shows the web page named by the "URL" extra with a comment box below it, and posts the box's
 * text about the item given by the "ID" extra. Submitting sends a message to myHandler, which
 * rejects empty text or shows a progress dialog and calls sendActivityCommentRequest. The reply
 * arrives in Reponse tagged COMMENT_ACTION, which dismisses the dialog and, on code "0", clears
 * the box and reloads the page. The "NAME" extra sets the header text, chooses the endpoint, and
 * hides the box when it is "更多报名".
 */
package com.bm.hb.olife.webview;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bm.hb.olife.AppApplication;
import com.bm.hb.olife.R;
import com.bm.hb.olife.base.BaseActivity;
import com.bm.hb.olife.bean.EventMsg;
import com.bm.hb.olife.request.OPComment;
import com.bm.hb.olife.response.BaseRequest;
import com.bm.hb.olife.utils.UtilsModel;
import com.bm.hb.olife.view.ProgressDialog;
import com.fir.mybase.http.Params;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class CommentForShow extends BaseActivity {

	private WebView webView;
	private ProgressBar mProgressDialog;
	private String url;
	private String titleName;

	private Button bt_leftButton,btn_public_comment;
	private EditText et_public_comment;
	private TextView head_title_tv;
	private RelativeLayout rl_public_comment_layout;
	private ProgressDialog mProgressDialog1;
	private String id;
	/**
	 * Action tag that links the posted comment to its reply in Reponse.
	 */
	private String COMMENT_ACTION = "comment_show_for_activity";
	
	
	/**
	 * Built while the activity is constructed, so it runs on the main thread's looper; only what
	 * == 1 is handled, and the text is read when the message is handled, not at click time.
	 */
	public Handler myHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			
			switch (msg.what) {
			case 1:
				//提交活动评论
				String content = et_public_comment.getText().toString(); 
				// Only an exactly empty string is rejected; whitespace-only text is still sent.
				if(content.equals("")){
					Toast.makeText(CommentForShow.this, "请输入评论内容", Toast.LENGTH_SHORT).show();
				}else{
					// A new dialog is made for each submit, and the field keeps only the latest,
					// which is the one Reponse dismisses.
					mProgressDialog1 = new ProgressDialog(CommentForShow.this);
					mProgressDialog1.show();
					sendActivityCommentRequest(content);
				}
				
				break;

			}

			super.handleMessage(msg);
		}
	};

	@Override
	public void initView(Bundle paramBundle2) {
		Intent i = getIntent();
		webView = (WebView) findViewById(R.id.activity_show_webview);
		head_title_tv = (TextView) findViewById(R.id.head_title_tv);
		bt_leftButton = (Button) findViewById(R.id.bt_leftButton);
		bt_leftButton.setVisibility(View.VISIBLE);
		rl_public_comment_layout = (RelativeLayout) findViewById(R.id.rl_public_comment_layout);
		mProgressDialog = (ProgressBar) findViewById(R.id.activity_show_pro);
		btn_public_comment = (Button) findViewById(R.id.btn_public_comment);
		et_public_comment = (EditText) findViewById(R.id.et_public_comment);
		
		
		titleName = i.getStringExtra("NAME");
		url = i.getStringExtra("URL");
		id = i.getStringExtra("ID");
		
		if(titleName.equals("更多报名")){
			rl_public_comment_layout.setVisibility(View.GONE);
		}else{
			rl_public_comment_layout.setVisibility(View.VISIBLE);
		}
		
		head_title_tv.setText(titleName);

		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);// 这里一定要打开
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setAllowFileAccess(false);
		webSettings
				.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		webSettings.setSupportZoom(true);
		webSettings.setBuiltInZoomControls(true);// 支持变焦
		webSettings.setUseWideViewPort(true);// 支持页面
		webSettings.setSupportMultipleWindows(true);
		webSettings.setAppCacheEnabled(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setGeolocationEnabled(true);
		webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
		webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
		// No cache, so the reload in Reponse fetches the page, including the new comment, from the
		// network.
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.setBackgroundColor(Color.argb(0, 0, 0, 0));
		// JS接口调用js方法
		webView.addJavascriptInterface(new JavaScriptObject(this, this),
				"JsInteface");
	

		webView.loadUrl(url);
		webView.requestFocus();
		// 返回事件
		bt_leftButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Unlike the back key, this closes the activity without walking the page history.
				finish();
			}
		});

		initProgressBar();
		webView.setWebViewClient(new WebViewClient() {

			@Override
			public WebResourceResponse shouldInterceptRequest(WebView view,
							WebResourceRequest request) {
				return super.shouldInterceptRequest(view, request);

			}
			
            @Override
            public void onPageFinished(WebView view, String url) {
            	super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
            	return JavaScriptObject.openOutside(CommentForShow.this, view, url);
            }
		});
		webView.setWebChromeClient(new WebChromeClient() {

			@Override
			public void onReceivedTitle(WebView view, String title) {
			}

			@Override  
	        public void onProgressChanged(WebView view, int progress) {  
				mProgressDialog.setProgress(progress);
				if (mProgressDialog != null && progress != 100) {
					mProgressDialog.setVisibility(View.VISIBLE);
				} else if (mProgressDialog != null) {
					mProgressDialog.setVisibility(View.GONE);
				}
	        }  
		});
		
		
		//提交评论
		btn_public_comment.setOnClickListener(new View.OnClickListener() {		
			@Override
			public void onClick(View v) {
				Toast.makeText(CommentForShow.this, "你好", Toast.LENGTH_SHORT).show();
				// The message is queued, so the handler runs after this click returns, on the same
				// thread.
				Message message = myHandler.obtainMessage();
				message.what = 1;
				myHandler.sendMessage(message);
			}
		});
	}


	/** 设置进度条的最大值，颜色 */
	private void initProgressBar() {
		mProgressDialog.setMax(100);
		mProgressDialog.setProgressDrawable(getResources().getDrawable(
				R.drawable.color_progressbar));
	}

	@Override
	public int getLayout() {
		return R.layout.activity_show_comment;
	}

	// 接口反馈
	@Override
	public void Reponse(EventMsg eventMsg) {

		// Dismissed for every event, before the action is checked.
		if(mProgressDialog1!=null){
			mProgressDialog1.dismiss();
		}

		if (eventMsg.getAction().equals(COMMENT_ACTION)) {
			if (eventMsg.isSucess()) {
				
				BaseRequest baseRequest = gson.fromJson(eventMsg.getMsg(),
						BaseRequest.class);
				if (baseRequest.getCode().equals("0")) {
					et_public_comment.setText("");
					webView.reload();
				}else{
					Toast.makeText(this, baseRequest.getMessage(), Toast.LENGTH_SHORT).show();
				}

			} else {
				Toast.makeText(this, eventMsg.getMsg(), 0).show();
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (((keyCode == KeyEvent.KEYCODE_BACK))) {
			// The back key walks page history first, then falls back to default handling.
			if (webView != null && webView.canGoBack()) {
				webView.goBack();
				return true;
			}else{
				return super.onKeyDown(keyCode, event);
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	
	
	//提交活动评论信息
	public void sendActivityCommentRequest(String content) {
		UtilsModel model = new UtilsModel();
		Params localParams = new Params();
		OPComment commnetBean = new OPComment();
		commnetBean.setFROMUSER(AppApplication.getInstance()
				.getUserId_2());
		commnetBean.setFROMUSERTYPE("0");
		commnetBean.setCONTEXT(content); 
		commnetBean.setTITLEID(id); // id 是标示 
		
		localParams.put("param", gson.toJson(commnetBean));
		// The endpoint follows the title: "评论" posts to addactcomment, "咨询" to addactquestion, and
		// any other title keeps the bare base path. FROMUSERTYPE is always "0".
		String url = "http://www.shop-service.example/hbsy/api/";
		//评论
		if(titleName.equals("评论")){
			url = "http://www.shop-service.example/hbsy/api/" + "activty/addactcomment";
		}
		
		//咨询
		else if(titleName.equals("咨询")){
			url = "http://www.shop-service.example/hbsy/api/"+"activty/addactquestion";
		}
		
		
		model.doPost(url, localParams, COMMENT_ACTION,
				null, this);
	}
}
