package com.misavo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.misavo.common.Contact;
import com.misavo.stub.AppHost;
import com.misavo.stub.CloudServer;
import com.misavo.ui.pay.cloud.AllCloudPackageStatusActivity;
import com.misavo.ui.pay.cloud.CloudPayOrderDetailsActivity;
import com.misavo.ui.pay.cloud.CloudServicePayActivity;
import com.misavo.ui.pay.cloud.DeviceCloudPackageStatusActivity;
import com.misavo.ui.pay.sim.AllSimPackageStatusActivity;
import com.misavo.ui.pay.sim.DeviceSimPackageStatusActivity;
import com.misavo.ui.pay.sim.SimPayActivity;
import com.misavo.ui.pay.sim.SimPayOrderDetailsActivity;
import com.misavo.ui.user.WebPageActivity;
import com.misavo.utils.manager.DeviceManager;
import com.misavo.wxapi.WXPayEntryActivity;
import com.sc.api.BasicApi;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/**
 * The pay screens from the app's start: log in, then open each screen for a seeded device.
 */
@RunWith(RobolectricTestRunner.class)
public class PayTest extends StandInTest {
    /**
     * Seeded device ids, as the tests below show them: the first has an active cloud plan, the
     * second an expired one, and the third has no cloud plan but a 4G card with an active data
     * plan.
     */
    static final String CLOUD_DEVICE = "MSV000000001";
    static final String EXPIRED_DEVICE = "MSV000000002";
    static final String SIM_DEVICE = "MSV000000004";
    Activity home;

    @Before
    public void logIn() {
        // Runs before each test, so each one begins at the home screen after the demo login given
        // SIM_DEVICE.
        home = logInAsDemo(SIM_DEVICE);
    }

    private Activity open(String deviceId, Class<? extends Activity> screen) {
        // Starts screen for deviceId from the home screen and returns the activity AppHost brought
        // up.
        return AppHost.open(home, deviceId, screen);
    }

    private static String text(Activity activity, int id) {
        // Reads a TextView's text by id; a wrong id or a view of another kind fails with an
        // exception rather than an assertion message.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static RecyclerView listWith(Activity activity, int count) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The count can match before the rows are laid out, so idle lets layout run; without it
        // findViewHolderForAdapterPosition in row can return null and throw.
        assertTrue(AppHost.waitFor(() -> list.getAdapter().getItemCount() == count, 20));
        AppHost.idle();
        return list;
    }

    private static String row(RecyclerView list, int position, int id) {
        // The position must already be laid out, which listWith's idle step ensures for rows on
        // screen.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void deviceCloudStatusShowsTheService() {
        Activity screen = open(CLOUD_DEVICE, DeviceCloudPackageStatusActivity.class);
        // The status is filled in only after the cloud answers, so the test first waits for the
        // word active.
        assertTrue(AppHost.waitFor(() -> text(screen, R.id.tv_cloud_status).contains("active"), 20));
        // The bracketed period is two yyyy/MM/dd dates; the pattern fixes the format and the 20xx
        // century without tying the test to the day it runs.
        assertTrue(text(screen, R.id.tv_cloud_status).matches("Service: active\\(20\\d\\d/\\d\\d/\\d\\d-20\\d\\d/\\d\\d/\\d\\d\\)"));
        assertEquals("Plan: 7-day loop, 1 month", text(screen, R.id.tv_cloud_type));
        assertEquals("Renew", text(screen, R.id.btn_pay));
    }

    @Test
    public void cloudStatusCodesOfTheCloud() {
        // An expired service whose videos are gone answers 1200; a device never bought answers 1204.
        Activity expired = open(EXPIRED_DEVICE, DeviceCloudPackageStatusActivity.class);
        assertTrue(AppHost.waitFor(() -> text(expired, R.id.tv_cloud_status).length() > 0, 20));
        assertEquals("Service: expired", text(expired, R.id.tv_cloud_status));
        // An expired service hides the plan line but keeps its space, INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, expired.findViewById(R.id.tv_cloud_type).getVisibility());

        // SIM_DEVICE has no cloud plan, so its status is the not-bought case and the button offers
        // a first purchase instead of Renew.
        Activity none = open(SIM_DEVICE, DeviceCloudPackageStatusActivity.class);
        assertTrue(AppHost.waitFor(() -> text(none, R.id.tv_cloud_status).length() > 0, 20));
        assertEquals("Service: not bought", text(none, R.id.tv_cloud_status));
        assertEquals("Buy now", text(none, R.id.btn_pay));
    }

    @Test
    public void buyingACloudPlanEndsUnpaid() {
        Activity status = open(SIM_DEVICE, DeviceCloudPackageStatusActivity.class);
        // Going through the status screen's button checks that it leads to the pay screen, not
        // just that the pay screen works.
        AppHost.click(status.findViewById(R.id.btn_pay));
        Activity pay = AppHost.follow(status);
        assertTrue(pay instanceof CloudServicePayActivity);
        // Two plans are offered; the first row's name is the same label the status screen shows
        // for CLOUD_DEVICE.
        RecyclerView plans = listWith(pay, 2);
        assertEquals("7-day loop, 1 month", row(plans, 0, R.id.tv_plan_name));

        // The second plan is picked, so the order below must carry planId 2 and its price, 300.00.
        AppHost.click(plans.findViewHolderForAdapterPosition(1).itemView);
        AppHost.click(pay.findViewById(R.id.btn_pay));

        // There is no WeChat here: the payment stops with that message and the loading closed.
        assertTrue(AppHost.waitFor(() -> pay.getString(R.string.wx_not_installed).equals(ShadowToast.getTextOfLatestToast()), 20));
        JsonArray orders = standIns.cloud.createdOrders();
        assertEquals(1, orders.size());
        JsonObject order = orders.get(0).getAsJsonObject();
        assertEquals(SIM_DEVICE, order.get("deviceId").getAsString());
        assertEquals(2, order.get("planId").getAsInt());
        assertEquals("300.00", order.get("totalPrice").getAsString());
        assertEquals("0", order.get("status").getAsString());
        // A failed payment must not close the pay screen.
        assertFalse(pay.isFinishing());
    }

    @Test
    public void alipayWithoutThePayAppEndsUnpaid() {
        Activity pay = open(CLOUD_DEVICE, CloudServicePayActivity.class);
        listWith(pay, 2);
        // Chooses the Alipay option; without the pay app the attempt ends in the general
        // pay_failed toast, not the WeChat-specific one.
        AppHost.click(pay.findViewById(R.id.ll_ali));
        AppHost.click(pay.findViewById(R.id.btn_pay));

        assertTrue(AppHost.waitFor(() -> pay.getString(R.string.pay_failed).equals(ShadowToast.getTextOfLatestToast()), 30));
        assertFalse(pay.isFinishing());
    }

    @Test
    public void cloudOrdersOfTheDevice() {
        Activity status = open(CLOUD_DEVICE, DeviceCloudPackageStatusActivity.class);
        // The details icon on the status screen leads to the device's order list.
        AppHost.click(status.findViewById(R.id.iv_cloud_details));
        Activity orders = AppHost.follow(status);
        assertTrue(orders instanceof CloudPayOrderDetailsActivity);

        // CLOUD_DEVICE has one seeded order, C0001, already paid.
        RecyclerView list = listWith(orders, 1);
        assertEquals("Order C0001", row(list, 0, R.id.tv_order_no));
        assertEquals("Paid", row(list, 0, R.id.tv_status));
    }

    @Test
    public void allCloudStatuses() {
        Activity screen = open(CLOUD_DEVICE, AllCloudPackageStatusActivity.class);
        // One row per device of the account, in the order active, expired, not bought; the active
        // row starts with the plan name and goes on with its period.
        RecyclerView list = listWith(screen, 3);
        assertEquals("Front door", row(list, 0, R.id.tv_device_name));
        assertTrue(row(list, 0, R.id.tv_discount).startsWith("active(7-day loop, 1 month"));
        assertEquals("expired", row(list, 1, R.id.tv_discount));
        assertEquals("not bought", row(list, 2, R.id.tv_discount));

        // A row tap must start the device status screen with that device's id under
        // Contact.EXTRA_DEVICE_ID.
        AppHost.click(list.findViewHolderForAdapterPosition(0).itemView);
        // getNextStartedActivity reads the started intent without running the activity, so no
        // follow is needed.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(DeviceCloudPackageStatusActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(CLOUD_DEVICE, next.getStringExtra(Contact.EXTRA_DEVICE_ID));
    }

    @Test
    public void allSimStatusesListTheFourGDevices() {
        Activity screen = open(SIM_DEVICE, AllSimPackageStatusActivity.class);
        // Only SIM_DEVICE has a 4G card, so the list has a single row.
        RecyclerView list = listWith(screen, 1);
        assertEquals("4G data plan", text(screen, R.id.tv_title));
        assertEquals("Car park", row(list, 0, R.id.tv_device_name));
        assertEquals("active", row(list, 0, R.id.tv_discount));

        // The pay button here leads to the per-device 4G status screen.
        AppHost.click(screen.findViewById(R.id.btn_pay));
        assertEquals(DeviceSimPackageStatusActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deviceSimStatusShowsThePlan() {
        Activity screen = open(SIM_DEVICE, DeviceSimPackageStatusActivity.class);
        assertTrue(AppHost.waitFor(() -> text(screen, R.id.tv_cloud_status).length() > 0, 20));
        // Only the prefix is checked; the bracketed period is left unpinned.
        assertTrue(text(screen, R.id.tv_cloud_status).startsWith("Service: active("));
        assertEquals("Plan: 10 GB a month", text(screen, R.id.tv_cloud_type));
    }

    @Test
    public void simPayEndsUnpaidAndOrdersListTheCard() {
        // Live view learns the card's ICCID from the camera (cap14); its 4G entry shows the card's plan.
        RecyclerView devices = home.findViewById(R.id.rv_device);
        // The home list shows all three devices; the third row is SIM_DEVICE, as its name Car park
        // confirms.
        assertTrue(AppHost.waitFor(() -> devices.getAdapter().getItemCount() == 3, 20));
        AppHost.idle();
        assertEquals("Car park", row(devices, 2, R.id.tv_dev_name));
        AppHost.click(devices.findViewHolderForAdapterPosition(2).itemView);
        Activity live = AppHost.follow(home);
        // The tap waits until the device manager holds the ICCID, so the status screen opened next
        // can show it.
        assertTrue(AppHost.waitFor(() -> DeviceManager.INSTANCE.findDeviceById(SIM_DEVICE).iccid != null, 20));
        AppHost.click(live.findViewById(R.id.fl_flow));
        Activity status = AppHost.follow(live);
        // The label uses a full-width colon, exactly as the screen shows it.
        assertEquals("ICCID：89860000000000000004", text(status, R.id.tv_iccid));
        assertTrue(AppHost.waitFor(() -> "Plan: 10 GB a month".equals(text(status, R.id.tv_cloud_type)), 20));
        AppHost.click(status.findViewById(R.id.btn_pay));
        Activity pay = AppHost.follow(status);
        assertTrue(pay instanceof SimPayActivity);
        listWith(pay, 2);

        // The pay button first opens a confirmation dialog with the plan's price; its sell button
        // then starts the payment.
        AppHost.click(pay.findViewById(R.id.btn_pay));
        assertTrue(AppHost.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 20));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("¥19.90", ((TextView) dialog.findViewById(R.id.tv_package_value)).getText().toString());
        AppHost.click(dialog.findViewById(R.id.btn_sell));
        assertTrue(AppHost.waitFor(() -> pay.getString(R.string.wx_not_installed).equals(ShadowToast.getTextOfLatestToast()), 20));
        assertEquals("0", standIns.cloud.createdOrders().get(0).getAsJsonObject().get("status").getAsString());

        // The right title button opens the 4G order history.
        AppHost.click(pay.findViewById(R.id.ibtn_right));
        Activity orders = AppHost.follow(pay);
        assertTrue(orders instanceof SimPayOrderDetailsActivity);
        // Two rows: the seeded order S0001, paid, then an unpaid one.
        RecyclerView list = listWith(orders, 2);
        assertEquals("Order S0001", row(list, 0, R.id.tv_order_no));
        assertEquals("Paid", row(list, 0, R.id.tv_status));
        assertEquals("Not paid", row(list, 1, R.id.tv_status));

        AppHost.click(list.findViewHolderForAdapterPosition(0).itemView);
        // Tapping an order opens an AlertDialog whose title names it.
        assertTrue(AppHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog
                && String.valueOf(shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getTitle()).contains("S0001"), 20));
    }

    @Test
    public void wechatResultIsBroadcastToThePayScreen() {
        Activity pay = open(CLOUD_DEVICE, CloudServicePayActivity.class);
        listWith(pay, 2);

        // The pay app's answer, as WeChat's SDK hands it to the entry activity: cancelled.
        PayResp resp = new PayResp();
        // -2 is the WeChat SDK's code for a payment the user cancelled.
        resp.errCode = -2;
        // The entry activity is built apart from the pay screen; the cancel toast appearing for
        // the pay screen shows the result travels between them by broadcast.
        Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(resp);
        // Idling delivers the broadcast before the latest toast is read.
        AppHost.idle();

        assertEquals(pay.getString(R.string.pay_cancel), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void simPolicyPageOpensItsUrl() {
        Activity pay = open(SIM_DEVICE, SimPayActivity.class);
        AppHost.click(pay.findViewById(R.id.tv_pay_xy));
        Activity page = AppHost.follow(pay);

        assertTrue(page instanceof WebPageActivity);
        assertEquals("4G data service agreement", text(page, R.id.tv_title));
        // The agreement is a bundled asset, loaded from the app's asset folder.
        assertEquals("file:///android_asset/sim_policy.html", shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void aWrongTokenIsRefusedByTheCloud() {
        BasicApi.INSTANCE.clearTokenCredential();
        standIns.platform.forgetTokens();
        Activity screen = open(SIM_DEVICE, SimPayActivity.class);
        // The platform's "session expired" may be shown before or after the cloud's refusal.
        String refused = screen.getString(R.string.request_failed) + "," + CloudServer.ERR_TOKEN;
        // showedToast searches every toast shown, not only the latest, so the platform's toast may
        // come before or after it.
        assertTrue(AppHost.waitFor(() -> ShadowToast.showedToast(refused), 20));
    }
}
