/*
 * Stand-in for the rate-dialog library com.rateus.lib (not available): a small working dialog.
 * The user picks one to five stars; five stars report onRateClicked and open the store page,
 * four report onGoodClicked, one to three onFeedbackClicked; closing it reports onCanceled.
 */
package com.rateus.lib;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.rateus.lib.listener.RateListener;

public class RateDialog {

    private final Object logger;

    public RateDialog(Object logger) {
        this.logger = logger;
    }

    public void show(final Context context, final RateListener listener) {
        final String[] stars = {"\u2605", "\u2605\u2605", "\u2605\u2605\u2605", "\u2605\u2605\u2605\u2605",
                "\u2605\u2605\u2605\u2605\u2605"};
        new AlertDialog.Builder(context)
                .setTitle("Rate us")
                .setItems(stars, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (which == 4) {
                            listener.onRateClicked();
                            try {
                                context.startActivity(new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("market://details?id=" + context.getPackageName())));
                            } catch (ActivityNotFoundException e) {
                                e.printStackTrace();
                            }
                        } else if (which == 3) {
                            listener.onGoodClicked();
                        } else {
                            listener.onFeedbackClicked();
                        }
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        listener.onCanceled();
                    }
                })
                .show();
    }
}
