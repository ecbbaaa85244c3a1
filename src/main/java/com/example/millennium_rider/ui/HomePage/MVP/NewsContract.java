package com.example.millennium_rider.ui.HomePage.MVP;

import com.example.millennium_rider.bean.HelpBean;

/**
 * The news screen: notices and messages both come back as a HelpBean list.
 */
public interface NewsContract {
    interface View {
        /**
         * Receives one page of items, which replaces whatever the screen shows.
         */
        void news(HelpBean helpBean);

        void fail(String msg);
    }
}
