/*
 * Shows a "No Internet Connection" toast and manages one progress dialog held in a static field.
 * showProgressDialog dismisses any earlier dialog first, so only one is tracked at a time.
 * dismissProgressDialog clears the reference after closing the dialog.
 */
package com.jallelix.app.gfagzb.helperclass;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class NotificationUtils {

    private static ProgressDialog mProgressDialog;

    public static void showNetworkStatusToast(Activity activity) {
        Toast toast = null;
        try {
            toast = Toast.makeText(activity,
                    "No Internet Connection", Toast.LENGTH_LONG);
            // Places the toast 250 pixels down from the top edge, centred horizontally.
            toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 250);
            toast.show();
        } catch (NullPointerException e) {
        }
    }

    public static void showProgressDialog(Context context, String tag, String method) {
        // The previous dialog is closed first so it isn't left on screen once its reference is
        // overwritten.
        NotificationUtils.dismissProgressDialog();
        // With a null context the old dialog is still dismissed but no new one appears. The dialog
        // is indeterminate and can't be cancelled by the user, and its message is tag followed
        // directly by method.
        if (context != null)
            mProgressDialog = ProgressDialog.show(context, null, tag +""+ method, true, false);
    }

    public static void dismissProgressDialog() {
        if (mProgressDialog != null) {
            if (mProgressDialog.isShowing())
                mProgressDialog.dismiss();
            // Let go of the dialog, and with it its activity
            mProgressDialog = null;
        }
    }
}
