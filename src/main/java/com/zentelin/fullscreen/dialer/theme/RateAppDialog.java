/*
 * Asks the user for a star rating and acts on the answer, keeping its state in the app's
 * package-named SharedPreferences. Callers configure it with the chained setters and then call
 * recordAccess on each access. recordAccess increments a stored counter and, once the count
 * reaches the given threshold, shows the dialog unless it is disabled or the install is too
 * recent. A low rating goes to resultListener or a feedback email, and a high rating opens the
 * store page. "Never" and every positive answer disable further prompts, and "Not Now" resets the
 * counter.
 */
package com.zentelin.fullscreen.dialer.theme;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

public class RateAppDialog implements DialogInterface.OnClickListener {
    private final String titleText = "Rate this app";
    private final String messageText = "How much do you love our app?";
    private final String positiveText = "Ok";
    private final String negativeText = "Not Now";
    private final String neutralText = "Never";
    private final String accessCountKey = "numOfAccess";
    private final String disabledKey = "disabled";
    private final String installDateKey = "installDate";
    private Context context;
    SharedPreferences prefs;
    private TextView contentText;
    private RatingResultListener resultListener;
    private RatingBar ratingBar;
    private View dialogView;
    private AlertDialog dialog;
    private String supportEmail;
    final String logTag = RateAppDialog.class.getSimpleName();
    IndexSelectedCallback callback;
    boolean openStoreEnabled = false;
    private String title = null;
    private String message = null;
    /**
     * Threshold on the star count. With the default of 4, ratings of 4.0 or 5.0 count as high and
     * lower ones count as low.
     */
    int minRating = 4;
    private boolean showNeutralButton = true;
    /**
     * The access count at which the prompt shows; recordAccess is called with it.
     */
    int triggerCount = 1;
    private int minimumInstallDays = 0;


    public RateAppDialog(Context context, String supportEmail) {
        this.context = context;
        prefs = this.context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        this.supportEmail = supportEmail;
        // The first construction records the install date that setMinimumInstallDays counts from.
        if (!prefs.contains(installDateKey)) {
            // apply() writes to disk asynchronously, but the in-memory preferences hold the value
            // at once, so showIfNeeded sees it right away.
            prefs.edit().putLong(installDateKey, System.currentTimeMillis()).apply();
        }
    }

    private void buildDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        dialogView = LayoutInflater.from(context).inflate(R.layout.stars, null);

        String titleText = title == null ? this.titleText : title;
        String messageText = message == null ? this.messageText : message;

        contentText = (TextView) dialogView.findViewById(R.id.text_content);
        ratingBar = (RatingBar) dialogView.findViewById(R.id.ratingBar);
        ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(this));
        contentText.setText(messageText);

        builder.setTitle(titleText).setView(dialogView)
                .setNegativeButton(negativeText, this)
                .setPositiveButton(positiveText, this);
        if (showNeutralButton) {
            builder.setNeutralButton(neutralText, this);
        }

        dialog = builder.create();
    }

    private void disable() {
        SharedPreferences.Editor editor = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit();
        editor.putBoolean(disabledKey, true);
        editor.apply();
    }

    final void openStore() {
        String appPackageName = context.getPackageName();
        try {
            // Tries the market: scheme first. When no installed app handles it, the
            // ActivityNotFoundException triggers the fallback to the store's web page.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    private void sendFeedback() {
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setType("text/email");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{supportEmail});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "App Report (" + context.getPackageName() + ")");
        emailIntent.putExtra(Intent.EXTRA_TEXT, "");
        context.startActivity(Intent.createChooser(emailIntent, "Send mail..."));
    }

    private void showIfNeeded() {
        long installedFor = System.currentTimeMillis() - prefs.getLong(installDateKey, 0);
        // The L suffix makes the day-to-millisecond product a long. For example, 25 days is
        // 2,160,000,000 ms, which is past Integer.MAX_VALUE and would wrap in int arithmetic. With
        // the default of 0 days, only the disabled flag matters.
        if (!prefs.getBoolean(disabledKey, false) && installedFor >= minimumInstallDays * 86400000L) {
            buildDialog();
            dialog.show();
        }
    }

    public void recordAccess(int maxAccess) {
        buildDialog();
        SharedPreferences.Editor e = prefs.edit();
        // Example: with a threshold of 3 and a stored count of 2, this writes 3 and, since 3 >= 3,
        // tries to show the dialog. Every later call also passes the check until "Not Now" resets
        // the count to 0.
        int num = prefs.getInt(accessCountKey, 0);
        e.putInt(accessCountKey, num + 1);
        e.apply();
        if (num + 1 >= maxAccess)
            showIfNeeded();
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // Ratings are floats, so 3.5 with minRating 4 counts as low. A high rating opens the
            // store here only when openStoreEnabled is false. When it is true,
            // RatingChangeListener opens the store as the stars change.
            if (ratingBar.getRating() < minRating) {
                if (resultListener == null) {
                    sendFeedback();
                } else {
                    resultListener.onRatingSelected((int) ratingBar.getRating());
                }
            } else if (!openStoreEnabled) {
                openStore();
            }
            // Runs for every positive click, low or high, so after any positive answer the prompt
            // does not show again.
            disable();
            if (callback != null)
                callback.onIndexSelected((int) ratingBar.getRating());
        }

        if (which == DialogInterface.BUTTON_NEUTRAL)
            disable();

        if (which == DialogInterface.BUTTON_NEGATIVE) {
            // With the counter back at 0, the prompt waits for maxAccess more recordAccess calls
            // before it can show again.
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt(accessCountKey, 0);
            editor.apply();
        }
        this.dialog.hide();
    }

    public RateAppDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public RateAppDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public RateAppDialog setOpenStoreEnabled(boolean openStoreEnabled) {
        this.openStoreEnabled = openStoreEnabled;
        return this;
    }

    public RateAppDialog setMinRating(int minRating) {
        this.minRating = minRating;
        return this;
    }

    /**
     * Whether the dialog offers "Never", which disables the prompt for good.
     */
    public RateAppDialog setShowNeutralButton(boolean showNeutralButton) {
        this.showNeutralButton = showNeutralButton;
        return this;
    }

    public RateAppDialog setTriggerCount(int triggerCount) {
        this.triggerCount = triggerCount;
        return this;
    }

    /**
     * The prompt stays hidden until this many days after the install date.
     */
    public RateAppDialog setMinimumInstallDays(int minimumInstallDays) {
        this.minimumInstallDays = minimumInstallDays;
        return this;
    }

    /**
     * After this call, any method that uses context, including recordAccess and the button
     * handler, throws NullPointerException. Call it only once the dialog is finished.
     */
    public void release() {
        context = null;
    }
}
