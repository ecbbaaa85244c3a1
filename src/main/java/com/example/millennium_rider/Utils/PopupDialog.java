package com.example.millennium_rider.Utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * A confirm dialog with a title, a message and an ok and a cancel button. A button runs its
 * listener (if any, with the button as the view) and closes the dialog.
 */
public class PopupDialog {

    /**
     * With okOnly the cancel button is not added, and cancelText and cancel are ignored.
     * cancelable covers Back; touch outside is set on the built dialog, since the builder has no
     * setter for it.
     */
    public static AlertDialog create(Context context, String title, String message, String okText, View.OnClickListener ok,
                                     String cancelText, View.OnClickListener cancel, boolean cancelable,
                                     boolean canceledOnTouchOutside, boolean okOnly) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setCancelable(cancelable).setPositiveButton(okText, (d, which) -> run(d, which, ok));
        if (!okOnly) {
            builder.setNegativeButton(cancelText, (d, which) -> run(d, which, cancel));
        }
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        return dialog;
    }

    /**
     * The cast holds because only create attaches this handler. which is the pressed button's id,
     * so getButton hands the listener that button.
     */
    private static void run(DialogInterface dialog, int which, View.OnClickListener listener) {
        if (listener != null) {
            listener.onClick(((AlertDialog) dialog).getButton(which));
        }
    }
}
