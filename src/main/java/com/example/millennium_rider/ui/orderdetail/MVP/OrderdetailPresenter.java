package com.example.millennium_rider.ui.orderdetail.MVP;

import android.content.Context;

import com.example.millennium_rider.base.HttpUtil;
import com.example.millennium_rider.bean.BaseBean;
import com.example.millennium_rider.bean.OrderinfoBean;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads one order and changes its state for the order-detail screen; every refusal or lost
 * connection reaches the view's fail.
 */
public class OrderdetailPresenter {
    OrderdetailContract.View view;

    public OrderdetailPresenter(OrderdetailContract.View view) {
        this.view = view;
    }

    public void orderinfo(String token, String id) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("id", id);
        HttpUtil.post((Context) view, "orderinfo", params, OrderinfoBean.class, new HttpUtil.Callback<OrderinfoBean>() {
            @Override
            public void onSuccess(OrderinfoBean result) {
                view.orderinfo(result);
            }

            @Override
            public void onFail(String msg) {
                view.fail(msg);
            }
        });
    }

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
}
