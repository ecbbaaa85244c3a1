package com.example.millennium_rider.ui.HomePage.MVP;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.example.millennium_rider.base.HttpUtil;
import com.example.millennium_rider.bean.BaseBean;
import com.example.millennium_rider.bean.HelpBean;
import com.example.millennium_rider.bean.OrderlistBean;
import com.example.millennium_rider.bean.RuleBean;
import com.example.millennium_rider.bean.UserBean;
import com.example.millennium_rider.ui.login.LoginActivity;
import com.jiubaisoft.library.utils.SPUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Home screen calls. A refused duty change goes to dutyfail, every other failure to fail.
 */
public class HomePresenter {
    HomeContract.View view;

    public HomePresenter(HomeContract.View view) {
        this.view = view;
    }

    /**
     * Notices for the banner: articlelist of the given category.
     */
    public void notice(String type, int page, int size) {
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("page", String.valueOf(page));
        params.put("size", String.valueOf(size));
        HttpUtil.post((Context) view, "articlelist", params, HelpBean.class, new HttpUtil.Callback<HelpBean>() {
            @Override
            public void onSuccess(HelpBean result) {
                view.notice(result);
            }

            @Override
            public void onFail(String msg) {
                view.fail(msg);
            }
        });
    }

    /**
     * One page of the orders under a tab (1-5).
     */
    public void orderlist(String token, int tab, int page, int size) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("type", String.valueOf(tab));
        params.put("page", String.valueOf(page));
        params.put("size", String.valueOf(size));
        HttpUtil.post((Context) view, "orderlist", params, OrderlistBean.class, new HttpUtil.Callback<OrderlistBean>() {
            @Override
            public void onSuccess(OrderlistBean result) {
                view.orderlist(result);
            }

            @Override
            public void onFail(String msg) {
                view.fail(msg);
            }
        });
    }

    /**
     * Asks whether the token is still valid. A valid one needs nothing further; one the server refuses
     * is cleared and the rider goes back to the login screen, Home closing.
     */
    public void checktoken(String token) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        HttpUtil.post((Context) view, "checktoken", params, BaseBean.class, new HttpUtil.Callback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean result) {
            }

            @Override
            public void onFail(String msg) {
                view.fail(msg);
                // An unreachable server says nothing about the token: only a refusal logs out.
                if (!HttpUtil.NO_CONNECTION.equals(msg)) {
                    Activity activity = (Activity) view;
                    SPUtils.remove(activity, "userToken");
                    activity.startActivity(new Intent(activity, LoginActivity.class));
                    activity.finish();
                }
            }
        });
    }

    public void getuserinfo(String token) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        HttpUtil.post((Context) view, "userinfo", params, UserBean.class, new HttpUtil.Callback<UserBean>() {
            @Override
            public void onSuccess(UserBean result) {
                view.getuserinfo(result);
            }

            @Override
            public void onFail(String msg) {
                view.fail(msg);
            }
        });
    }

    /**
     * Sets the rider on duty (1) or off duty (0).
     */
    public void duty(String token, int isMeet) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("is_meet", String.valueOf(isMeet));
        HttpUtil.post((Context) view, "duty", params, BaseBean.class, new HttpUtil.Callback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean result) {
                view.duty(result);
            }

            @Override
            public void onFail(String msg) {
                view.dutyfail(msg);
            }
        });
    }

    /**
     * Moves an order on: "1" take, "2" refuse, "3" picked up, "4" delivered; code is the pickup or
     * delivery code when the order needs one.
     */
    public void orderstate(String token, String status, String id, String code) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("status", status);
        params.put("id", id);
        params.put("code", code);
        HttpUtil.post((Context) view, "orderstate", params, BaseBean.class, new HttpUtil.Callback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean result) {
                view.orderstate(result);
            }

            @Override
            public void onFail(String msg) {
                view.fail(msg);
            }
        });
    }

    /**
     * One article (the rules are article "28").
     */
    public void rule(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        HttpUtil.post((Context) view, "article", params, RuleBean.class, new HttpUtil.Callback<RuleBean>() {
            @Override
            public void onSuccess(RuleBean result) {
                view.rule(result);
            }

            @Override
            public void onFail(String msg) {
                view.fail(msg);
            }
        });
    }
}
