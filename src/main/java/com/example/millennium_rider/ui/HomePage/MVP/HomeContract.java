/*
 * Callbacks HomePresenter uses to return each Home request's parsed answer, or an error message,
 * to the Home screen.
 */
package com.example.millennium_rider.ui.HomePage.MVP;

import com.example.millennium_rider.bean.BaseBean;
import com.example.millennium_rider.bean.HelpBean;
import com.example.millennium_rider.bean.OrderlistBean;
import com.example.millennium_rider.bean.RuleBean;
import com.example.millennium_rider.bean.UserBean;

public interface HomeContract {
    interface View {
        void notice(HelpBean helpBean);

        void orderlist(OrderlistBean orderlistBean);

        void getuserinfo(UserBean userBean);

        void duty(BaseBean baseBean);

        /**
         * Gets only failures of the duty request; HomePresenter sends every other request's
         * failure to fail.
         */
        void dutyfail(String msg);

        void orderstate(BaseBean baseBean);

        void rule(RuleBean ruleBean);

        void fail(String msg);
    }
}
