/*
 * Posts login and sendcode with the view as Context, and routes each parsed answer to the matching
 * view callback and every error to fail.
 */
package com.example.millennium_rider.ui.login.MVP;

import android.content.Context;

import com.example.millennium_rider.base.HttpUtil;
import com.example.millennium_rider.bean.BaseBean;
import com.example.millennium_rider.bean.LoginBean;

public class LoginPresenter {
    private final LoginContract.View view;

    public LoginPresenter(LoginContract.View view) {
        this.view = view;
    }

    /**
     * 登录：key 为 "password" 或 "code"
     */
    public void login(String phone, String key, String value) {
        // key becomes a parameter name, so the request holds phone plus either password or code,
        // e.g. params("phone", p, "code", "1234").
        HttpUtil.post((Context) view, "login", HttpUtil.params("phone", phone, key, value), LoginBean.class,
                view::login, view::fail);
    }

    public void sendcode(String phone) {
        HttpUtil.post((Context) view, "sendcode", HttpUtil.params("phone", phone), BaseBean.class,
                view::sendcode, view::fail);
    }
}
