/*
 * Builds Android AlertDialogs with one or two buttons, shows them and passes button taps to a
 * DialogListener. Both public methods go through build, which sets the title, cancelability, an
 * optional message and the positive button. showDialog then adds a negative button. Its click
 * handler is attached in the show listener, because getButton gives the button only once the
 * dialog is shown. Each method shows the dialog before returning it, so the caller gets a visible
 * dialog that it can dismiss later.
 */
package com.misavo.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

public class DialogUtil {

    public interface DialogListener {
        void onPositive(Dialog dialog);

        void onNegative(Dialog dialog);
    }

    /**
     * A question with two buttons; the dialog is shown and handed back.
     */
    public static Dialog showDialog(Context context, String title, String message, String negative, String positive,
                                    final DialogListener listener, boolean cancelable, boolean canceledOnTouchOutside) {
        final AlertDialog dialog = build(context, title, message, positive, listener, cancelable, canceledOnTouchOutside)
                .setNegativeButton(negative, null)
                .create();
        dialog.setOnShowListener(d -> dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(v -> {
            if (listener != null) {
                listener.onNegative(dialog);
            }
            // Setting the button's own click listener replaces the dialog's automatic dismissal,
            // so the dialog is closed here after the listener runs.
            dialog.dismiss();
        }));
        // Set on the created dialog, because AlertDialog.Builder has cancelability but no
        // outside-touch setting.
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.show();
        return dialog;
    }

    /**
     * A notice with one button; the dialog is shown and handed back.
     */
    public static Dialog showTipDialog(Context context, String title, String message, String positive,
                                       DialogListener listener, boolean cancelable, boolean canceledOnTouchOutside) {
        AlertDialog dialog = build(context, title, message, positive, listener, cancelable, canceledOnTouchOutside).create();
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.show();
        return dialog;
    }

    private static AlertDialog.Builder build(Context context, String title, String message, String positive,
                                             final DialogListener listener, boolean cancelable, boolean canceledOnTouchOutside) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setCancelable(cancelable);
        // With a null or empty message, the dialog has no message area instead of an empty one.
        if (!TextUtils.isEmpty(message)) {
            builder.setMessage(message);
        }
        // The positive button keeps the builder's handling, so the dialog closes itself after
        // onPositive; with a null listener a tap only closes it.
        return builder.setPositiveButton(positive, (dialog, which) -> {
            if (listener != null) {
                listener.onPositive((Dialog) dialog);
            }
        });
    }
}
