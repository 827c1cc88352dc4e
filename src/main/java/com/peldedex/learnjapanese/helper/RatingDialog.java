/*
 * Shows an alert with rate and exit buttons and passes the button pressed to a listener.
 */
package com.peldedex.learnjapanese.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.peldedex.learnjapanese.R;

public class RatingDialog implements DialogInterface.OnClickListener {
    private final Activity activity;
    private AlertDialog dialog;
    private OnRatingListener listener;

    public RatingDialog(Activity activity) {
        this.activity = activity;
    }

    public void show(int theme, OnRatingListener listener, String message) {
        // Each call replaces the listener and the dialog, so onClick and dismiss act on the latest
        // one shown; dismiss needs show to have run first.
        this.listener = listener;
        this.dialog = new AlertDialog.Builder(this.activity, theme).setMessage(message)
                .setPositiveButton(R.string.rate, this).setNegativeButton(R.string.exit, this).show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            this.listener.onPositiveClick();
        } else {
            // Every button other than the positive one, which here can only be exit, goes to
            // onNegativeClick.
            this.listener.onNegativeClick();
        }
    }

    public void dismiss() {
        this.dialog.dismiss();
    }

    public interface OnRatingListener {
        void onPositiveClick();

        void onNegativeClick();
    }
}
