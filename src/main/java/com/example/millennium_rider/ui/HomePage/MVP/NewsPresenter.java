/*
 * Sends the two list requests of the news screen. Both answers are parsed as HelpBean and reach
 * the same news callback, and any error goes to fail.
 */
package com.example.millennium_rider.ui.HomePage.MVP;

import android.content.Context;

import com.example.millennium_rider.base.HttpUtil;
import com.example.millennium_rider.bean.HelpBean;

public class NewsPresenter {
    private final NewsContract.View view;

    public NewsPresenter(NewsContract.View view) {
        this.view = view;
    }

    /**
     * Articles of one category; the notices are type "5".
     */
    public void notice(String type, int page, int size) {
        HttpUtil.post((Context) view, "articlelist", HttpUtil.params("type", type, "page", page, "size", size),
                HelpBean.class, view::news, view::fail);
    }

    /**
     * Messages belong to the rider, so unlike notice this request carries the token.
     */
    public void messagelist(String token, int page, int size) {
        HttpUtil.post((Context) view, "messagelist", HttpUtil.params("token", token, "page", page, "size", size),
                HelpBean.class, view::news, view::fail);
    }
}
