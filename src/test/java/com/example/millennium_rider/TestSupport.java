package com.example.millennium_rider;

import android.os.Looper;

import com.example.millennium_rider.base.HttpUtil;
import com.example.millennium_rider.bean.BaseBean;
import com.jiubaisoft.library.utils.SPUtils;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import stubserver.RiderServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared by the tests: the backend stand-in reset to its seed (stubs/server/data/stubserver/seed.json), a logged-in rider, and a
 * wait for answers that arrive on the main looper.
 */
public class TestSupport {

    /** Starts the stand-in (once) and reseeds it. */
    public static RiderServer server() {
        // RiderServer.start() runs on every call, so reset() is what returns each test to the seed
        // state, whatever earlier tests changed.
        RiderServer server = RiderServer.start();
        // Reset also forgets every token, so loginAs must come after this, never before.
        server.reset();
        return server;
    }

    /** Logs a seeded rider in and stores the token where the app reads it. */
    public static String loginAs(String phone) {
        String token = RiderServer.start().login(phone);
        SPUtils.put(RuntimeEnvironment.getApplication(), "userToken", token);
        return token;
    }

    /** Runs the main looper until the condition holds; fails the test after 10 s. */
    public static void waitFor(BooleanSupplier condition) {
        // The deadline is wall-clock time, not looper time: idle() runs only what is due now, and
        // the sleep lets answers from other threads arrive.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not met within 10 s");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** One call through the app's network helper, waited for; a refusal fails the test. */
    public static <T extends BaseBean> T fetch(String path, Class<T> type, Object... keysAndValues) {
        AtomicReference<T> answer = new AtomicReference<>();
        HttpUtil.post(RuntimeEnvironment.getApplication(), path, HttpUtil.params(keysAndValues), type, answer::set,
                msg -> fail(msg));
        // A success that delivers null cannot be told from no answer yet, so it waits out the full
        // 10 s.
        waitFor(() -> answer.get() != null);
        return answer.get();
    }
}
