// Stand-in for AndroidX ConstraintLayout: a LinearLayout, vertical unless android:orientation is given.
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ConstraintLayout extends LinearLayout {
    public ConstraintLayout(Context context) {
        this(context, null);
    }

    public ConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        boolean given = false;
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            given |= "orientation".equals(attrs.getAttributeName(i));
        }
        if (!given) {
            // Children stack vertically here, unlike AndroidX, which places them by constraints.
            setOrientation(VERTICAL);
        }
    }
}
