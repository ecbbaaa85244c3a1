/*
 * Walks the login flow from the launcher. MainActivity starts LoginActivity and finishes, password
 * or code login leads to HomeActivity, input checks run in a fixed order, and a token the server
 * no longer knows sends Home back to login. The stored "userToken" preference decides whether the
 * launcher opens login or Home. setUp only reseeds the server, so each test starts logged out.
 */
package com.example.millennium_rider.ui.login;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.text.method.HideReturnsTransformationMethod;
import android.view.View;
import android.view.ViewGroup;

import com.example.millennium_rider.MainActivity;
import com.example.millennium_rider.TestSupport;
import com.example.millennium_rider.databinding.ActivityLoginBinding;
import com.example.millennium_rider.ui.HomePage.HomeActivity;
import com.jiubaisoft.library.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.RiderServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private static final String PHONE = "13800000001";
    private final Application app = RuntimeEnvironment.getApplication();
    private RiderServer server;

    @Before
    public void setUp() {
        server = TestSupport.server();
    }

    private static String started(Activity activity) {
        // peek leaves the intent in place for later reads. The result is null when nothing was
        // started.
        Intent next = shadowOf(activity).peekNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the app as a person does: the launcher, then the screen it starts. */
    private LoginActivity openLogin() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The launcher must hand off to login and finish itself. getNextStartedActivity then
        // consumes that intent to build the login screen.
        assertEquals(LoginActivity.class.getName(), started(main));
        assertTrue(main.isFinishing());
        return Robolectric.buildActivity(LoginActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private static ActivityLoginBinding views(Activity activity) {
        // The first child of the content frame is the inflated layout root that the binding
        // expects.
        return ActivityLoginBinding.bind(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }

    private void logsIn(LoginActivity login, ActivityLoginBinding v, String code) {
        v.codeEdit.setText(code);
        // Tapping the agreement box is needed before login gets past the local checks.
        click(v.ivAgree);
        click(v.login);
        TestSupport.waitFor(() -> started(login) != null);
        assertEquals(HomeActivity.class.getName(), started(login));
        assertTrue(login.isFinishing());
    }

    @Test
    public void firstStartLogsInWithThePasswordAndLaterStartsOpenHome() {
        LoginActivity login = openLogin();
        ActivityLoginBinding v = views(login);
        assertEquals("密码登录", v.titleText.getText().toString());
        v.phoneEdit.setText(PHONE);
        logsIn(login, v, "123456");
        // A successful login leaves a non-empty token in preferences.
        assertFalse(((String) SPUtils.get(app, "userToken", "")).isEmpty());

        // A new launcher start now sees the token and goes straight to Home.
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(HomeActivity.class.getName(), started(main));
    }

    @Test
    public void refusalsShowAToastAndLogNobodyIn() {
        LoginActivity login = openLogin();
        ActivityLoginBinding v = views(login);
        // The local checks come in order: phone, then password, then agreement. Each shows a toast
        // at once, so no wait is needed.
        click(v.login);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        v.phoneEdit.setText(PHONE);
        click(v.login);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        v.codeEdit.setText("123456");
        click(v.login);
        assertEquals("请阅读并同意用户协议", ShadowToast.getTextOfLatestToast());

        click(v.ivAgree);
        v.codeEdit.setText("000000");
        click(v.login);
        // Three local toasts plus the server's wrong-password refusal make 4.
        TestSupport.waitFor(() -> ShadowToast.shownToastCount() == 4);
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(started(login));
        assertEquals("", SPUtils.get(app, "userToken", ""));
    }

    @Test
    public void codeModeSendsACodeAndLogsInWithIt() {
        LoginActivity login = openLogin();
        ActivityLoginBinding v = views(login);
        // Password mode hides the send-code button. The eye toggle then shows the password as
        // plain text.
        assertEquals(View.GONE, v.sendCode.getVisibility());
        click(v.codeOffOn);
        assertTrue(v.codeEdit.getTransformationMethod() instanceof HideReturnsTransformationMethod);

        // Switching to code mode changes the title, shows the code line, and hides the password
        // line and the eye toggle.
        click(v.codeLogin);
        assertEquals("验证码登录", v.titleText.getText().toString());
        assertEquals(View.VISIBLE, v.codeLine.getVisibility());
        assertEquals(View.INVISIBLE, v.passwordLine.getVisibility());
        assertEquals(View.GONE, v.codeOffOn.getVisibility());
        v.phoneEdit.setText(PHONE);
        click(v.sendCode);
        // The server records the code it sent for this phone, and the login then uses it.
        TestSupport.waitFor(() -> server.lastCode(PHONE) != null);
        logsIn(login, v, server.lastCode(PHONE));
    }

    @Test
    public void homeWithATokenTheServerNoLongerKnowsReturnsToLogin() {
        // The reseeded server does not know this token. Home finishes, clears the token, reopens
        // login and shows the expired-login toast.
        SPUtils.put(app, "userToken", "stale");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestSupport.waitFor(home::isFinishing);
        assertEquals("", SPUtils.get(app, "userToken", ""));
        assertEquals(LoginActivity.class.getName(), started(home));
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
    }
}
