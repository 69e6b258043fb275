/*
 * One shared instance that reads and writes the hall sex filter through PrefsManager.getInstance()
 * and holds no state of its own. get and getInstance return the same object, and getSexFilter and
 * sexFilter return the same value.
 */
package com.lanlanex.ubchat.common.utils.storage;

import com.lanlanex.ubchat.common.utils.sp.PrefsManager;

/**
 * The hall's sex filter (0 any, 1 male, 2 female), kept with the other settings in PrefsManager.
 */
public class ConfigHolder {

    private static final ConfigHolder INSTANCE = new ConfigHolder();

    public static ConfigHolder getInstance() {
        return INSTANCE;
    }

    public static ConfigHolder get() {
        return INSTANCE;
    }

    public int getSexFilter() {
        return PrefsManager.getInstance().getScreenSex();
    }

    public int sexFilter() {
        return getSexFilter();
    }

    public void setScreenSex(int sex) {
        PrefsManager.getInstance().saveScreenSex(sex);
    }
}
