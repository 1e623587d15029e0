/*
 * Builds and shows a sure/cancel AlertDialog and reports the pressed button to one callback as a
 * boolean.
 */
package com.syvolin.xlivetool.Util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class LayoutDialogUtil {

    /**
     * A confirm dialog: result(true) on sure, result(false) on cancel (shown when showCancel).
     */
    public static void showSureDialog(Context context, String title, String message, boolean cancelable, boolean showCancel,
                                      String cancelText, String sureText, final OnResultClickListener listener) {
        // The sure button is always added, and each click calls the listener without a null check,
        // so the listener must not be null.
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(message).setCancelable(cancelable)
                .setPositiveButton(sureText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.result(true);
                    }
                });
        // Without showCancel there is no negative button, so result(false) is never sent. When
        // cancelable, closing the dialog by back or an outside touch calls no listener at all.
        if (showCancel) {
            builder.setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    listener.result(false);
                }
            });
        }
        builder.show();
    }

    public interface OnResultClickListener {
        void result(boolean isConfirm);
    }
}
