package com.briretix.student.lib;

import android.app.Application;
import android.content.SharedPreferences;

import cn.briretix.yxt.util.SpUtil;

import com.briretix.student.lib.util.orgsetting.OrgSettingUtil;

/**
 * The app. The signed-in user's id and the organisation's settings live in the app's
 * SharedPreferences (the full app's sign-in writes them) and are read on every call.
 */
public class MainApplication extends Application {
    public static final String PREFS_NAME = "briretix";
    public static final String KEY_USER_ID = "briretix_user_id";

    private static MainApplication application;

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        SpUtil.init(this);
    }

    public static MainApplication getApplication() {
        return application;
    }

    public SharedPreferences getPrefs() {
        return getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
    }

    public long getBriretixUserId() {
        return getPrefs().getLong(KEY_USER_ID, 0);
    }

    public boolean canBuildClass() {
        return getPrefs().getBoolean(OrgSettingUtil.CAN_BUILD_CLASS, false);
    }

    public boolean video1to1() {
        return getPrefs().getBoolean(OrgSettingUtil.VIDEO_1TO1, false);
    }

    public boolean video1to6() {
        return getPrefs().getBoolean(OrgSettingUtil.VIDEO_1TO6, false);
    }
}
