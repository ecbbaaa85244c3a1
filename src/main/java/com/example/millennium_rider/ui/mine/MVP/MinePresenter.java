package com.example.millennium_rider.ui.mine.MVP;

import android.content.Context;

import com.example.millennium_rider.base.HttpUtil;
import com.example.millennium_rider.bean.BaseBean;
import com.example.millennium_rider.bean.CashoutlistBean;
import com.example.millennium_rider.bean.HelpBean;
import com.example.millennium_rider.bean.RuleBean;
import com.example.millennium_rider.bean.TurnoverBean;
import com.example.millennium_rider.bean.UserBean;

import java.util.HashMap;
import java.util.Map;

/**
 * Requests of the mine, wallet and help screens. Each call is made only by the screen whose view
 * type receives its result, so the casts below hold.
 */
public class MinePresenter {
    private final MineContract.View view;

    public MinePresenter(MineContract.View view) {
        this.view = view;
    }

    public void getuserinfo(String token) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        post("userinfo", params, UserBean.class, result -> ((MineContract.MineView) view).getuserinfo(result));
    }

    public void turnover(String token, int page, int size) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("page", String.valueOf(page));
        params.put("size", String.valueOf(size));
        post("turnover", params, TurnoverBean.class, result -> ((MineContract.WalletView) view).turnover(result));
    }

    public void cashoutlist(String token) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        post("cashoutlist", params, CashoutlistBean.class, result -> ((MineContract.WalletView) view).cashoutlist(result));
    }

    public void helplist(String type, int page, int size) {
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("page", String.valueOf(page));
        params.put("size", String.valueOf(size));
        post("articlelist", params, HelpBean.class, result -> ((MineContract.HelpView) view).helplist(result));
    }

    public void article(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        post("article", params, RuleBean.class, result -> ((MineContract.HelpView) view).article(result));
    }

    private interface Success<T> {
        void onSuccess(T result);
    }

    /**
     * Every refusal or lost connection goes to the view's fail.
     */
    private <T extends BaseBean> void post(String path, Map<String, String> params, Class<T> type, Success<T> success) {
        HttpUtil.post((Context) view, path, params, type, new HttpUtil.Callback<T>() {
            @Override
            public void onSuccess(T result) {
                success.onSuccess(result);
            }

            @Override
            public void onFail(String msg) {
                view.fail(msg);
            }
        });
    }
}
