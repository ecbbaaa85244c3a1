/*
 * Routes the app at launch: it reads the stored rider token and opens Home when a token is
 * present, or the login screen otherwise. It then closes itself, so Back from the next screen does
 * not come back here.
 */
package com.example.millennium_rider;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.example.millennium_rider.databinding.ActivityMainBinding;
import com.example.millennium_rider.ui.HomePage.HomeActivity;
import com.example.millennium_rider.ui.login.LoginActivity;
import com.jiubaisoft.library.utils.SPUtils;

/**
 * Launcher: a rider with a stored token goes to Home, anyone else to the login screen.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityMainBinding binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        String userToken = (String) SPUtils.get(this, "userToken", "");
        // TextUtils.isEmpty treats both null and "" as no token, so either one leads to login.
        if (TextUtils.isEmpty(userToken)) {
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            startActivity(new Intent(this, HomeActivity.class));
        }
        // Finishing right after startActivity takes this launcher off the back stack.
        finish();
    }
}
