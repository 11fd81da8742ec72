/*
 * Wraps one modal ProgressDialog with a fixed wait message. Back and outside taps cannot dismiss
 * it, so every showDialog must be matched by a hideDialog.
 */
package gamx.android.Classes;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * A modal progress dialog shown while a request runs.
 */
public class ProgressBar {
    public ProgressDialog dialog;

    public ProgressBar(Context context) {
        dialog = new ProgressDialog(context);
        dialog.setMessage("Please wait...");
        dialog.setCancelable(false);
    }

    public void showDialog() {
        dialog.show();
    }

    public void hideDialog() {
        dialog.dismiss();
    }
}
