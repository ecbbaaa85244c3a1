// Stand-in for TwinklingRefreshLayout's footer type: shown while loading more.
package com.lcodecore.tkrefreshlayout;

import android.view.View;

public interface IBottomView {
    View getView();

    /**
     * Takes no heights here, unlike the library's startAnim.
     */
    void startAnim();

    void reset();
}
