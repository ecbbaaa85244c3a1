/*
 * Rotating notice banner built on a TextSwitcher. setTextList installs the titles and shows the
 * first one without animation. startAutoScroll posts a main-thread runnable that, after each still
 * time, moves the position on cyclically and posts itself again; only stopAutoScroll removes it.
 * The style fields are applied to both switcher children, once when makeView creates them and
 * again whenever a setter changes them. A tap reports the index of the title currently shown.
 */
package com.example.millennium_rider.View;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.ArrayList;
import java.util.List;

/**
 * Notice banner: shows one title at a time and moves up to the next one after each still time.
 * A tap reports the position of the title on show.
 */
public class NoticeView extends TextSwitcher implements ViewSwitcher.ViewFactory {
    /**
     * The handler is bound to the main looper, so the scroll runnable runs on the UI thread, where
     * setText may touch the views.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private List<String> textList = new ArrayList<>();
    /**
     * Index of the title on show; setTextList resets it to 0, and the runnable wraps it modulo the
     * list size.
     */
    private int position = 0;
    /**
     * Milliseconds between title changes. A new value set by setTextStillTime takes effect at the
     * next post.
     */
    private long stillTime = 3000;
    private float textSize = 14;
    private int textStyle = 0;
    private int textColor = Color.BLACK;
    private int maxLines = 1;
    private OnItemClickListener onItemClickListener;

    /**
     * With one title or none it only posts itself again, so a single notice stays still. With
     * three titles, for example, position goes 0, 1, 2, 0.
     */
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (textList.size() > 1) {
                position = (position + 1) % textList.size();
                setText(textList.get(position));
            }
            handler.postDelayed(this, stillTime);
        }
    };

    public NoticeView(Context context) {
        this(context, null);
    }

    public NoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // setFactory has the switcher create its two child views at once, using the default style
        // fields. Later setters restyle them through applyStyle().
        setFactory(this);
        setOnClickListener(view -> {
            // The size check stops a tap on an empty banner from reporting position 0.
            if (onItemClickListener != null && position < textList.size()) {
                onItemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public View makeView() {
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        applyStyle(textView);
        return textView;
    }

    private void applyStyle(TextView textView) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        // A null typeface with a style picks the default family in that style; 0 means normal.
        textView.setTypeface(null, textStyle);
        textView.setTextColor(textColor);
        textView.setMaxLines(maxLines);
    }

    private void applyStyle() {
        for (int i = 0; i < getChildCount(); i++) {
            applyStyle((TextView) getChildAt(i));
        }
    }

    public void setTextStyle(float size, int style, int color) {
        textSize = size;
        textStyle = style;
        textColor = color;
        applyStyle();
    }

    public void setMaxLines(int lines) {
        maxLines = lines;
        applyStyle();
    }

    /**
     * Titles come in from below and leave upwards, each move taking the given time.
     */
    public void setAnimTime(long animTime) {
        // The in move goes from one own height below (y 1) to rest (y 0). The out move goes from
        // rest to one height above (y -1).
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(animTime);
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        out.setDuration(animTime);
        setInAnimation(in);
        setOutAnimation(out);
    }

    public void setTextStillTime(long time) {
        stillTime = time;
    }

    /**
     * Replaces the titles and shows the first one at once.
     */
    public void setTextList(List<String> list) {
        // The list is copied, so later changes to the caller's list do not show until setTextList
        // is called again.
        textList = new ArrayList<>(list);
        position = 0;
        // setCurrentText skips the in and out animations, unlike the setText in the runnable.
        setCurrentText(textList.isEmpty() ? "" : textList.get(0));
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void startAutoScroll() {
        // Removing first keeps repeated starts from running two cycles at once.
        handler.removeCallbacks(next);
        handler.postDelayed(next, stillTime);
    }

    public void stopAutoScroll() {
        handler.removeCallbacks(next);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
