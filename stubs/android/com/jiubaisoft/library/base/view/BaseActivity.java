// Stand-in for com.jiubaisoft.library's BaseActivity: creates the presenter before the subclass's onCreate code.
package com.jiubaisoft.library.base.view;

import android.app.Activity;
import android.os.Bundle;

public abstract class BaseActivity<P> extends Activity {
    protected P mPresenter;

    public abstract P binPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = binPresenter();
    }
}
