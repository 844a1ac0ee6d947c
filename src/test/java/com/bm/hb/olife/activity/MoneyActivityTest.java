/*
 * Checks the wallet screen and the screens it opens: the balance and points shown, the points
 * history with its type tabs, recharging a chosen amount through Alipay, and exchanging points for
 * coins. Every test starts signed in. Amounts are checked on the screen first, so a recharge under
 * ten yuan or a points count that breaks the exchange rule never reaches the backend. With no
 * wallet loaded, the recharge button opens nothing.
 */
package com.bm.hb.olife.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bm.hb.olife.BackendTest;
import com.bm.hb.olife.R;
import com.fir.mybase.http.RequestMsg;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MoneyActivityTest extends BackendTest {

    @Before
    public void signIn() {
        Users.signIn();
    }


    @Test
    public void showsTheWalletItsPointsAndARechargeLeftUnpaid() throws Exception {
        // The home grid entry opens the wallet, which asks for it with the user id as a JSON
        // param.
        MoneyActivity wallet = next(tap(home(), 1, 5), MoneyActivity.class);
        View root = wallet.getWindow().getDecorView();
        assertEquals("{\"userId\":\"u1001\"}", waitForRequest("/oLife/my/wallet").params.get("param"));
        // Both figures are shown with two decimals.
        assertEquals("268.50", text(root, R.id.my_menoy_yuemeibiprice));
        assertEquals("3560.00", text(root, R.id.my_money_jifenshu));

        click(root, R.id.my_money_dhjilu);
        Intent toPoints = shadowOf(wallet).getNextStartedActivity();
        newJifenmingxi points = open(Robolectric.buildActivity(newJifenmingxi.class, toPoints));
        // The points history starts on type 0 and lists three rows; the log is then cleared so the
        // wait sees the second tab's request.
        assertEquals("0", waitForRequest("/getUserAndVipScoreItemNew").params.get("pointsType"));
        RecyclerView rows = points.findViewById(R.id.order_qrCode_list);
        assertEquals(3, rows.getAdapter().getItemCount());
        backend.requests.clear();
        ((ViewGroup) points.findViewById(R.id.scv)).getChildAt(1).performClick();
        assertEquals("1", waitForRequest("/getUserAndVipScoreItemNew").params.get("pointsType"));

        click(root, R.id.my_money_chongzhi);
        Intent toRecharge = shadowOf(wallet).getNextStartedActivity();
        // The balance reaches the recharge screen as the raw number text 268.5, not the
        // two-decimal form shown.
        assertEquals("268.5", toRecharge.getStringExtra("yuer"));
        ChongZhiActivity recharge = open(Robolectric.buildActivity(ChongZhiActivity.class, toRecharge));
        View form = recharge.getWindow().getDecorView();
        assertEquals("268.5", text(form, R.id.my_yuer_yuemeibiprice));
        RecyclerView amounts = form.findViewById(R.id.recylerview);
        assertEquals("100元", ((TextView) amounts.getChildAt(1).findViewById(R.id.tv)).getText().toString());
        // Row 1 of the amount grid is 100元; choosing it and confirming sends a pay order for 100
        // by Alipay.
        amounts.getChildAt(1).performClick();
        click(form, R.id.sure_pay_type);

        JsonObject order = JsonParser.parseString(waitForRequest("/oLife/my/order/pay").params.get("param")).getAsJsonObject();
        assertEquals("u1001", order.get("userId").getAsString());
        assertEquals("Alipay", order.get("payType").getAsString());
        assertEquals("100", order.get("price").getAsString());
        // the Alipay stand-in answers that nothing was paid
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        // A failed payment leaves the recharge screen open.
        assertFalse(recharge.isFinishing());
    }

    @Test
    public void aRechargeWithoutTheWalletOpensNothing() throws Exception {
        // Pointing the backend away from the test server makes the wallet load fail, and the wait
        // below is for the toast that follows.
        System.setProperty(RequestMsg.BACKEND, "http://127.0.0.1:1");
        MoneyActivity wallet = open(Robolectric.buildActivity(MoneyActivity.class));
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        click(wallet.getWindow().getDecorView(), R.id.my_money_chongzhi);
        // With no balance loaded, the recharge tap starts nothing.
        assertNull(shadowOf(wallet).getNextStartedActivity());
    }

    @Test
    public void aRechargeUnderTenYuanIsNotSent() throws Exception {
        ChongZhiActivity recharge = open(Robolectric.buildActivity(ChongZhiActivity.class,
                new Intent().putExtra("yuer", "268.5")));
        View form = recharge.getWindow().getDecorView();
        // 5 is under the ten-yuan minimum, so the toast shows and no pay order is sent.
        type(form, R.id.otherMoney, "5");
        click(form, R.id.sure_pay_type);
        assertEquals("请输入大于10元的金额", ShadowToast.getTextOfLatestToast());
        assertNull(backend.last("/oLife/my/order/pay"));
    }

    @Test
    public void pointsExchangeInHundredsFromAThousandAtTheWalletRate() throws Exception {
        MoneyActivity wallet = open(Robolectric.buildActivity(MoneyActivity.class));
        View root = wallet.getWindow().getDecorView();
        waitForRequest("/oLife/my/wallet");
        // 900 is under the 1000-point minimum and 1050 is not a whole number of hundreds; each is
        // refused with the rules toast.
        for (String refused : new String[]{"900", "1050"}) {
            click(root, R.id.exchange);
            Dialog dialog = ShadowDialog.getLatestDialog();
            ((TextView) dialog.findViewById(R.id.num_count)).setText(refused);
            dialog.findViewById(R.id.num_ok).performClick();
            assertEquals("请注意查看积分兑换规则！", ShadowToast.getTextOfLatestToast());
        }
        // Neither refusal sent an exchange.
        assertNull(backend.last("/crm/scoreChangeYMB"));

        click(root, R.id.exchange);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.num_count)).setText("1500");
        dialog.findViewById(R.id.num_ok).performClick();
        JsonObject sent = JsonParser.parseString(waitForRequest("/crm/scoreChangeYMB").params.get("param")).getAsJsonObject();
        // 1500 passes both rules and is sent as the score.
        assertEquals(1500.0, sent.get("score").getAsDouble(), 0);
        // 1500 points at 100 points a coin
        assertEquals(15.0, sent.get("orderPrice").getAsDouble(), 0);
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
    }
}
