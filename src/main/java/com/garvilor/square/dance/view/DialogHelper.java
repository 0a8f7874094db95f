/*
 * Builds the agreement message from plain text and two clickable spans and shows it in an
 * AlertDialog. Acceptance is recorded in the "privacy" preferences under "agreed"; once that flag
 * is true, show returns at once.
 */
package com.garvilor.square.dance.view;

import android.app.Activity;
import android.content.SharedPreferences;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.garvilor.square.dance.activity.PrivacyActivity;

/**
 * The first-run dialog: the user accepts the user agreement and the privacy policy, each opening
 * in PrivacyActivity. It shows at every start until accepted; declining closes the screen.
 */
public class DialogHelper {
    private static final String KEY_AGREED = "agreed";

    public static void show(Activity activity) {
        SharedPreferences prefs = activity.getSharedPreferences("privacy", Activity.MODE_PRIVATE);
        if (prefs.getBoolean(KEY_AGREED, false)) {
            return;
        }
        SpannableStringBuilder message = new SpannableStringBuilder("欢迎使用！请您阅读并同意");
        // The first link opens PrivacyActivity with type 1, the second with type 0.
        link(message, activity, "《用户协议》", 1);
        message.append("和");
        link(message, activity, "《隐私政策》", 0);
        message.append("后开始使用。");
        // Not cancelable, so back or an outside tap can't dismiss it and a button must be chosen.
        // Accepting writes the flag in the background with apply; declining writes nothing, so the
        // dialog returns at the next start. The movement method is set after show, once the
        // message TextView exists; without it the spans don't react to taps.
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("用户协议和隐私政策")
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("同意", (d, which) -> prefs.edit().putBoolean(KEY_AGREED, true).apply())
                .setNegativeButton("不同意", (d, which) -> activity.finish())
                .show();
        ((TextView) dialog.findViewById(android.R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());
    }

    private static void link(SpannableStringBuilder text, Activity activity, String label, int type) {
        // start is taken before the append so the span covers exactly the label;
        // EXCLUSIVE_EXCLUSIVE keeps the text appended next out of the link.
        int start = text.length();
        text.append(label);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                PrivacyActivity.launch(activity, type);
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
