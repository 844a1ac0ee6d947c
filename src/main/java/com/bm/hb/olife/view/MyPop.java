/*
 * A drop-down popup with four home-screen shortcuts. Each shortcut opens its screen or a share
 * sheet if the user is logged in, and the login screen otherwise. The constructor inflates the
 * layout, wires every shortcut to onClick, and sets size, focus and background. showPopupWindow
 * then toggles the popup under an anchor view. Login state is read from AppApplication on each
 * click rather than stored.
 */
package com.bm.hb.olife.view;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.bm.hb.olife.AppApplication;
import com.bm.hb.olife.R;
import com.bm.hb.olife.activity.LoginActivity;
import com.bm.hb.olife.activity.MoneyActivity;
import com.bm.hb.olife.activity.ScanAcrivity;
import com.bm.hb.olife.activity.YaoYiYaoActivity;
import com.bm.hb.olife.utils.Utils;

public class MyPop extends PopupWindow implements View.OnClickListener{

/**
 * Used to inflate the layout, start activities and read the share settings.
 */
private Context mContext;
    private View conentView;
    private LinearLayout mHome_fukuan,mHome_qianbao,mHome_yaoyiyao,mHome_yaoqinghaoyou;

    public MyPop(Context context) {
        mContext = context;
        LayoutInflater inflater = (LayoutInflater) this.mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.activity, null);
        mHome_fukuan = (LinearLayout) conentView.findViewById(R.id.fg_home_fukuan);
        mHome_qianbao = (LinearLayout) conentView.findViewById(R.id.fg_home_qianbao);
        mHome_yaoyiyao = (LinearLayout) conentView.findViewById(R.id.fg_home_yaoyiyao);
        mHome_yaoqinghaoyou = (LinearLayout) conentView.findViewById(R.id.fg_home_yaoqinghaoyou);
        mHome_fukuan.setOnClickListener(this);
        mHome_qianbao.setOnClickListener(this);
        mHome_yaoyiyao.setOnClickListener(this);
        mHome_yaoqinghaoyou.setOnClickListener(this);
        setContentView(conentView);
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // Focusable plus outside-touchable lets a tap elsewhere or the back key close the popup.
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        // On older Android versions, outside touches dismiss a PopupWindow only when it has a
        // background, hence a fully transparent one.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    @Override
    public void onClick(View view) {
        // For the first three shortcuts, a logged-out user is sent to login while the popup stays
        // open; it is dismissed only after the target screen starts.
        switch (view.getId()){
            case R.id.fg_home_fukuan:
                if(!AppApplication.isLogin()){
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                }else{
                    mContext.startActivity(new Intent(mContext, ScanAcrivity.class));
                    dismiss();
                }
                break;
            case R.id.fg_home_qianbao:
                if(!AppApplication.isLogin()){
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                }else{
                    mContext.startActivity(new Intent(mContext, MoneyActivity.class));
                    dismiss();
                }
                break;
            case R.id.fg_home_yaoyiyao:
                if(!AppApplication.isLogin()){
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                }else{
                    mContext.startActivity(new Intent(mContext, YaoYiYaoActivity.class));
                    dismiss();
                }
                break;


            case R.id.fg_home_yaoqinghaoyou:
                // The invite shortcut reads its share text, link and image from saved preferences,
                // falling back to built-in defaults, and closes the popup whether or not the user
                // is logged in.
                if(AppApplication.isLogin()){
                    //获取邀请好友的说明文字

                    SharedPreferences preferences = mContext.getSharedPreferences("yuemei_share",mContext.MODE_PRIVATE);
                    String share_tag = preferences.getString("title","\u6211\u6b63\u5728\u7ea6\u7f8e\u4e0a\u9650\u65f6\u79d2\u6740\u7f8e\u98df");
                    String share_hint = preferences.getString("subtitle","\u70b9\u51fb\u4e0b\u8f7d\u7ea6\u7f8eApp\u9650\u65f6\u4eab\u79d2\u6740");
                    String share_address = preferences.getString("address","http://www.app-host.example/hbsy/api/Invitation/returnInvitation");
                    String share_pic_url = preferences.getString("pic","http://img.app-host.example/img/ic_launcher.png");

                    // The current user's id is appended as a query parameter, so the shared link
                    // carries it.
                    Utils.showShare(mContext,share_tag,share_address+"?userId="+AppApplication.getUserId_2(),share_hint,share_pic_url);
                }else{
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                }
                dismiss();
                break;
        }
    }

    /**
     * Toggles: a second call while showing closes the popup instead of reopening it.
     */
    public void showPopupWindow(View view) {
        if (!this.isShowing()) {

            // The offset is half the anchor's declared width, e.g. 200 px gives 100, so the popup
            // starts at the anchor's middle; MATCH_PARENT or WRAP_CONTENT give 0 or -1 instead.
            int xOffset = view.getLayoutParams().width/2;
            this.showAsDropDown(view, xOffset, 0);
        } else {
            this.dismiss();
        }
    }
}
