/*
 * A plain centred text row that serves as the pull-up footer of the refresh layout. It stays
 * hidden until the layout calls startAnim, which shows the loading text, and reset clears the text
 * and hides it again.
 */
package com.example.millennium_rider.View;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.IBottomView;

/**
 * Footer of the order list: says "加载中..." while the next page loads.
 */
public class LoadBottomView extends TextView implements IBottomView {

    public LoadBottomView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setPadding(0, 20, 0, 20);
        // It starts hidden, so the footer takes up no room until a load begins.
        setVisibility(View.GONE);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void startAnim() {
        setText("加载中...");
        setVisibility(View.VISIBLE);
    }

    @Override
    public void reset() {
        setText("");
        setVisibility(View.GONE);
    }
}
