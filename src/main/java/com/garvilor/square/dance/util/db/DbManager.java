/*
 * Keeps the application context rather than the one passed in, so this process-wide instance keeps
 * no activity alive; the field stays null until init runs.
 */
package com.garvilor.square.dance.util.db;

import android.content.Context;

/**
 * The app's local database. init runs once, from App.
 */
public class DbManager {
    private static final DbManager INSTANCE = new DbManager();
    private Context context;

    public static DbManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }
}
