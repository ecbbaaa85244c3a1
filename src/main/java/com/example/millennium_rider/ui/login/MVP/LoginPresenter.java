package com.example.millennium_rider.ui.login.MVP;

import android.content.Context;

import com.example.millennium_rider.base.HttpUtil;
import com.example.millennium_rider.bean.BaseBean;
import com.example.millennium_rider.bean.LoginBean;

import java.util.HashMap;
import java.util.Map;

public class LoginPresenter {
    private final LoginContract.View view;

    public LoginPresenter(LoginContract.View view) {
        this.view = view;
    }

    /**
     * 登录：key 为 "password" 或 "code"
     */
    public void login(String phone, String key, String value) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put(key, value);
        HttpUtil.post((Context) view, "login", params, LoginBean.class, new HttpUtil.Callback<LoginBean>() {
            @Override
            public void onSuccess(LoginBean result) {
                view.login(result);
            }

            @Override
            public void onFail(String msg) {
                view.fail(msg);
            }
        });
    }

    public void sendcode(String phone) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        HttpUtil.post((Context) view, "sendcode", params, BaseBean.class, new HttpUtil.Callback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean result) {
                view.sendcode(result);
            }

            @Override
            public void onFail(String msg) {
                view.fail(msg);
            }
        });
    }
}
