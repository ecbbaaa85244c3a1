// Stand-in for Fresco's SimpleDraweeView: an ImageView showing the given URI where Android can open it
// (content, file and resource URIs); a URI it can't show (a web image: nothing is fetched here) leaves
// the layout's picture in place as the placeholder.
package com.facebook.drawee.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SimpleDraweeView extends ImageView {
    private final Drawable placeholder;

    public SimpleDraweeView(Context context) {
        this(context, null);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        placeholder = getDrawable();
    }

    /**
     * This loads at once, unlike Fresco's asynchronous fetch.
     */
    public void setImageURI(String uriString) {
        setImageDrawable(null);
        if (uriString != null && !uriString.isEmpty()) {
            setImageURI(Uri.parse(uriString));
        }
        if (getDrawable() == null) {
            setImageDrawable(placeholder);
        }
    }
}
