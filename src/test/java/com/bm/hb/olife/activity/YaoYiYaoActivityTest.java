/*
 * Drives the shake, scan and location screens through Robolectric shadows and the test backend's
 * recorded requests. A shake sends one accelerometer reading and idles the main looper past the
 * shake window, then the test counts the requests and reads which screen opened. The scan helper
 * grants the camera, opens the scanner from the home grid, hands back a code as an activity result
 * and returns either the coupon request or the next screen's intent. The last test also runs the
 * pressure and Wi-Fi sensor singletons against what the shadowed device reports.
 */
package com.bm.hb.olife.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.bm.hb.olife.BackendTest;
import com.bm.hb.olife.R;
import com.bm.hb.olife.webview.ActivityShow;
import com.jalbemex.location.sensor.PressureSensor;
import com.jalbemex.location.sensor.WifiSensor;
import com.xys.libzxing.zxing.activity.CaptureActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.Backend;

public class YaoYiYaoActivityTest extends BackendTest {

    /** The phone has an accelerometer and plays the screen's sounds. */
    @org.junit.Before
    public void device() {
        SensorManager sensors = RuntimeEnvironment.getApplication().getSystemService(SensorManager.class);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        // Without a provider, ShadowMediaPlayer rejects data sources it has no info for; this one
        // answers every source with empty info, so the screen's sounds can be prepared.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    @Test
    public void aShakeAsksForACouponAndOpensTheOneFound() throws Exception {
        // Signs in through another test class's helper; the shake request below is checked for
        // that user's id.
        StoreevaluationActivityTest.signIn();
        MainActivity main = open(Robolectric.buildActivity(MainActivity.class));
        click(main.getWindow().getDecorView(), R.id.bt_my);
        waitForRequest("/message/isReadMsg");
        // Empties the started-activity queue, so the next intent read is the one the shake entry
        // starts.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what the main screen opened on its own
        }
        click(main.getWindow().getDecorView(), R.id.my_yaoyiyao);
        // The shake screen is built from the intent the main screen started, so it gets whatever
        // extras that entry adds.
        YaoYiYaoActivity shaking = open(Robolectric.buildActivity(YaoYiYaoActivity.class, shadowOf(main).getNextStartedActivity()));
        waitForRequest("/view/read/shakeImgUrl");
        // Counted after the image load, so the check below proves a shake sends exactly one
        // request.
        int before = backend.requests.size();

        // These values count as a shake, while 6, 6, 6 in the next test do not.
        shake(shaking, 12, 9, 2);
        Backend.Request shake = waitForRequest("/find/shake");
        assertEquals("0", shake.params.get("rockType"));
        assertEquals("u1001", shake.params.get("userId"));
        // no location fix, so no coordinates
        assertEquals("0.0", shake.params.get("longitude"));
        // One more than before: the shake request and nothing else.
        assertEquals(before + 1, backend.requests.size());
        Intent coupon = shadowOf(shaking).getNextStartedActivity();
        assertEquals(ActivityShow.class.getName(), coupon.getComponent().getClassName());
        assertEquals("优惠券", coupon.getStringExtra("NAME"));
        // The detail URL joins the signed-in user id with the coupon id that the shake found.
        assertTrue(coupon.getStringExtra("URL").endsWith("/hbsy/api/couponNew/coupondetail?userId=u1001&couponId=cp9001"));
    }

    @Test
    public void aGentleMoveIsNoShake() throws Exception {
        StoreevaluationActivityTest.signIn();
        YaoYiYaoActivity shaking = open(Robolectric.buildActivity(YaoYiYaoActivity.class));
        waitForRequest("/view/read/shakeImgUrl");
        shake(shaking, 6, 6, 6);
        // Only the image load went out; the gentle reading sent no shake request.
        assertEquals(1, backend.requests.size());
        // Other started intents may remain in the queue, but none may be the coupon page.
        for (Intent started; (started = shadowOf(shaking).getNextStartedActivity()) != null; ) {
            assertTrue(started.getComponent() == null || !ActivityShow.class.getName().equals(started.getComponent().getClassName()));
        }
    }

    @Test
    public void aCancelledScanClosesAndAScannedCodeGoesWhereItSays() throws Exception {
        StoreevaluationActivityTest.signIn();
        // With the camera granted, the scan screen starts the capture screen for a result straight
        // away.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ScanAcrivity scan = open(Robolectric.buildActivity(ScanAcrivity.class));
        Intent camera = shadowOf(scan).getNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity.class.getName(), camera.getComponent().getClassName());
        // A cancelled result finishes the scan screen and sends no request.
        shadowOf(scan).receiveResult(camera, Activity.RESULT_CANCELED, null);
        assertTrue(scan.isFinishing());
        assertTrue(backend.requests.isEmpty());

        // For this code, the coupon request carries cp77, the tail of the scanned text, as its
        // coupon id.
        assertEquals("cp77", scanned("YM0009cp77", null).params.get("couponId"));
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        Intent next = new Intent();
        // A plain link opens the web screen with the link itself as its URL.
        scanned("http://127.0.0.1/hbsy/view/shop?id=s21", next);
        assertEquals(ActivityShow.class.getName(), next.getComponent().getClassName());
        assertEquals("http://127.0.0.1/hbsy/view/shop?id=s21", next.getStringExtra("URL"));
        // A JSON code with shop, price and code fields opens the order screen, marked as coming
        // from a scan.
        scanned("{\"shopName\":\"红博广场收银台\",\"price\":\"88.00\",\"code\":\"YM0001o7001\"}", next);
        assertEquals(OrderOk.class.getName(), next.getComponent().getClassName());
        assertEquals("scan", next.getStringExtra("where"));
        OrderOk cashier = open(Robolectric.buildActivity(OrderOk.class, next));
        // The order screen built from that intent shows the price carried in the JSON.
        assertEquals("88.00", text(cashier, R.id.order_money));
        click(cashier.getWindow().getDecorView(), R.id.bt_finish);
        assertEquals("支付金额:88.00 约美币", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.pic_order_pay));
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.pic_order_sure);
        // The payment goes out as one JSON param, whose order number is the tail of the code
        // field.
        String paid = waitForRequest("/oLife/my/order/setPay").params.get("param");
        assertTrue(paid, paid.contains("\"orderNo\":\"o7001\"") && paid.contains("\"userId\":\"u1001\""));
        // The answer to this payment reports a coin balance that is too low, and the screen shows
        // that message as a toast.
        assertEquals("约美币余额不足", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void locationWithoutPermissionExplainsAndTheSensorsReadTheDevice() throws Exception {
        LocationActivity locating = open(Robolectric.buildActivity(LocationActivity.class));
        // Opening without the location permission asks for it with request code 0, which the
        // denied result below answers.
        assertEquals(0, shadowOf(locating).getLastRequestedPermission().requestCode);
        locating.onRequestPermissionsResult(0, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_DENIED});
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("允许约美定位", shadowOf(dialog).getTitle().toString());
        // The negative button of the explanation dialog closes the screen.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        waitFor(locating::isFinishing);

        Context app = RuntimeEnvironment.getApplication();
        PressureSensor pressure = PressureSensor.getInstance();
        pressure.setup(app, true);
        // No pressure sensor is registered yet, so start fails.
        assertFalse(pressure.start());
        shadowOf(app.getSystemService(SensorManager.class)).addSensor(ShadowSensor.newInstance(Sensor.TYPE_PRESSURE));
        pressure.setup(app, false);
        // With the sensor present but setup's flag false, start still fails; set to true, it
        // starts.
        assertFalse(pressure.start());
        pressure.setup(app, true);
        assertTrue(pressure.start());
        pressure.destory();

        WifiManager wifi = app.getSystemService(WifiManager.class);
        wifi.setWifiEnabled(true);
        // The Wi-Fi singleton is expected to report this address, so it is set on the shadowed
        // connection info first.
        shadowOf(wifi.getConnectionInfo()).setInetAddress(java.net.InetAddress.getByName("192.168.1.23"));
        assertTrue(WifiSensor.getInstance().init(app));
        assertEquals("192.168.1.23", WifiSensor.getInstance().getIp());
        WifiSensor.getInstance().destroy();
    }

    /** The phone moves with these accelerations; a shake ends 1.2 s later. */
    private void shake(YaoYiYaoActivity shaking, float x, float y, float z) throws InterruptedException {
        SensorManager sensors = shaking.getSystemService(SensorManager.class);
        Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{x, y, z}).build());
        // Idling 1.3 s runs past the 1.2 s shake window, so the screen acts on the reading.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
        waitFor(() -> true);
    }

    /** The scanner hands back a code; returns the request it led to, if any, and fills the screen it opened. */
    private Backend.Request scanned(String code, Intent opened) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Opens the scanner from the eighth entry of the first channel page on the home screen.
        ScanAcrivity scan = next(tap(home(), 0, 7), ScanAcrivity.class);
        Intent camera = shadowOf(scan).getNextStartedActivityForResult().intent;
        Bundle result = new Bundle();
        result.putString("result", code);
        shadowOf(scan).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtras(result));
        // With no intent to fill, the code is expected to lead to the coupon request.
        if (opened == null) {
            return waitForRequest("/couponNew/scanQRCodeGetCoupon");
        }
        Intent next = shadowOf(scan).getNextStartedActivity();
        opened.setComponent(next.getComponent());
        // replaceExtras drops whatever a previous call left, so one Intent reused across scans
        // keeps only the latest screen's extras.
        opened.replaceExtras(next);
        return null;
    }
}
