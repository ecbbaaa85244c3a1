/*
 * Drives HomeActivity against the seeded server with a logged-in rider. The tests cover taking and
 * picking up orders, the on-duty switch with its confirm dialog, paging and refreshing by
 * dragging, switching tabs before an answer arrives, and the rule popup. setUp grants location and
 * notifications and waits for the first 10 pending rows and the rider's name, so each test starts
 * from a loaded screen. Several tests hold the server's monitor with synchronized (server),
 * relying on the server to answer nothing while it is held, so they can check the screen between
 * sending a request and getting the answer. click idles the main looper after each tap, but
 * network answers still need waitFor.
 */
package com.example.millennium_rider.ui.HomePage;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Switch;
import android.widget.TextView;

import com.example.millennium_rider.R;
import com.example.millennium_rider.TestSupport;
import com.example.millennium_rider.bean.HelpBean;
import com.example.millennium_rider.bean.UserBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.RiderServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    RiderServer server;
    Application app;
    String token;
    /**
     * Set again for each test in setUp. binding is read directly to reach the screen's views.
     */
    HomeActivity home;

    @Before
    public void setUp() {
        server = TestSupport.server();
        app = RuntimeEnvironment.getApplication();
        // Location (always) and notifications granted: Home shows no permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        shadowOf(app.getSystemService(NotificationManager.class)).setNotificationsEnabled(true);
        token = TestSupport.loginAs("13800000001");
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Waits for both the list and the name, so no test starts with either still loading.
        TestSupport.waitFor(() -> rows() == 10 && home.binding.tvName.getText().length() > 0);
    }

    @Test
    public void takeAPendingOrderThenItWaitsForPickUp() throws InterruptedException {
        assertEquals("98信誉分", home.binding.tvScore.getText().toString());
        assertTrue(home.binding.swTake.isChecked());
        assertEquals("校园便利店", text(0, R.id.tv_takeadressdetail));
        // The notice banner cycles its views, so the check waits until the current one shows the
        // seeded notice.
        TestSupport.waitFor(() -> "元旦配送安排".equals(((TextView) home.binding.notice.getCurrentView()).getText().toString()));

        // Takes row 0, which is order 101.
        click(row(0, R.id.tv_takeorder));
        // Not waitFor: running the main looper here could let the reload answer before the check below.
        for (int i = 0; i < 1000 && !"5".equals(server.orderStatus("101")); i++) {
            Thread.sleep(10);
        }
        synchronized (server) {                      // the server answers nothing meanwhile: the reload waits
            TestSupport.waitFor(() -> "接单成功".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(0, rows());                 // the emptied list's rows go at once
        }
        // After the monitor is released the reload answers. The list is back to 10 rows with a
        // different first row, so 101 has left the pending tab.
        TestSupport.waitFor(() -> rows() == 10 && "麻辣香锅".equals(text(0, R.id.tv_takeadressdetail)));
        assertEquals("5", server.orderStatus("101"));

        // The taken tab now has the 3 seeded orders plus 101, with 101's pickup in the first row.
        // White text marks the selected tab.
        click(home.binding.tvTaken);
        TestSupport.waitFor(() -> rows() == 4);
        assertEquals("1", text(0, R.id.order_number));
        assertEquals("校园便利店", text(0, R.id.tv_takeadressdetail));
        assertEquals(0xFFFFFFFF, home.binding.tvTaken.getCurrentTextColor());
    }

    @Test
    public void pickupCodeWrongThenRight() {
        // The taken tab holds the 3 seeded orders, 201 to 203.
        click(home.binding.tvTaken);
        TestSupport.waitFor(() -> rows() == 3);
        // Row 2 is order 202, a parcel with express_type "1": picking it up asks for its code.
        click(row(1, R.id.tv_takeorder));
        enterCode("0000");
        TestSupport.waitFor(() -> "取件码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong code leaves 202 at "5", and the window alpha is 1 again once the code popup
        // closes.
        assertEquals("5", server.orderStatus("202"));
        assertEquals(1f, home.getWindow().getAttributes().alpha, 0);

        click(row(1, R.id.tv_takeorder));
        enterCode("2468");
        // The right code moves 202 to "6" and removes it from the list: 3 rows become 2.
        TestSupport.waitFor(() -> "取件成功".equals(ShadowToast.getTextOfLatestToast()) && rows() == 2);
        assertEquals("6", server.orderStatus("202"));
    }

    @Test
    public void dutySwitchAsksFirstThenSendsEachChange() {
        Switch sw = home.binding.swTake;
        // Tapping toggles the switch and opens the confirm dialog before anything is sent.
        click(sw);
        assertEquals("是否确定修改接单状态", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        answer(DialogInterface.BUTTON_NEGATIVE);     // 取消: back on, nothing sent
        assertTrue(sw.isChecked());
        // isMeet asks the server, so 1 shows the server still has the rider on duty.
        assertEquals(1, isMeet());

        click(sw);                                   // off, confirmed: duty 0
        answer(DialogInterface.BUTTON_POSITIVE);
        // The change goes over the network, hence the wait before checking the switch.
        TestSupport.waitFor(() -> isMeet() == 0);
        assertFalse(sw.isChecked());
    }

    @Test
    public void refusedDutyChangeFlipsTheSwitchBack() {
        Switch sw = home.binding.swTake;
        server.reset();                              // forgets every token: the next duty is refused
        click(sw);
        answer(DialogInterface.BUTTON_POSITIVE);
        // The refusal shows the expired-login toast and turns the switch back on.
        TestSupport.waitFor(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()) && sw.isChecked());
        int toasts = ShadowToast.shownToastCount();
        // A duty sent again would be refused again (another toast, another flip); requests go out in
        // order on one thread, so this call's answer comes after any such refusal.
        TestSupport.fetch("articlelist", HelpBean.class, "type", "6", "page", "1", "size", "1");
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertTrue(sw.isChecked());
    }

    @Test
    public void pullUpPagesAndPullDownRefreshes() {
        // A drag upward at the list's end loads page 2. The seed's pending list then reaches 12
        // rows.
        pull(View.FOCUS_DOWN, -280);
        TestSupport.waitFor(() -> rows() == 12);
        // A second pull finds nothing more, shows the no-more-data toast, and the count stays 12.
        pull(View.FOCUS_DOWN, -280);
        TestSupport.waitFor(() -> "已无更多数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(12, rows());

        synchronized (server) {                      // the server answers nothing meanwhile
            pull(View.FOCUS_UP, 280);
            assertEquals(0, rows());                 // the emptied list's rows go at once
        }
        // A refresh reloads page 1 only, so 10 rows come back, not 12.
        TestSupport.waitFor(() -> "刷新成功".equals(ShadowToast.getTextOfLatestToast()) && rows() == 10);
    }

    @Test
    public void tabLeftBeforeItAnswersLeavesOnlyTheNewTabsOrders() {
        // performClick without idling, so neither answer is handled before the tab changes.
        home.binding.tvWait.performClick();          // the pending tab asked again,
        home.binding.tvTaken.performClick();         // then left before it answers
        TestSupport.fetch("articlelist", HelpBean.class, "type", "6", "page", "1", "size", "1"); // answered after both
        // Only the taken tab's 3 rows show, and row 1 holds a taken order's detail, so the late
        // pending answer did not replace them.
        assertEquals(3, rows());
        assertEquals("王同学", text(1, R.id.tv_takeadressdetail));
    }

    @Test
    public void rulePopupShowsArticle28AndRestoresTheWindow() {
        // Opens the rule popup. Its text comes from a network answer, hence the wait for the
        // popup.
        click(home.binding.conrule);
        TestSupport.waitFor(() -> shadowOf(app).getLatestPopupWindow() != null);
        View pop = shadowOf(app).getLatestPopupWindow().getContentView();
        assertTrue(((TextView) pop.findViewById(R.id.tv_rule)).getText().toString().contains("完成订单越多，等级越高"));
        assertEquals(R.mipmap.riderlevelthree, shadowOf(((ImageView) pop.findViewById(R.id.iv_level)).getDrawable()).getCreatedFromResId());
        // The window is dimmed to 0.3 while the popup shows.
        assertEquals(0.3f, home.getWindow().getAttributes().alpha, 0.001);

        // Dismissing restores full alpha.
        click(pop.findViewById(R.id.tv_know));
        assertFalse(shadowOf(app).getLatestPopupWindow().isShowing());
        assertEquals(1f, home.getWindow().getAttributes().alpha, 0);
    }

    private ViewGroup rowList() {
        return (ViewGroup) home.binding.rvOrder.getChildAt(0);
    }

    private int rows() {
        return rowList().getChildCount();
    }

    private View row(int position, int id) {
        return rowList().getChildAt(position).findViewById(id);
    }

    private String text(int position, int id) {
        return ((TextView) row(position, id)).getText().toString();
    }

    /**
     * Idling runs what the click posted, such as showing dialogs and popups.
     */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void answer(int button) {
        // Always the most recent dialog, so the right one is answered only when called straight
        // after the click that opened it.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        click(dialog.getButton(button));
    }

    private void enterCode(String code) {
        // The code popup is the latest one opened by the preceding click.
        PopupWindow pop = shadowOf(app).getLatestPopupWindow();
        ((EditText) pop.getContentView().findViewById(R.id.et_code)).setText(code);
        click(pop.getContentView().findViewById(R.id.tv_confirm));
    }

    /** Scrolls the list to one end, then drags the refresh layout by dy (down > 0). */
    private void pull(int end, float dy) {
        // Advances 100 ms so a frame can lay the rows out before scrolling.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));   // a frame: rows laid out
        home.binding.rvOrder.scrollTo(0, end == View.FOCUS_DOWN ? Integer.MAX_VALUE : 0);
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 3; i++) {
            // A down, a move and an up at 0, 10 and 20 ms, all at x 50. With dy = -280 the finger
            // goes from y 140 to y -140, an upward drag. The last argument is the meta state.
            home.binding.refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, actions[i], 50, 140 + (i == 0 ? 0 : dy), 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** is_meet as userinfo reports it now. */
    private int isMeet() {
        // Asks the server, not the switch, so the value reflects what the app actually sent.
        return TestSupport.fetch("userinfo", UserBean.class, "token", token).getData().getInfo().getIs_meet();
    }
}
