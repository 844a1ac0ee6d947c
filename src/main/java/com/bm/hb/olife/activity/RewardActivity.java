/*
 * Shows an amount field for sending money to another user's topic, reading toUserId, topicId and
 * location from the intent. On confirm, a user who is not logged in is sent to LoginActivity.
 * Otherwise the amount must parse to a positive number before sendMessage posts it, with a
 * progress dialog shown.
 */
package com.bm.hb.olife.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.bm.hb.olife.AppApplication;
import com.bm.hb.olife.R;
import com.bm.hb.olife.utils.UtilsModel;
import com.bm.hb.olife.view.ProgressDialog;
import com.fir.mybase.http.Params;

public class RewardActivity extends Activity {

    private EditText num_count;
    private Button num_ok;

    private ProgressDialog mProgressDialog;

    /**
     * The three id fields are filled once in onCreate. money is refreshed from the field on each
     * confirm tap.
     */
    private String money, toUserId, topicId,location;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppApplication.getInstance().addActivity(RewardActivity.this);
        setContentView(R.layout.dialog_layout_reward);
        num_count = (EditText) findViewById(R.id.num_count);
        num_ok = (Button) findViewById(R.id.num_ok);

        Intent mIntent = getIntent();

        toUserId = mIntent.getStringExtra("toUserId");
        topicId = mIntent.getStringExtra("topicId");
        location= mIntent.getStringExtra("location");
        num_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppApplication.getInstance().isLogin()) {
                    startActivity(new Intent(RewardActivity.this, LoginActivity.class));
                } else {
                    money = num_count.getText().toString();
                    // Empty text and text that does not parse to a positive number get the same
                    // prompt. "abc" becomes 0 and is refused, while "0.5" passes.
                    if (money.equals("")) {
                        Toast.makeText(RewardActivity.this, "请输入金额", Toast.LENGTH_SHORT).show();
                    } else {
                        double amount;
                        try {
                            amount = Double.valueOf(money);
                        } catch (NumberFormatException e) {
                            amount = 0;
                        }
                        if (amount > 0) {
                            mProgressDialog = new ProgressDialog(RewardActivity.this);
                            mProgressDialog.show();
                            sendMessage();
                        } else {
                            Toast.makeText(RewardActivity.this, "请输入金额", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        });
    }


    public void sendMessage() {
        UtilsModel model = new UtilsModel();
        Params params = new Params();
        params.put("userId", AppApplication.getInstance().getUserId_2());
        params.put("toUserId", toUserId);
        params.put("topicId", topicId);
        // The raw text is sent, not the parsed double, so "05" goes out as "05".
        params.put("money", money);

        // location is parsed with Integer.valueOf, so the extra must be an integer string; null or
        // non-numeric text throws NumberFormatException here.
        model.doPost("http://www.shop.example/hbsy/api/businessParty/rewardMoney", params, "go_to_give_money", null, RewardActivity.this,Integer.valueOf(location));
    }


}
