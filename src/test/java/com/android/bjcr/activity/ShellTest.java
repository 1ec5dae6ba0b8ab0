/*
 * Robolectric tests of the app shell: the main screen's tabs, first-start consent, the upgrade
 * offer, forced logout, scan and push routing, and the web page's JS bridge. `startMain` builds
 * MainActivity and waits for its three tab fragments. Tests that must not see the consent dialog
 * call `putNoFirstStart` first. Scan tests feed a code with `QRCodeView.showToCamera`, build
 * ZxingActivity, wait until it finishes, and hand its result intent back by hand: to
 * `main.onActivityResult` with `scanResult`, or through `receiveResult` for the web screen.
 * `webCalling` drives the bridge as a page would by calling the registered interface through
 * reflection.
 */
package com.android.bjcr.activity;

import static com.android.bjcr.community.CommunityTestBase.dialogTitled;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;

import com.android.bjcr.AppTestBase;
import com.android.bjcr.BjcrConstants;
import com.android.bjcr.R;
import com.android.bjcr.activity.community.PropertyNoticeActivity;
import com.android.bjcr.activity.home.ApplyJoinHomeActivity;
import com.android.bjcr.activity.user.LoginActivity;
import com.android.bjcr.activity.web.BridgeWebActivity;
import com.android.bjcr.backend.BackendServer;
import com.android.bjcr.dialog.UpgradeDialog;
import com.android.bjcr.frag.FragCommunity;
import com.android.bjcr.message.ali.AliMessageReceiver;
import com.android.bjcr.util.LocalStorageUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import cn.bingoogolapple.qrcode.core.QRCodeView;

public class ShellTest extends AppTestBase {

    /**
     * The tab fragments are added asynchronously, so waiting for all three keeps callers from
     * reading a partly built fragment list.
     */
    private static MainActivity startMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> main.getSupportFragmentManager().getFragments().size() == 3);
        return main;
    }

    /** A logged-in user lands on the community tab, the other two tabs hidden. */
    @Test
    public void loggedInUserLandsOnTheCommunityTab() {
        login("13800000101");
        MainActivity main = startMain();
        // Exactly one fragment must end up visible, and the next line checks it is the community
        // tab.
        waitFor(() -> main.getSupportFragmentManager().getFragments().stream().filter(f -> !f.isHidden()).count() == 1);
        assertTrue(main.getSupportFragmentManager().getFragments().stream().filter(f -> !f.isHidden()).findFirst().get() instanceof FragCommunity);
    }

    /** On the first start the community tab asks for consent; agreeing is remembered. */
    @Test
    public void firstStartAsksForPrivacyConsent() {
        MainActivity main = startMain();
        // The consent dialog is found by its title string, because other dialogs from earlier
        // screens may be showing too.
        String title = main.getString(R.string.statements_and_terms);
        waitFor(() -> showing(title));
        Dialog tip = dialogTitled(title);
        tap(tip.findViewById(R.id.btn_confirm));
        // Confirming stores the no-first-start flag that the other tests set directly to skip this
        // dialog.
        assertTrue(LocalStorageUtil.getNoFirstStart());
    }

    /** A newer published version is offered in the upgrade dialog. */
    @Test
    public void newerVersionIsOffered() throws Exception {
        // Seeds a version record far above the installed one, so the main screen's version check
        // has something newer to offer.
        BackendServer.seed("versions", new JSONObject().put("equipmentCategory", 1).put("versionCode", "99.0.0")
                .put("versionName", "99.0.0").put("versionDescription", "new").put("forceUpdate", 2).toString());
        // Consent is marked as given, so the first-start dialog does not show in this test.
        LocalStorageUtil.putNoFirstStart();
        startMain();
        waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof UpgradeDialog));
    }

    /** The server's A0116 (logged in elsewhere) logs the user out and offers the login screen. */
    @Test
    public void loginElsewhereForcesLogout() {
        LocalStorageUtil.putNoFirstStart();
        // A second login with the same phone issues a newer token. The first token is put back in
        // storage and Retrofit rebuilt, so the app's next requests carry the superseded token.
        login("13800000102");
        String oldToken = LocalStorageUtil.getBjcrToken();
        login("13800000102");
        LocalStorageUtil.putBjcrToken(oldToken);
        com.android.bjcr.network.RetrofitUtil.getInstance().updateRetrofit();
        MainActivity main = startMain();
        String title = main.getString(R.string.logout_notice);
        waitFor(() -> showing(title));
        tap(dialogTitled(title).findViewById(R.id.btn_confirm));
        // Confirming the logout notice must clear the stored user model before the login screen is
        // started.
        assertNull(BjcrConstants.getUserInfoModel());
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    /** The scanner reads a home invitation and the main screen opens the join page. */
    @Test
    public void scannedHomeInvitationOpensTheJoinPage() throws Exception {
        LocalStorageUtil.putNoFirstStart();
        login("13800000103");
        MainActivity main = startMain();
        // The invitation's model is a JSON string nested inside the scanned JSON, holding the
        // family id and name.
        JSONObject code = new JSONObject().put("type", 1).put("createTime", System.currentTimeMillis())
                .put("model", new JSONObject().put("familyId", 777).put("familyName", "Home").toString());
        grantCamera();
        QRCodeView.showToCamera(code.toString());
        Intent scan = new Intent(main, ZxingActivity.class);
        ZxingActivity zxing = Robolectric.buildActivity(ZxingActivity.class, scan).setup().get();
        waitFor(zxing::isFinishing);
        // No real result delivery happens between built activities, so the scanner's result intent
        // is passed straight to the main screen's handler under its request code.
        main.onActivityResult(MainActivity.scanResult, Activity.RESULT_OK, shadowOf(zxing).getResultIntent());
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ApplyJoinHomeActivity.class.getName(), next.getComponent().getClassName());
    }

    /** A push naming a local page opens that page over the running app. */
    @Test
    public void pushOpensTheNamedPage() throws Exception {
        LocalStorageUtil.putNoFirstStart();
        MainActivity main = startMain();
        // The push names the page by its class name, with an empty JSON object as the page's
        // extras.
        JSONObject extra = new JSONObject().put("type", "JUMP_LOCAL_PAGE")
                .put("jumpPageNameAndroid", PropertyNoticeActivity.class.getName()).put("extraAndroid", "{}");
        // The receiver is called directly with the application context, as the push SDK would call
        // it when a notice is tapped.
        new AliMessageReceiver().onNotificationOpened(RuntimeEnvironment.getApplication(), "notice", "new notice", extra.toString());
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(PropertyNoticeActivity.class.getName(), next.getComponent().getClassName());
    }

    /** An ALARM push shows the alert over the running app; its confirm closes it. */
    @Test
    public void alarmPushShowsTheAlert() {
        LocalStorageUtil.putNoFirstStart();
        startMain();
        java.util.Map<String, String> extra = new java.util.HashMap<>();
        extra.put("type", "ALARM");
        extra.put("familyTitle", "阳光之家");
        extra.put("time", "2026-12-01 10:00");
        // The notification's content, not its title, is expected as the alert's title; the family
        // title fills the home field.
        new AliMessageReceiver().onNotification(RuntimeEnvironment.getApplication(), "告警", "燃气泄漏", extra);
        waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof com.android.bjcr.dialog.AlertDialog));
        // The filter matches the app's own AlertDialog class, not the platform's.
        Dialog alert = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof com.android.bjcr.dialog.AlertDialog).findFirst().get();
        assertEquals("燃气泄漏", ((android.widget.TextView) alert.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("阳光之家", ((android.widget.TextView) alert.findViewById(R.id.tv_home)).getText().toString());
        tap(alert.findViewById(R.id.btn_confirm));
        assertTrue(!alert.isShowing());
    }

    /** An H5 page asks the app for its token through the JS bridge. */
    @Test
    public void webPageGetsTheTokenThroughTheBridge() throws Exception {
        login("13800000104");
        WebView view = webCalling("getToken").findViewById(R.id.dwv_view);
        waitFor(() -> shadowOf(view).getLastEvaluatedJavascript() != null);
        // The bridge answers by evaluating JavaScript in the WebView, so the stored token must
        // appear in the last script run.
        assertTrue(shadowOf(view).getLastEvaluatedJavascript().contains(LocalStorageUtil.getBjcrToken()));
    }

    /** Whether the last dialog with this title is showing: an answer to a screen of an earlier test may show another dialog meanwhile. */
    private static boolean showing(String title) {
        // `dialogTitled` may return null when no dialog has this title yet, which counts as not
        // showing.
        Dialog d = dialogTitled(title);
        return d != null && d.isShowing();
    }

    /** The scanner's permissions, as a person grants them. */
    private static void grantCamera() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_MEDIA_IMAGES);
    }

    /** Opens the H5 screen as its callers do and lets the page call the app's bridge method. */
    private static BridgeWebActivity webCalling(String method) throws Exception {
        // INTENT_INFO is a JSON string holding the page title, a local URL and two display flags,
        // as the screen's callers build it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BridgeWebActivity.class)
                .putExtra("INTENT_INFO", new JSONObject().put("TITLE", "mall").put("URL", "http://127.0.0.1/page.html").put("SHOW_TOP_BAR", true).put("LOAD_RICH_TEXT", false).toString());
        BridgeWebActivity web = Robolectric.buildActivity(BridgeWebActivity.class, intent).setup().get();
        // `_dsbridge` is the JS interface the screen registers on its WebView. Its public
        // `call(String, String)` method is fetched by reflection, and `setAccessible` allows the
        // call even if the interface's class is not public.
        Object bridge = shadowOf((WebView) web.findViewById(R.id.dwv_view)).getJavascriptInterface("_dsbridge");
        java.lang.reflect.Method call = bridge.getClass().getMethod("call", String.class, String.class);
        call.setAccessible(true);
        // The argument carries empty data and a callback stub name, so the app's reply comes back
        // as evaluated JavaScript that the tests read.
        call.invoke(bridge, method, "{\"data\":{},\"_dscbstub\":\"cb\"}");
        return web;
    }

    /** A scanned parking-fee code opens its page in the web screen. */
    @Test
    public void scannedParkingCodeOpensItsPage() throws Exception {
        LocalStorageUtil.putNoFirstStart();
        MainActivity main = startMain();
        grantCamera();
        // The scanned text is a plain URL rather than JSON; the last assertion checks it reaches
        // the web screen unchanged inside INTENT_INFO.
        String url = "https://static.vendor.example/car/park?plate=A12345";
        QRCodeView.showToCamera(url);
        ZxingActivity zxing = Robolectric.buildActivity(ZxingActivity.class).setup().get();
        waitFor(zxing::isFinishing);
        main.onActivityResult(MainActivity.scanResult, Activity.RESULT_OK, shadowOf(zxing).getResultIntent());
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(BridgeWebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(url, new JSONObject(next.getStringExtra("INTENT_INFO")).getString("URL"));
    }

    /** An H5 page asks the app to scan and gets the scanned code back. */
    @Test
    public void webPageGetsTheScannedCode() throws Exception {
        BridgeWebActivity web = webCalling("scanQrCode");
        WebView view = web.findViewById(R.id.dwv_view);
        // Asking to scan makes the web screen start the scanner; its intent is kept both to build
        // ZxingActivity and to match the result in `receiveResult`.
        Intent scan = shadowOf(web).getNextStartedActivity();
        grantCamera();
        // The device id in the scanned JSON is what the last assertion looks for in the script
        // evaluated on the page.
        QRCodeView.showToCamera("{\"type\":4,\"devId\":\"W-77\"}");
        ZxingActivity zxing = Robolectric.buildActivity(ZxingActivity.class, scan).setup().get();
        waitFor(zxing::isFinishing);
        shadowOf(web).receiveResult(scan, Activity.RESULT_OK, shadowOf(zxing).getResultIntent());
        waitFor(() -> shadowOf(view).getLastEvaluatedJavascript() != null);
        assertTrue(shadowOf(view).getLastEvaluatedJavascript().contains("W-77"));
    }

    /** The push channel is registered as the app starts, and the push SDK's notices reach the app's receiver. */
    @Test
    public void pushChannelStartsWithTheApp() {
        // The push channel registers as the application starts, before any test body runs, and
        // logs a message under this tag starting with the registration text.
        assertTrue(ShadowLog.getLogsForTag("阿里推送").stream().anyMatch(l -> l.msg.startsWith("通道注册")));
        // For both push actions, the first receiver the package manager finds in the app's package
        // must be AliMessageReceiver, so the manifest must declare it for each.
        for (String action : new String[]{"com.alibaba.push2.action.NOTIFICATION_OPENED", "com.alibaba.sdk.android.push.RECEIVE"}) {
            assertEquals(AliMessageReceiver.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                    .queryBroadcastReceivers(new Intent(action).setPackage("com.android.bjcr"), 0).get(0).activityInfo.name);
        }
    }
}
