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

/**
 * Home screen calls. A refused duty change goes to dutyfail, every other failure to fail.
 */
public class HomePresenter {
    HomeContract.View view;
    /**
     * Numbers the orderlist calls. Only the answer whose number is still the newest reaches the
     * view.
     */
    int orderlistRequests;

    /**
     * Every call casts the view to Context, and checktoken casts it to Activity, so the view must
     * be the Home activity.
     */
    public HomePresenter(HomeContract.View view) {
        this.view = view;
    }

    /**
     * Notices for the banner: articlelist of the given category.
     */
    public void notice(String type, int page, int size) {
        HttpUtil.post((Context) view, "articlelist", HttpUtil.params("type", type, "page", page, "size", size),
                HelpBean.class, view::notice, view::fail);
    }

    /**
     * One page of the orders under a tab (1-5). Only the answer to the newest request reaches the view:
     * one that a tab switch, refresh or reload has overtaken would fill the list with the old request's
     * orders.
     */
    public void orderlist(String token, int tab, int page, int size) {
        // The number is taken before posting. Three quick calls get 1, 2 and 3; answers to 1 and 2
        // arriving after 3 was sent are dropped.
        int request = ++orderlistRequests;
        HttpUtil.post((Context) view, "orderlist", HttpUtil.params("token", token, "type", tab, "page", page, "size", size),
                OrderlistBean.class, result -> {
                    // Failures pass no such check: an overtaken request's error still reaches
                    // fail.
                    if (request == orderlistRequests) {
                        view.orderlist(result);
                    }
                }, view::fail);
    }

    /**
     * Asks whether the token is still valid. A valid one needs nothing further; one the server refuses
     * is cleared and the rider goes back to the login screen, Home closing.
     */
    public void checktoken(String token) {
        // A valid token needs no action, so success does nothing.
        HttpUtil.post((Context) view, "checktoken", HttpUtil.params("token", token), BaseBean.class, result -> {
        }, msg -> {
            view.fail(msg);
            // An unreachable server says nothing about the token: only a refusal logs out.
            if (!HttpUtil.NO_CONNECTION.equals(msg)) {
                Activity activity = (Activity) view;
                // The token is cleared before Login opens, so the refused token is not read again.
                SPUtils.remove(activity, "userToken");
                activity.startActivity(new Intent(activity, LoginActivity.class));
                // Home closes, so going back from Login does not return to it.
                activity.finish();
            }
        });
    }

    public void getuserinfo(String token) {
        HttpUtil.post((Context) view, "userinfo", HttpUtil.params("token", token), UserBean.class,
                view::getuserinfo, view::fail);
    }

    /**
     * Sets the rider on duty (1) or off duty (0).
     */
    public void duty(String token, int isMeet) {
        // Failures go to dutyfail rather than fail, so the screen can handle a refused switch on
        // its own.
        HttpUtil.post((Context) view, "duty", HttpUtil.params("token", token, "is_meet", isMeet), BaseBean.class,
                view::duty, view::dutyfail);
    }

    /**
     * Moves an order on: "1" take, "2" refuse, "3" picked up, "4" delivered; code is the pickup or
     * delivery code when the order needs one.
     */
    public void orderstate(String token, String status, String id, String code) {
        HttpUtil.post((Context) view, "orderstate", HttpUtil.params("token", token, "status", status, "id", id, "code", code),
                BaseBean.class, view::orderstate, view::fail);
    }

    /**
     * One article (the rules are article "28").
     */
    public void rule(String id) {
        HttpUtil.post((Context) view, "article", HttpUtil.params("id", id), RuleBean.class, view::rule, view::fail);
    }
}
