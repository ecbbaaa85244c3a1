/*
 * One instance belongs to one screen. Failures go to the common fail, and answers reach the screen
 * through a cast to its narrower view. A method whose view type the screen doesn't implement would
 * throw ClassCastException when its answer arrives, not when called.
 */
package com.example.millennium_rider.ui.mine.MVP;

import android.content.Context;

import com.example.millennium_rider.base.HttpUtil;
import com.example.millennium_rider.bean.CashoutlistBean;
import com.example.millennium_rider.bean.HelpBean;
import com.example.millennium_rider.bean.RuleBean;
import com.example.millennium_rider.bean.TurnoverBean;
import com.example.millennium_rider.bean.UserBean;

/**
 * Requests of the mine, wallet and help screens. Each call is made only by the screen whose view
 * type receives its result, so the casts below hold.
 */
public class MinePresenter {
    /**
     * Typed as the base View so the mine, wallet and help screens can all construct it.
     */
    private final MineContract.View view;

    public MinePresenter(MineContract.View view) {
        this.view = view;
    }

    public void getuserinfo(String token) {
        HttpUtil.post((Context) view, "userinfo", HttpUtil.params("token", token), UserBean.class,
                result -> ((MineContract.MineView) view).getuserinfo(result), view::fail);
    }

    public void turnover(String token, int page, int size) {
        HttpUtil.post((Context) view, "turnover", HttpUtil.params("token", token, "page", page, "size", size),
                TurnoverBean.class, result -> ((MineContract.WalletView) view).turnover(result), view::fail);
    }

    public void cashoutlist(String token) {
        HttpUtil.post((Context) view, "cashoutlist", HttpUtil.params("token", token), CashoutlistBean.class,
                result -> ((MineContract.WalletView) view).cashoutlist(result), view::fail);
    }

    /**
     * Same endpoint as the notices; type picks the category, and HelpActivity asks for "6".
     */
    public void helplist(String type, int page, int size) {
        HttpUtil.post((Context) view, "articlelist", HttpUtil.params("type", type, "page", page, "size", size),
                HelpBean.class, result -> ((MineContract.HelpView) view).helplist(result), view::fail);
    }

    /**
     * Parsed into RuleBean, the same class as Home's rule answer.
     */
    public void article(String id) {
        HttpUtil.post((Context) view, "article", HttpUtil.params("id", id), RuleBean.class,
                result -> ((MineContract.HelpView) view).article(result), view::fail);
    }
}
