package com.garvilor.square.dance.ad;

/**
 * Posted when a reward video closes, or at once when none may be shown.
 */
public class AdCloseEvent {
}
