/*
 * Tests the address list and the address form against the test backend, with a signed-in user. The
 * list is opened with where=order and loads its rows through /shoppingAddress/list. Adding goes
 * through the form and its region dialog to /shoppingAddress/add, and the list reloads once the
 * form's OK result comes back. A phone number that is too short is refused without any request.
 * Deleting a row sends that row's id and drops the row from the adapter.
 */
package com.bm.hb.olife.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bm.hb.olife.AppApplication;
import com.bm.hb.olife.BackendTest;
import com.bm.hb.olife.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

public class AddressListActivityTest extends BackendTest {

    @Before
    public void signIn() {
        // Every test runs signed in, so the list request is expected to carry the signed-in user's
        // id.
        Users.signIn();
    }

    private AddressListActivity openList() throws Exception {
        Intent intent = new Intent(AppApplication.getInstance(), AddressListActivity.class).putExtra("where", "order");
        AddressListActivity list = open(Robolectric.buildActivity(AddressListActivity.class, intent));
        // Waits until the first list request has been answered, so the adapter already holds the
        // backend's rows when a test reads them.
        assertEquals("u1001", waitForRequest("/shoppingAddress/list").params.get("userId"));
        return list;
    }

    @Test
    public void addsAnAddressAndListsThemAgain() throws Exception {
        AddressListActivity list = openList();
        ListView rows = list.findViewById(R.id.address_listview);
        // The backend data holds two addresses, and the first row is marked as the default one.
        assertEquals(2, rows.getAdapter().getCount());
        View first = rows.getAdapter().getView(0, null, rows);
        assertEquals("黑龙江省哈尔滨市南岗区西大直街92号3单元501", ((TextView) first.findViewById(R.id.txt_address)).getText().toString());
        assertEquals("默认地址", ((TextView) first.findViewById(R.id.cb_is_defualt)).getText().toString());

        click(list.getWindow().getDecorView(), R.id.bt_rightButton);
        Intent add = shadowOf(list).getNextStartedActivity();
        // The list opens the form with where=add, so the form is in its add mode.
        assertEquals("add", add.getStringExtra("where"));
        AddressActivity form = open(Robolectric.buildActivity(AddressActivity.class, add));
        View root = form.getWindow().getDecorView();
        type(root, R.id.edittxt_shoujianren, "王芳");
        type(root, R.id.edittxt_phone, "13700001111");
        type(root, R.id.edittxt_xiangxiaddress, "红旗大街");
        type(root, R.id.edittxt_menhao, "7号");
        click(root, R.id.edittxt_address);
        // Confirms the region dialog without changing its selection. Idling the main looper lets
        // the chosen region reach the address field before it is read.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("黑龙江省哈尔滨市道里区", ((TextView) form.findViewById(R.id.edittxt_address)).getText().toString());
        // Cleared so that only requests made after this point can match the wait below.
        backend.requests.clear();
        click(root, R.id.bt_rightButton);

        Backend.Request sent = waitForRequest("/shoppingAddress/add");
        assertEquals("王芳", sent.params.get("name"));
        assertEquals("13700001111", sent.params.get("phone"));
        // The form sends only the last part of the chosen region as area, and the door-number
        // field as address rather than the detailed street.
        assertEquals("道里区", sent.params.get("area"));
        assertEquals("7号", sent.params.get("address"));
        assertTrue(form.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());

        // Without this clear, the wait below would return at once with the list request already
        // made when the list was opened.
        backend.requests.clear();
        // The form's OK result is handed back to the list explicitly, and the list reacts by
        // requesting its addresses again.
        shadowOf(list).receiveResult(add, Activity.RESULT_OK, shadowOf(form).getResultIntent());
        assertEquals("u1001", waitForRequest("/shoppingAddress/list").params.get("userId"));
    }

    @Test
    public void refusesAWrongPhoneWithoutARequest() throws Exception {
        // The form is opened alone in add mode. The phone number has only 7 digits, so the save
        // tap has to be refused on the device.
        Intent intent = new Intent(AppApplication.getInstance(), AddressActivity.class).putExtra("where", "add");
        AddressActivity form = open(Robolectric.buildActivity(AddressActivity.class, intent));
        View root = form.getWindow().getDecorView();
        type(root, R.id.edittxt_shoujianren, "王芳");
        type(root, R.id.edittxt_phone, "1370000");
        click(root, R.id.bt_rightButton);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        // No request reached the backend, which shows that the phone check runs before any network
        // call.
        assertTrue(backend.requests.isEmpty());
    }

    @Test
    public void deletingARowRemovesThatRow() throws Exception {
        AddressListActivity list = openList();
        ListView rows = list.findViewById(R.id.address_listview);
        // Taps the delete button on the adapter's view for row 1, the second address.
        rows.getAdapter().getView(1, null, rows).findViewById(R.id.txt_del).performClick();
        assertEquals("addr-2", waitForRequest("/shoppingAddress/delete").params.get("addressId"));
        // Once the answer has been handled only the other address remains, so the deleted row was
        // removed from the adapter's list.
        assertEquals(1, rows.getAdapter().getCount());
        assertEquals("张伟", ((TextView) rows.getAdapter().getView(0, null, rows).findViewById(R.id.txt_name)).getText().toString());
    }
}
