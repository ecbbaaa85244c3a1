package com.example.millennium_rider.ui.orderdetail.MVP;

import android.content.Context;

import com.example.millennium_rider.base.HttpUtil;
import com.example.millennium_rider.bean.BaseBean;
import com.example.millennium_rider.bean.OrderinfoBean;

/**
 * Loads one order and changes its state for the order-detail screen; every refusal or lost
 * connection reaches the view's fail.
 */
public class OrderdetailPresenter {
    /**
     * Both calls cast the view to Context, so the view must be the detail activity.
     */
    OrderdetailContract.View view;

    public OrderdetailPresenter(OrderdetailContract.View view) {
        this.view = view;
    }

    public void orderinfo(String token, String id) {
        HttpUtil.post((Context) view, "orderinfo", HttpUtil.params("token", token, "id", id), OrderinfoBean.class,
                view::orderinfo, view::fail);
    }

    public void orderstate(String token, String status, String id, String code) {
        // The same orderstate request and status values as HomePresenter.orderstate. code matters
        // only for orders that need a pickup or delivery code.
        HttpUtil.post((Context) view, "orderstate", HttpUtil.params("token", token, "status", status, "id", id, "code", code),
                BaseBean.class, view::orderstate, view::fail);
    }
}
