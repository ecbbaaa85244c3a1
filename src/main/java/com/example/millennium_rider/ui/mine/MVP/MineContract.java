package com.example.millennium_rider.ui.mine.MVP;

import com.example.millennium_rider.bean.CashoutlistBean;
import com.example.millennium_rider.bean.HelpBean;
import com.example.millennium_rider.bean.RuleBean;
import com.example.millennium_rider.bean.TurnoverBean;
import com.example.millennium_rider.bean.UserBean;

/**
 * The mine folder's screens: the mine screen, the wallet and the help articles share one presenter;
 * each screen implements the view holding its own results.
 */
public interface MineContract {
    /**
     * fail is shared, so MinePresenter can route any failure to whichever screen holds it. Results
     * go through the sub-interfaces.
     */
    interface View {
        void fail(String msg);
    }

    interface MineView extends View {
        void getuserinfo(UserBean userBean);
    }

    interface WalletView extends View {
        void turnover(TurnoverBean turnoverBean);

        void cashoutlist(CashoutlistBean cashoutlistBean);
    }

    interface HelpView extends View {
        void helplist(HelpBean helpBean);

        void article(RuleBean ruleBean);
    }
}
