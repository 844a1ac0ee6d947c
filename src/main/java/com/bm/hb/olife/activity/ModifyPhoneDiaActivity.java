/*
 * Entry screen for changing the bound phone: a centred notice dialog is shown at once, the stored
 * number is shown masked, and tapping next opens ModificationPhoneActiviry. The number comes from
 * the first LoginBackBean row in FinalDb. The activity makes no network requests, so its Reponse
 * does nothing.
 */
package com.bm.hb.olife.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.bm.hb.olife.R;
import com.bm.hb.olife.base.BaseActivity;
import com.bm.hb.olife.bean.EventMsg;
import com.bm.hb.olife.bean.login.LoginBackBean;

import java.util.List;

import net.tsz.afinal.FinalDb;

//修改绑定手机
public class ModifyPhoneDiaActivity extends BaseActivity {
    private TextView modify_y_phone,modify_next;
    private LoginBackBean bean;
    private FinalDb db;


    @Override
    public void initView(Bundle savedInstanceState) {
        modify_next = (TextView) findViewById(R.id.modify_next);
        modify_y_phone = (TextView) findViewById(R.id.modify_y_phone);
        // The notice dialog is shown before the database read, so it appears whether or not a
        // stored login exists.
        hint();
        setHeadName("绑定手机号");
        bindExit();
        db = FinalDb.create(this);
        // With no stored rows bean stays null and the phone label keeps its layout text.
        List<LoginBackBean> all = db.findAll(LoginBackBean.class);
        if (all.size() > 0) {
            bean = all.get(0);
            String m = bean.getPhone();
            // Same masking as the next screen: "13812345678" is shown as "138****5678".
            String s = m.substring(0, 3) + "****" + m.substring(7, m.length());
            modify_y_phone.setText(s);
            bindExit();
        }
        modify_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ModifyPhoneDiaActivity.this,ModificationPhoneActiviry.class));
            }
        });
    }
    /**
     * Builds the notice dialog from modify_phone_hint; it can be closed only through its confirm
     * view, because outside touches are ignored.
     */
    private void hint() {
        final Dialog dialog = new Dialog(this, R.style.dialog);
        View dv_main = LayoutInflater.from(this).inflate(R.layout.modify_phone_hint,null);
        dialog.setContentView(dv_main);
        TextView modify_is = (TextView) dv_main.findViewById(R.id.moduft_phone_hint_is);
        modify_is.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        //获取屏幕宽度
        int width = getWindowManager().getDefaultDisplay().getWidth();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Replaces the WRAP_CONTENT width with three quarters of the screen width using integer
        // division, e.g. 1080 / 4 * 3 = 810, and 1081 also gives 810.
        params.width = width / 4 * 3;
        dialog.getWindow().setAttributes(params);
        dialog.show();
    }

    @Override
    public void Reponse(EventMsg msg) {

    }

    @Override
    public int getLayout() {
        return R.layout.act_modify_phone_dia;
    }
}
