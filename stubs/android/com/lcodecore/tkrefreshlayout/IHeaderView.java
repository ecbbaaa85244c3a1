// Stand-in for TwinklingRefreshLayout's header type: shown while refreshing.
package com.lcodecore.tkrefreshlayout;

import android.view.View;

public interface IHeaderView {
    View getView();

    /**
     * Takes no heights here, unlike the library's startAnim.
     */
    void startAnim();

    void reset();
}
