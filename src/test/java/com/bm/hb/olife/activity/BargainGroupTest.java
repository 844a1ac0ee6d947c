/*
 * Exercises the bargain and group-buying screens from start to finish: starting a cut, asking
 * friends for help, viewing my group orders, and moving from a group order to its team. Screens
 * are opened with Robolectric and their backend requests are awaited. Some tests skip the network
 * and post an EventMsg straight onto the default EventBus through answer, so the screen handles an
 * answer whose JSON the test chose. Other tests check the edge cases around these screens: a
 * destroyed screen that still receives answers, a failed answer, the write-off count cap,
 * countdowns that must stop, and a list that reloads from page 1.
 */
package com.bm.hb.olife.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bm.hb.olife.BackendTest;
import com.bm.hb.olife.R;
import com.bm.hb.olife.bean.EventMsg;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import backend.Backend;

/** Bargains and group buying. */
public class BargainGroupTest extends BackendTest {



    /**
     * Returns the view found for the id, cast by type inference to RecyclerView; it is null when
     * the activity has no such view.
     */
    private static RecyclerView list(Activity a, int id) {
        return a.findViewById(id);
    }


    /** Hands the screen an answer as the backend would send it under the action. */
    private void answer(String action, String json) {
        // Only screens registered on the default EventBus receive the message, and they pick it up
        // by its action; setSucess(true) makes it look like a successful answer.
        EventMsg msg = new EventMsg();
        msg.setAction(action);
        msg.setSucess(true);
        msg.setMsg(json);
        EventBus.getDefault().post(msg);
    }

    @Test
    public void bargainsForAGoodAndInvitesFriendsToAGroup() throws Exception {
        Users.signIn();
        BargainActivity bargains = open(Robolectric.buildActivity(BargainActivity.class));
        // Opening the bargain list sends the signed-in userId to the index request.
        assertEquals("u1001", waitForRequest("/cutPriceActivity/index").params.get("userId"));
        RecyclerView goods = list(bargains, R.id.bargain_rey);
        assertEquals(3, goods.getAdapter().getItemCount());
        // The first good has not been cut yet, so its button starts a bargain; the click checks
        // the good's date before any details screen opens.
        assertEquals("发起砍价", text(goods.getChildAt(0), R.id.bargain_chakan));
        goods.getChildAt(0).findViewById(R.id.bargain_chakan).performClick();
        assertEquals("g1", waitForRequest("/cutPriceActivity/checkCutPriceGoodDate").params.get("cutPriceGoodRelationId"));

        BargainDetailsActivity cut = next(bargains, BargainDetailsActivity.class);
        // The details screen starts the cut at once, sending the activity id and the user's
        // nickname.
        Backend.Request start = waitForRequest("/cutPriceActivity/startCut");
        assertEquals("cp1", start.params.get("cutPriceActivityId"));
        assertEquals("小美", start.params.get("nickName"));
        // The progress of 30 matches 59.70 already cut out of 199.00 in total (59.70 + 139.30),
        // which is 30 percent; waitFor is used because the bar may only reach that value after the
        // answer has been handled.
        assertEquals("已砍59.70元", text(cut.getWindow().getDecorView(), R.id.current_price));
        assertEquals("剩余139.30元", text(cut.getWindow().getDecorView(), R.id.oldPrice));
        assertEquals("36人已拼团成功", text(cut.getWindow().getDecorView(), R.id.item_bargain_namber));
        // The first cut also pops a dialog that repeats the amount cut.
        Dialog first = ShadowDialog.getLatestDialog();
        assertEquals("成功砍掉59.70元", ((TextView) first.findViewById(R.id.price)).getText().toString());
        ProgressBar progress = cut.findViewById(R.id.progress_bar_h);
        waitFor(() -> progress.getProgress() == 30);
        waitForRequest("/cutPriceUserLog/selectHelpUsers");
        assertEquals(2, list(cut, R.id.select_help_users).getAdapter().getItemCount());

        assertEquals("让好友帮砍一刀", text(cut.getWindow().getDecorView(), R.id.bargain_text));
        // Asking friends sends the id of this user's cut, cu7 from the start answer, together with
        // the good's relation id.
        cut.findViewById(R.id.bargain_text).performClick();
        Backend.Request help = waitForRequest("/cutPriceUserLog/helpIndex");
        assertEquals("cu7", help.params.get("cut_p_g_userId"));
        assertEquals("g1", help.params.get("cutPriceGoodRelationId"));

        // A separate group-buying screen, unrelated to the bargain screens above.
        GroupBookingActivity groups = open(Robolectric.buildActivity(GroupBookingActivity.class));
        waitForRequest("/groupBooking/groupBookingIndex");
        RecyclerView deals = list(groups, R.id.group_book_rey);
        assertEquals(3, deals.getAdapter().getItemCount());
        assertEquals("15人已拼", text(deals.getChildAt(0), R.id.group_book_namber));
        ((android.widget.RadioButton) groups.findViewById(R.id.group_my)).setChecked(true);
        // Checking the my-groups button makes the pager send five order-list requests, and the
        // test waits for all five before reading the first page.
        waitFor(() -> backend.requests.stream().filter(r -> r.path.endsWith("/myGroupOrderList")).count() == 5);
        waitForRequest("/myGroupOrderList");
        ViewGroup pages = groups.findViewById(R.id.id_stickynavlayout_viewpager);
        RecyclerView orders = pages.getChildAt(0).findViewById(R.id.group_book_rey);
        View pending = orders.getChildAt(0);
        // The pending order's line states one good at 44.90 including 5 freight; its button
        // invites friends, while the next order still needs to be paid.
        assertEquals("共1件商品，实付:¥44.90(含运费：¥5)", text(pending, R.id.group_booking_me_list_goods_sum));
        assertEquals("邀请好友拼单", text(pending, R.id.group_booking_me_list_text2));
        assertEquals("立即支付", text(orders.getChildAt(1), R.id.group_booking_me_list_text2));
        pending.findViewById(R.id.group_booking_me_list_lin).performClick();

        // Tapping the order line opens its group order detail, and the invite button there moves
        // on to the team screen with the team and group ids.
        GroupBookingDetailActivity order = next(groups, GroupBookingDetailActivity.class);
        assertEquals("c1", waitForRequest("/groupBooking/groupOrderDetail").params.get("orderId"));
        assertEquals("赶快邀请好友来拼单吧~", text(order.getWindow().getDecorView(), R.id.group_detail_desc));
        order.findViewById(R.id.group_booking_me_list_text2).performClick();
        GroupDetailActivity team = next(order, GroupDetailActivity.class);
        Backend.Request detail = waitForRequest("/groupBooking/groupDetail");
        assertEquals("tm1", detail.params.get("teamId"));
        assertEquals("gp1", detail.params.get("groupId"));
        // The team screen shows two people joined, one more still needed, and one avatar view for
        // each user in usersInfo.
        assertEquals("2人已拼", text(team.getWindow().getDecorView(), R.id.bargain_red_price));
        assertEquals("1", text(team.getWindow().getDecorView(), R.id.fewPeople));
        assertEquals(2, ((ViewGroup) team.findViewById(R.id.usersInfo_lin)).getChildCount());
    }

    @Test
    public void aClosedMyBargainsScreenOpensNoSecondDetails() throws Exception {
        Users.signIn();
        // The first screen is set up, asked for my bargains, and then destroyed, so only its
        // fragment's late answer can reach the second screen's flow.
        ActivityController<BargainActivity> closed = Robolectric.buildActivity(BargainActivity.class).setup();
        closed.get().findViewById(R.id.bt_me_bargain).performClick();
        waitForRequest("/cutPriceActivity/myCutPriceActivity");
        closed.pause().stop().destroy();
        BargainActivity bargains = open(Robolectric.buildActivity(BargainActivity.class));
        bargains.findViewById(R.id.bt_me_bargain).performClick();
        // Both screens have asked for my bargains by now, which makes two requests in total.
        waitFor(() -> backend.requests.stream().filter(r -> r.path.endsWith("/myCutPriceActivity")).count() == 2);
        waitForRequest("/cutPriceActivity/myCutPriceActivity");
        RecyclerView mine = bargains.getSupportFragmentManager().findFragmentByTag(String.valueOf(R.id.bt_me_bargain)).getView().findViewById(R.id.bargain_rey);
        mine.getChildAt(0).findViewById(R.id.bargain_chakan).performClick();
        waitForRequest("/cutPriceActivity/checkCutPriceGoodDate");
        int details = 0;
        // Drains every intent the second screen has started; one details screen proves that the
        // destroyed screen's fragment did not start another.
        for (Intent i; (i = shadowOf(bargains).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(BargainDetailsActivity.class.getName())) details++;
        }
        assertEquals(1, details);
    }

    @Test
    public void aFailedBargainListAnswerLeavesTheListAsItWas() throws Exception {
        Users.signIn();
        BargainActivity bargains = open(Robolectric.buildActivity(BargainActivity.class));
        waitForRequest("/cutPriceActivity/index");
        // setSucess is not called here, so the message is posted without the success flag that
        // answer sets.
        EventMsg failed = new EventMsg();
        failed.setAction("cutPriceActivityindex");
        failed.setMsg("connect timed out");
        EventBus.getDefault().post(failed);
        waitFor(() -> true);
        // The three goods from the first answer must still be there after the failed answer.
        assertEquals(3, list(bargains, R.id.bargain_rey).getAdapter().getItemCount());
    }

    @Test
    public void writeOffAsksForThePasswordAndCapsTheCount() throws Exception {
        Users.signIn();
        Intent codes = new Intent().putExtra("orderId", "c1").putExtra("goodsId", "p1")
                .putExtra("goodTypel", "1").putExtra("name", "东北大米10斤");
        GroupBookingDtailsCodeActivity a = open(Robolectric.buildActivity(GroupBookingDtailsCodeActivity.class, codes));
        waitForRequest("/apiordercontroller/orderMPDetail");
        // Writing off everything first asks for the maximum count that can be written off, and the
        // dialog then opens.
        a.findViewById(R.id.all_hexiao).performClick();
        waitForRequest("/getTheMaximumEffectiveQuantity");
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView count = dialog.findViewById(R.id.all_hexiao_num);
        // With a count but no password, confirming only shows a toast and must send no request,
        // which is why the list was cleared just before.
        count.setText("1");
        backend.requests.clear();
        dialog.findViewById(R.id.confirm).performClick();
        assertEquals("请输入核销口令", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.requests.isEmpty());

        // The count field checks itself as the text changes: 7 is above the maximum from the
        // earlier answer, so a toast appears and the field is set back to 3.
        count.setText("7");
        assertEquals("已超过最大核销数量", ShadowToast.getTextOfLatestToast());
        assertEquals("3", count.getText().toString());
        ((TextView) dialog.findViewById(R.id.hexiao_kouling)).setText("6688");
        dialog.findViewById(R.id.confirm).performClick();
        // The write-off sends the order's code from orderMPDetail together with the capped count
        // and the password.
        Backend.Request writeOff = waitForRequest("/clientBatchWriteOff");
        assertEquals("YM00028801230001", writeOff.params.get("code"));
        assertEquals("3", writeOff.params.get("count"));
        assertEquals("6688", writeOff.params.get("password"));
    }

    @Test
    public void bargainButtonsAndGroupStatusFollowTheAnswers() throws Exception {
        Users.signIn();
        BargainDetailsActivity cut = open(Robolectric.buildActivity(BargainDetailsActivity.class,
                new Intent().putExtra("cutPriceGoodRelationId", "g1").putExtra("cut_p_g_userId", "")
                        .putExtra("cutPriceActivityId", "cp1")));
        waitForRequest("/cutPriceActivity/startCut");
        View root = cut.getWindow().getDecorView();
        // Each case is a buttonStatus value, the button text it should show, and the status text
        // it should show, where null means the status text is not checked.
        String[][] cases = {{"1", "去下单", "宝贝到手了~"}, {"2", "砍价拿更多", "宝贝抢光了~"}, {"4", "我也要发起砍价", null}};
        for (String[] c : cases) {
            // One answer is posted for each case with only buttonStatus changed, so each
            // difference on screen comes from that field alone.
            answer("startCut", "{\"data\":{\"cutPriceGoodsUser\":{\"id\":\"cu7\",\"current_price\":\"10\",\"cut_endTime\":0},"
                    + "\"cutPriceGoodRelation\":{\"id\":\"g1\",\"total\":5,\"sort\":5,\"orderPrice\":\"1\",\"oldPrice\":\"40\"},"
                    + "\"buttonStatus\":\"" + c[0] + "\",\"isFistcut\":\"0\",\"rollResultList\":[{\"id\":\"g2\"}]}}");
            // waitFor is used because the EventBus answer may be applied after the post has
            // returned.
            waitFor(() -> text(root, R.id.bargain_text).equals(c[1]));
            if (c[2] != null) {
                assertEquals(c[2], text(root, R.id.bargain_type));
            }
        }
        // The remaining amount is oldPrice less current_price: 40 − 10 = 30.00.
        assertEquals("剩余30.00元", text(root, R.id.oldPrice));
        assertEquals("0人已拼团成功", text(root, R.id.item_bargain_namber));

        GroupDetailActivity team = open(Robolectric.buildActivity(GroupDetailActivity.class,
                new Intent().putExtra("teamId", "tm1").putExtra("groupId", "gp1")));
        waitForRequest("/groupBooking/groupDetail");
        View page = team.getWindow().getDecorView();
        // fewPeople 0 means nobody more is needed, so the group has succeeded and the countdown
        // view is hidden.
        answer("groupDetail", "{\"data\":{\"groupGoodsName\":\"东北大米\",\"fewPeople\":\"0\",\"remainingTime\":60,\"usersInfo\":[]}}");
        waitFor(() -> text(page, R.id.type_text).equals("恭喜您，拼团成功"));
        assertEquals(View.GONE, team.findViewById(R.id.miaosha_time).getVisibility());
        // People are still missing, 2 of them, and no time is left, so the group has failed and
        // the button leads back to the group-buying home.
        answer("groupDetail", "{\"data\":{\"groupGoodsName\":\"东北大米\",\"fewPeople\":\"2\",\"remainingTime\":0,\"usersInfo\":[]}}");
        waitFor(() -> text(page, R.id.type_text).equals("很抱歉, 您未在规定时间内完成拼购~"));
        assertEquals("去首页逛逛", text(page, R.id.bargain_text));
        team.findViewById(R.id.bargain_text).performClick();
        // That button finishes the team screen and starts GroupBookingActivity.
        assertTrue(team.isFinishing());
        assertEquals(GroupBookingActivity.class.getName(),
                shadowOf(team).getNextStartedActivity().getComponent().getClassName());
    }

    /** A cancelled unpaid order keeps its cancelled text: its pay-within countdown stops. */
    @Test
    public void cancellingAnUnpaidOrderStopsItsCountdown() throws Exception {
        Users.signIn();
        GroupBookingDetailActivity a = open(Robolectric.buildActivity(GroupBookingDetailActivity.class, new Intent().putExtra("orderId", "c1")));
        waitForRequest("/groupBooking/groupOrderDetail");
        // The recorded detail answer is read from disk so that only its status and time fields
        // change; replace needs the exact text in paid, and the file is left unchanged when that
        // text is absent.
        String detail = new String(Files.readAllBytes(Paths.get("stubs/backend/data/hbsy/api/oLife/groupBooking/groupOrderDetail.json")), "UTF-8");
        String paid = "\"groupStatus\":\"1\",\"remainingTime\":0";
        // Status 0 with 600 seconds left makes the order unpaid, which starts its pay-within
        // countdown.
        answer("groupOrderDetail", detail.replace(paid, "\"groupStatus\":\"0\",\"remainingTime\":600"));
        shadowOf(Looper.getMainLooper()).idle();
        backend.requests.clear();
        a.findViewById(R.id.group_booking_me_list_text1).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForRequest("/groupBooking/groupOrderDetail");
        answer("groupOrderDetail", detail.replace(paid, "\"groupStatus\":\"6\",\"remainingTime\":0"));
        // Three seconds of idling would let a countdown that is still running tick and overwrite
        // the cancelled text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("该订单已取消~", text(a, R.id.group_detail_desc));
    }

    /** Cancelling an order after a second page reloads my orders from the first page. */
    @Test
    public void cancellingAnOrderReloadsMyOrdersFromTheFirstPage() throws Exception {
        Users.signIn();
        GroupBookingActivity groups = open(Robolectric.buildActivity(GroupBookingActivity.class));
        ((android.widget.RadioButton) groups.findViewById(R.id.group_my)).setChecked(true);
        // The fragment has to finish its five first-page requests before the next page is asked
        // for.
        waitFor(() -> backend.requests.stream().filter(r -> r.path.endsWith("/myGroupOrderList")).count() == 5);
        waitForRequest("/myGroupOrderList");
        View page = ((ViewGroup) groups.findViewById(R.id.id_stickynavlayout_viewpager)).getChildAt(0);
        SmartRefreshLayout swipe = page.findViewById(R.id.group_book_swipeLayout);
        // The load-more listener is private in SmartRefreshLayout, so it is read by reflection and
        // called directly instead of driving a scroll gesture.
        Field more = SmartRefreshLayout.class.getDeclaredField("mLoadMoreListener");
        more.setAccessible(true);
        backend.requests.clear();
        ((OnLoadMoreListener) more.get(swipe)).onLoadMore(swipe);
        // Loading more asks for page 2.
        assertEquals("2", waitForRequest("/myGroupOrderList").params.get("pageIndex"));
        backend.requests.clear();
        RecyclerView orders = page.findViewById(R.id.group_book_rey);
        // Cancelling the second order has to send cancelGroupOrder and then reload from page 1,
        // not from the page that was loaded last.
        orders.getChildAt(1).findViewById(R.id.group_booking_me_list_text1).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForRequest("/groupBooking/cancelGroupOrder");
        assertEquals("1", waitForRequest("/myGroupOrderList").params.get("pageIndex"));
    }
}
