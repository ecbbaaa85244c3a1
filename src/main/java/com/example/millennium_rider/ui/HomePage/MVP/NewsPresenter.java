package com.example.millennium_rider.ui.HomePage.MVP;

import android.content.Context;

import com.example.millennium_rider.base.HttpUtil;
import com.example.millennium_rider.bean.HelpBean;

import java.util.HashMap;
import java.util.Map;

public class NewsPresenter {
    private final NewsContract.View view;
    private final HttpUtil.Callback<HelpBean> callback;

    public NewsPresenter(NewsContract.View view) {
        this.view = view;
        callback = new HttpUtil.Callback<HelpBean>() {
            @Override
            public void onSuccess(HelpBean result) {
                view.news(result);
            }

            @Override
            public void onFail(String msg) {
                view.fail(msg);
            }
        };
    }

    /**
     * Articles of one category; the notices are type "5".
     */
    public void notice(String type, int page, int size) {
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("page", String.valueOf(page));
        params.put("size", String.valueOf(size));
        HttpUtil.post((Context) view, "articlelist", params, HelpBean.class, callback);
    }

    public void messagelist(String token, int page, int size) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("page", String.valueOf(page));
        params.put("size", String.valueOf(size));
        HttpUtil.post((Context) view, "messagelist", params, HelpBean.class, callback);
    }
}
