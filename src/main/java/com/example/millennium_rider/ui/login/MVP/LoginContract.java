/*
 * Callbacks LoginPresenter uses to return the login and sendcode answers, or an error message from
 * either, to the login screen.
 */
package com.example.millennium_rider.ui.login.MVP;

import com.example.millennium_rider.bean.BaseBean;
import com.example.millennium_rider.bean.LoginBean;

public interface LoginContract {
    interface View {
        void login(LoginBean loginBean);

        void sendcode(BaseBean baseBean);

        void fail(String msg);
    }
}
