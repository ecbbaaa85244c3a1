/*
 * One screen logs in by phone plus either password or SMS code, with setMode switching a shared
 * input field between the two. The login tap reaches the presenter only after its checks pass. A
 * successful answer stores the token, opens Home and closes this screen; the send-code tap asks
 * the presenter to text a code and shows the server's reply.
 */
package com.example.millennium_rider.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Toast;

import com.example.millennium_rider.R;
import com.example.millennium_rider.bean.BaseBean;
import com.example.millennium_rider.bean.LoginBean;
import com.example.millennium_rider.databinding.ActivityLoginBinding;
import com.example.millennium_rider.ui.HomePage.HomeActivity;
import com.example.millennium_rider.ui.login.MVP.LoginContract;
import com.example.millennium_rider.ui.login.MVP.LoginPresenter;
import com.jiubaisoft.library.base.view.BaseActivity;
import com.jiubaisoft.library.utils.SPUtils;
import com.jiubaisoft.library.utils.ToastUtil;

/**
 * Login by password (default) or by SMS code; the token it gets is stored under "userToken".
 */
public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginContract.View {
    private ActivityLoginBinding binding;
    // true 密码登录，false 验证码登录
    private boolean isPassword;
    /**
     * Starts false and setMode never resets it, so the agreement icon must be tapped once per
     * screen before any login is sent.
     */
    private boolean isAgree;
    /**
     * Whether the password shows as plain text; setMode resets it to false so a mode switch always
     * hides the field again.
     */
    private boolean isShow;

    @Override
    public LoginPresenter binPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Runs before the listeners are set, so the screen opens in password mode with the field
        // masked and the eye icon visible.
        setMode(true);
        binding.passwordLogin.setOnClickListener(v -> setMode(true));
        binding.codeLogin.setOnClickListener(v -> setMode(false));
        // The eye icon is visible only in password mode, so this toggle never affects the code
        // field.
        binding.codeOffOn.setOnClickListener(v -> {
            // 显示或隐藏密码
            isShow = !isShow;
            binding.codeEdit.setTransformationMethod(isShow ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
            binding.codeOffOn.setImageResource(isShow ? R.drawable.eye_on : R.drawable.eye_off);
        });
        binding.ivAgree.setOnClickListener(v -> {
            isAgree = !isAgree;
            binding.ivAgree.setImageResource(isAgree ? R.drawable.agree_on : R.drawable.agree_off);
        });
        // Only an empty phone is stopped here; any other text goes to the server, whose answer
        // arrives at sendcode or fail.
        binding.sendCode.setOnClickListener(v -> {
            String phone = binding.phoneEdit.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                ToastUtil.showMessage(this, "请输入手机号", Toast.LENGTH_SHORT);
                return;
            }
            mPresenter.sendcode(phone);
        });
        // Checks run in order and only the first failure is shown. For example, in code mode with
        // a phone typed and the field empty, the toast asks for the code and the agreement is not
        // checked.
        binding.login.setOnClickListener(v -> {
            String phone = binding.phoneEdit.getText().toString().trim();
            String code = binding.codeEdit.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                ToastUtil.showMessage(this, "请输入手机号", Toast.LENGTH_SHORT);
            } else if (TextUtils.isEmpty(code)) {
                ToastUtil.showMessage(this, isPassword ? "请输入密码" : "请输入验证码", Toast.LENGTH_SHORT);
            } else if (!isAgree) {
                ToastUtil.showMessage(this, "请阅读并同意用户协议", Toast.LENGTH_SHORT);
            } else {
                // The mode picks the parameter name the presenter sends, so the same field's text
                // goes out as either password or code.
                mPresenter.login(phone, isPassword ? "password" : "code", code);
            }
        });
    }

    /**
     * 切换登录方式
     */
    private void setMode(boolean password) {
        // Also clears the field so a typed password never carries over as a code, and turns
        // masking off (null) in code mode so digits show.
        isPassword = password;
        isShow = false;
        binding.passwordLine.setVisibility(password ? View.VISIBLE : View.INVISIBLE);
        binding.codeLine.setVisibility(password ? View.INVISIBLE : View.VISIBLE);
        binding.titleText.setText(password ? "密码登录" : "验证码登录");
        binding.sendCode.setVisibility(password ? View.GONE : View.VISIBLE);
        binding.codeOffOn.setVisibility(password ? View.VISIBLE : View.GONE);
        binding.codeEdit.setText("");
        binding.codeEdit.setHint(password ? "请输入密码" : "请输入验证码");
        binding.codeEdit.setTransformationMethod(password ? PasswordTransformationMethod.getInstance() : null);
        binding.codeOffOn.setImageResource(R.drawable.eye_off);
    }

    @Override
    public void login(LoginBean loginBean) {
        // Home, news, mine and wallet screens all read the token back under this key; finishing
        // keeps Back from returning to the login screen.
        SPUtils.put(this, "userToken", loginBean.getData().getToken());
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }

    @Override
    public void sendcode(BaseBean baseBean) {
        // Shows the server's own message for a sent code.
        ToastUtil.showMessage(this, baseBean.getMessage(), Toast.LENGTH_SHORT);
    }

    @Override
    public void fail(String msg) {
        ToastUtil.showMessage(this, msg, Toast.LENGTH_SHORT);
    }
}
