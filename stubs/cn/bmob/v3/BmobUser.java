package cn.bmob.v3;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Bmob's member (not rebuilt): this stand-in has no sign-in, so getCurrentUser() is
 * always null. A member's fields are kept in memory; update() and fetchUserInfo() reach no server.
 */
public class BmobUser {
    private final Map<String, Object> values = new HashMap<>();

    public static BmobUser getCurrentUser() {
        return null;
    }

    public static void fetchUserInfo() {
    }

    public void setValue(String key, Object value) {
        values.put(key, value);
    }

    public void update() {
    }
}
