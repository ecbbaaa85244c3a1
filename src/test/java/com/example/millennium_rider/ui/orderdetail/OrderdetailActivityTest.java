/*
 * Robolectric tests of the order detail screen: taking an order, confirming pickup and delivery
 * codes in a popup, expanding the goods list and starting navigation in a map app. Each test logs
 * in first and keeps the RiderServer from TestSupport.server() to read an order's status after the
 * screen acts. open() builds the screen with the order id as the "id" extra and waits for the
 * state label. click() runs the main looper after a tap so posted work and popups appear.
 * confirmCode() types into the latest popup and confirms.
 */
package com.example.millennium_rider.ui.orderdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.example.millennium_rider.R;
import com.example.millennium_rider.TestSupport;
import com.example.millennium_rider.databinding.ActivityOrderdetailBinding;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.RiderServer;

@RunWith(RobolectricTestRunner.class)
public class OrderdetailActivityTest {
    RiderServer server;

    @Before
    public void setUp() {
        server = TestSupport.server();
        TestSupport.loginAs("13800000001");
    }

    /** Opens an order as Home's row tap does and waits until it has loaded. */
    private OrderdetailActivity open(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderdetailActivity.class).putExtra("id", id);
        OrderdetailActivity activity = Robolectric.buildActivity(OrderdetailActivity.class, intent).setup().get();
        // A filled state label is the sign that the order has loaded.
        TestSupport.waitFor(() -> activity.binding.tvState.getText().length() > 0);
        return activity;
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Goods rows on screen (the list stacks its rows in one child). */
    private static int rows(ActivityOrderdetailBinding b) {
        return ((ViewGroup) b.rvGoods.getChildAt(0)).getChildCount();
    }

    private static PopupWindow popup() {
        // The most recently shown PopupWindow, as Robolectric's application shadow reports it.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static void confirmCode(String code) {
        View content = popup().getContentView();
        ((EditText) content.findViewById(R.id.et_code)).setText(code);
        click(content.findViewById(R.id.tv_confirm));
    }

    @Test
    public void takesPendingOrder() {
        OrderdetailActivity activity = open("101");
        assertEquals("待接单", activity.binding.tvState.getText().toString());
        click(activity.binding.tvTakeorder);
        TestSupport.waitFor(activity::isFinishing);
        assertEquals("接单成功", ShadowToast.getTextOfLatestToast());
        // Taking order 101 moves it to status "5" on the server.
        assertEquals("5", server.orderStatus("101"));
    }

    @Test
    public void codePopups() {
        // Parcel 202 (express_type "1") is picked up with its pickup code.
        OrderdetailActivity activity = open("202");
        click(activity.binding.tvTake);
        // A wrong code comes first: the toast shows, the popup closes, the window alpha is back at
        // 1, the screen stays and the status keeps its value "5".
        confirmCode("0000");
        TestSupport.waitFor(() -> "取件码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(popup().isShowing());
        assertEquals(1f, activity.getWindow().getAttributes().alpha, 0f);
        assertFalse(activity.isFinishing());
        assertEquals("5", server.orderStatus("202"));
        click(activity.binding.tvTake);
        // The right code closes the screen and moves parcel 202 from "5" to "6".
        confirmCode("2468");
        TestSupport.waitFor(activity::isFinishing);
        assertEquals("6", server.orderStatus("202"));

        // Delivering parcel 302 (express_type "2"): the delivery code goes with status "4".
        OrderdetailActivity delivering = open("302");
        assertEquals("待配送", delivering.binding.tvState.getText().toString());
        click(delivering.binding.tvTake);
        // The same popup confirms a delivery; parcel 302 ends at status "15".
        confirmCode("8642");
        TestSupport.waitFor(delivering::isFinishing);
        assertEquals("送达成功", ShadowToast.getTextOfLatestToast());
        assertEquals("15", server.orderStatus("302"));
    }

    @Test
    public void goodsToggle() {
        ActivityOrderdetailBinding b = open("102").binding; // 5 goods
        // Collapsed, five goods show four rows, and tvSeeall offers to show them all.
        assertEquals(4, rows(b));
        assertTrue(b.tvSeeall.isShown());
        assertEquals("查看全部", b.tvSeeall.getText().toString());
        // Each tap on the arrow switches between five rows and four.
        click(b.ivBackcircular);
        assertEquals(5, rows(b));
        assertEquals("收起", b.tvSeeall.getText().toString().trim());
        click(b.ivBackcircular);
        assertEquals(4, rows(b));
        assertEquals("查看全部", b.tvSeeall.getText().toString());

        b = open("101").binding; // 2 goods
        assertEquals(2, rows(b));
        // With two goods nothing is hidden, so neither the label nor the arrow is shown.
        assertFalse(b.tvSeeall.isShown());
        assertFalse(b.ivBackcircular.isShown());
    }

    @Test
    public void navigation() {
        // Order 201 waits at store 校园便利店 (学苑食堂, lat 30.540120, lng 114.360250).
        OrderdetailActivity activity = open("201");
        click(activity.binding.tvNavigation);
        click(popup().getContentView().findViewById(R.id.gaode));
        // Without the map app installed, the screen only shows a toast: nothing starts and the
        // popup stays open.
        assertEquals("您尚未安装高德地图", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(popup().isShowing());

        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        amap.applicationInfo = new ApplicationInfo();
        amap.applicationInfo.packageName = amap.packageName;
        // Installing the package through the package manager shadow makes the map app visible when
        // the screen looks it up.
        shadowOf(activity.getPackageManager()).installPackage(amap);
        click(popup().getContentView().findViewById(R.id.gaode));
        Intent started = shadowOf(activity).getNextStartedActivity();
        Uri route = started.getData();               // as the map app reads it
        // The destination query parameters carry the order's store position and name.
        assertEquals("30.540120,114.360250,学苑食堂", route.getQueryParameter("dlat") + "," + route.getQueryParameter("dlon") + "," + route.getQueryParameter("dname"));
        // Starting the map app closes the popup.
        assertFalse(popup().isShowing());
    }
}
