/*
 * Entry screen for cancelling the account. It shows the saved account's phone number in masked
 * form and, after the user confirms in a dialog, opens LogoutActivity. The number comes from the
 * first LoginBackBean row that the login screen keeps in FinalDb; with no row the text keeps its
 * layout value. Reponse ignores all events.
 */
package com.bm.hb.olife.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.bm.hb.olife.R;
import com.bm.hb.olife.base.BaseActivity;
import com.bm.hb.olife.bean.EventMsg;
import com.bm.hb.olife.bean.login.LoginBackBean;

import java.util.List;

import net.tsz.afinal.FinalDb;

public class LoginoutActivity extends BaseActivity {
    private TextView logout_bus,logout_text;
    private FinalDb db;
    private LoginBackBean bean;

    @Override
    public void initView(Bundle savedInstanceState) {
        logout_text=(TextView)findViewById(R.id.logout_text);
        logout_bus=(TextView)findViewById(R.id.logout_bus);
        setHeadName("注销账号");
        bindExit();
        db = FinalDb.create(this);
        List<LoginBackBean> mList = db.findAll(LoginBackBean.class);
        if (mList.size()>0) {
            bean=mList.get(0);
            String phone=bean.getPhone();
            // Masks the middle four digits, so 13812345678 becomes 138****5678. The phone string
            // needs at least seven characters for substring(7).
            String phones = phone.substring(0, 3) + "****" + phone.substring(7, phone.length());
            logout_text.setText(phones);
        }
        logout_bus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog  mDialog= new Dialog(LoginoutActivity.this,R.style.dialog);
                View dialogView = LayoutInflater.from(LoginoutActivity.this).inflate(R.layout.dialog_logout, null);
                mDialog.setContentView(dialogView);
                Window window = mDialog.getWindow();
                Display d = LoginoutActivity.this.getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
                WindowManager.LayoutParams p = window.getAttributes(); //获取对话框当前的参数值
                // The dialog width is 80% of the display width; for example 1080 px gives 864. The
                // height is left as the dialog style sets it.
                p.width = (int) (d.getWidth() * 0.8); //宽度设置为屏幕的0.8
                window.setAttributes(p); //设置生效
                mDialog.show();
                TextView logout_qu=(TextView)dialogView.findViewById(R.id.logout_qu);
                TextView logout_que=(TextView)dialogView.findViewById(R.id.logout_que);
                logout_qu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDialog.dismiss();
                    }
                });
                logout_que.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirming opens the cancellation screen and closes the dialog; this
                        // screen stays on the back stack.
                        startActivity(new Intent(LoginoutActivity.this,LogoutActivity.class));
                        mDialog.dismiss();

                    }
                });
            }
        });
    }

    @Override
    public int getLayout() {
        return R.layout.act_logout;
    }


    @Override
    public void Reponse(EventMsg msg) {

    }
}
