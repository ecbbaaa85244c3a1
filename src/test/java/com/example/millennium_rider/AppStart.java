package com.example.millennium_rider;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import stubserver.RiderServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start (not a test; Surefire's default includes leave it out): `mvn -B test -Dtest=AppStart`
 * starts the backend stand-in, opens the app at its launcher as a person does, prints the texts of the
 * screen it lands on and saves a screenshot of it to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        RiderServer.start();
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent next;
        // A screen may start another on setup. Each started one is built in turn until none
        // follows, leaving the screen a person would land on.
        while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
            // The class is taken from the intent's component, so an intent without one would throw
            // here.
            Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(screen, next).setup().get();
        }
        // Let answers of the server that the screen asked for arrive.
        for (int i = 0; i < 100; i++) {
            // The sleep lets server answers arrive, and idle runs their posted callbacks. 100
            // rounds of 10 ms wait about one second.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getSimpleName());
        print(root);
        // Drawing real pixels needs the NATIVE graphics mode set on the class.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/start.png");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot: " + file.getAbsolutePath());
    }

    private static void print(View view) {
        // Hidden and gone views are skipped together with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty EditText prints its hint in brackets, e.g. "[请输入手机号]".
            String shown = text.getText().length() == 0 && text instanceof EditText ? "[" + text.getHint() + "]" : text.getText().toString();
            if (!shown.isEmpty()) {
                System.out.println(shown);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
