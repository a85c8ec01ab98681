/*
 * Wraps one ProgressDialog that is built in the constructor with a fixed "Please Wait..." message.
 * showLoader and dismissLoader show and hide that same dialog, so a screen keeps one instance for
 * its loading state. The static showErrorDialog does not touch the loader: each call builds a
 * fresh alert whose single OK button only closes it.
 */
package com.pelsavio.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.support.v7.app.AlertDialog;

/**
 * A "Please Wait..." progress dialog, and the app's error alert.
 */
public class CustomLoader {
    private ProgressDialog progressDialog;

    /**
     * cancelable decides whether the back key can close the loader while it is showing.
     */
    public CustomLoader(Context context, boolean cancelable) {
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCancelable(cancelable);
    }

    public void showLoader() {
        progressDialog.show();
    }

    public void dismissLoader() {
        progressDialog.dismiss();
    }

    public static void showErrorDialog(Context context, String message) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton("OK", null)
                .show();
    }
}
