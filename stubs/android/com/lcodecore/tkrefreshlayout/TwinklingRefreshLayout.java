// Stand-in for com.lcodecore TwinklingRefreshLayout: wraps its content (the child from the layout);
// a vertical drag of over DRAG px down while the content can't scroll up refreshes (header shown),
// one up while the content can't scroll down loads more (footer shown); finish* hide them again.
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class TwinklingRefreshLayout extends FrameLayout {
    static final int DRAG = 50;
    private IHeaderView header;
    private IBottomView bottom;
    private RefreshListenerAdapter listener;
    private boolean refreshing, loading, handled;
    private float downY;

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeaderView(IHeaderView headerView) {
        if (header != null) {
            removeView(header.getView());
        }
        header = headerView;
        addHidden(headerView.getView(), Gravity.TOP);
    }

    public void setBottomView(IBottomView bottomView) {
        if (bottom != null) {
            removeView(bottom.getView());
        }
        bottom = bottomView;
        addHidden(bottomView.getView(), Gravity.BOTTOM);
    }

    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        this.listener = listener;
    }

    public void finishRefreshing() {
        refreshing = false;
        if (header != null) {
            header.getView().setVisibility(GONE);
            header.reset();
        }
    }

    public void finishLoadmore() {
        loading = false;
        if (bottom != null) {
            bottom.getView().setVisibility(GONE);
            bottom.reset();
        }
    }

    private void addHidden(View view, int gravity) {
        view.setVisibility(GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, gravity));
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if ((header == null || child != header.getView()) && (bottom == null || child != bottom.getView())) {
                return child;
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            handled = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !handled) {
            // Refreshing or loading starts on the move event itself, as soon as the drag passes
            // DRAG pixels. The library instead lets the header or footer follow the finger, and
            // starts only when the finger is released past the header's or footer's height.
            handled = pull(ev.getY() - downY);
            return handled;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            handled = false;
        } else if (!handled && (ev.getActionMasked() == MotionEvent.ACTION_MOVE
                || ev.getActionMasked() == MotionEvent.ACTION_UP)) {
            handled = pull(ev.getY() - downY);
        }
        return true;
    }

    // Starts a refresh (dy > 0) or a load-more (dy < 0) when the drag is long enough and the content
    // is at that end; returns whether one started.
    private boolean pull(float dy) {
        View content = content();
        if (dy > DRAG && !refreshing && (content == null || !content.canScrollVertically(-1))) {
            refreshing = true;
            if (header != null) {
                // The header only turns visible on top of the content, which stays in place, while
                // the library slides the content down to show its header.
                header.getView().setVisibility(VISIBLE);
                header.startAnim();
            }
            if (listener != null) {
                listener.onRefresh(this);
            }
            return true;
        }
        if (dy < -DRAG && !loading && (content == null || !content.canScrollVertically(1))) {
            loading = true;
            if (bottom != null) {
                bottom.getView().setVisibility(VISIBLE);
                bottom.startAnim();
            }
            if (listener != null) {
                listener.onLoadMore(this);
            }
            return true;
        }
        return false;
    }
}
