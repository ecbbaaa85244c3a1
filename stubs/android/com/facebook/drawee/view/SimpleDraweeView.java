// Stand-in for Fresco's SimpleDraweeView: an ImageView showing the given URI (none for null/empty).
package com.facebook.drawee.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SimpleDraweeView extends ImageView {
    public SimpleDraweeView(Context context) {
        super(context);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageURI(String uriString) {
        if (uriString == null || uriString.isEmpty()) {
            setImageDrawable(null);
        } else {
            setImageURI(Uri.parse(uriString));
        }
    }
}
