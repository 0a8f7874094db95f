package com.garvilor.square.dance.ad;

/**
 * Posted when an interstitial (dialog) ad closes, or at once when none may be shown.
 */
public class AdDialogCloseEvent {
}
