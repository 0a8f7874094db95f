/*
 * Keeps a "temp_vip" flag in the "vip" preferences. For a signed-in Bmob user it copies that flag
 * to the user's "vip" field, refetches the user or removes the flag. With nobody signed in every
 * call does nothing, so a flag set before sign-in waits for a later call. syncTempVip leaves the
 * flag in place; only clearTempVipFlag removes it.
 */
package com.garvilor.square.dance.vip;

import android.content.Context;
import android.content.SharedPreferences;

import cn.bmob.v3.BmobUser;

import com.garvilor.square.dance.App;

/**
 * The member's VIP state, kept on the member's Bmob record. A VIP got before signing in is held
 * here as a temporary flag until it is copied to the member. With nobody signed in nothing changes.
 */
public class VipManager {
    private static final String TEMP_VIP = "temp_vip";

    private static SharedPreferences prefs() {
        return App.getInstance().getSharedPreferences("vip", Context.MODE_PRIVATE);
    }

    public static void syncTempVip() {
        BmobUser user = BmobUser.getCurrentUser();
        if (user != null && prefs().getBoolean(TEMP_VIP, false)) {
            // Only ever sets true, so a missing flag never takes vip away.
            user.setValue("vip", true);
            user.update();
        }
    }

    public static void refreshUserInfo() {
        if (BmobUser.getCurrentUser() != null) {
            BmobUser.fetchUserInfo();
        }
    }

    public static void clearTempVipFlag() {
        if (BmobUser.getCurrentUser() != null) {
            prefs().edit().remove(TEMP_VIP).apply();
        }
    }
}
