/*
 * Callbacks OrderdetailPresenter uses to deliver an order's details, the answer to a state change,
 * or any error message to the detail screen.
 */
package com.example.millennium_rider.ui.orderdetail.MVP;

import com.example.millennium_rider.bean.BaseBean;
import com.example.millennium_rider.bean.OrderinfoBean;

public interface OrderdetailContract {
    interface View {
        void orderinfo(OrderinfoBean result);

        void orderstate(BaseBean result);

        void fail(String msg);
    }
}
