/*
 * A plain centred text row that serves as the pull-down header of the refresh layout. It stays
 * hidden until startAnim shows the refreshing text, and reset clears the text and hides it again.
 */
package com.example.millennium_rider.View;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.IHeaderView;

/**
 * Header of the order list: says "刷新中..." while page 1 reloads.
 */
public class RefreshHeadView extends TextView implements IHeaderView {

    public RefreshHeadView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setPadding(0, 20, 0, 20);
        // It starts hidden, so an idle list shows no empty header band.
        setVisibility(View.GONE);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void startAnim() {
        setText("刷新中...");
        setVisibility(View.VISIBLE);
    }

    @Override
    public void reset() {
        setText("");
        setVisibility(View.GONE);
    }
}
