/*
 * Holds one boolean per organisation setting in MainApplication's SharedPreferences, read afresh
 * on each getter call with false as the default, so a value written to prefs takes effect on the
 * next call without refreshing anything. The class itself holds no state beyond the shared
 * instance. CAN_BUILD_CLASS, VIDEO_1TO1 and VIDEO_1TO6 have no getter here; MainApplication reads
 * those three.
 */
package com.briretix.student.lib.util.orgsetting;

import com.briretix.student.lib.MainApplication;

/**
 * The organisation's settings, one boolean each under the keys below in the app's
 * SharedPreferences, read on every call; a setting that was never written is off.
 */
public class OrgSettingUtil {
    /**
     * These strings are the actual preference keys, so the code that writes the settings and the
     * tests that write them directly must use these exact constants.
     */
    public static final String SUPPORT_AUDIO_CLASS = "org_support_audio_class";
    public static final String SUPPORT_VIDEO_CLASS = "org_support_video_class";
    public static final String SUPPORT_TEACHER = "org_support_teacher";
    public static final String DISABLE_CREATE_TAG = "org_disable_create_tag";
    public static final String CAN_BUILD_CLASS = "org_can_build_class";
    public static final String VIDEO_1TO1 = "org_video_1to1";
    public static final String VIDEO_1TO6 = "org_video_1to6";
    public static final String VIDEO_1TO12 = "org_video_1to12";
    public static final String VIDEO_1TO1_HIGH = "org_video_1to1_high";
    public static final String VIDEO_1TO1_SUPER = "org_video_1to1_super";
    public static final String VIDEO_HIGH_FLUENCY = "org_video_high_fluency";
    public static final String VIDEO_SUPER_FLUENCY = "org_video_super_fluency";
    public static final String RECORD_HEAD = "org_record_head";
    public static final String RECORD_CLASS = "org_record_class";
    public static final String LIVE = "org_live";

    /**
     * The instance carries no fields, so sharing it across threads or screens shares nothing but
     * the prefs file.
     */
    private static final OrgSettingUtil INSTANCE = new OrgSettingUtil();

    public static OrgSettingUtil getInstance() {
        return INSTANCE;
    }

    /**
     * MainApplication.getApplication is assigned in the app's onCreate, so this needs the
     * Application to have been created first.
     */
    private boolean get(String key) {
        return MainApplication.getApplication().getPrefs().getBoolean(key, false);
    }

    public boolean isSupportAudioClass() {
        return get(SUPPORT_AUDIO_CLASS);
    }

    public boolean isSupportVideoClass() {
        return get(SUPPORT_VIDEO_CLASS);
    }

    public boolean isSupportTeacher() {
        return get(SUPPORT_TEACHER);
    }

    public boolean isDisableCreateTag() {
        return get(DISABLE_CREATE_TAG);
    }

    /**
     * Each getter below maps one key to one boolean, with no combining of settings.
     */
    public boolean video1to12() {
        return get(VIDEO_1TO12);
    }

    public boolean video1to1High() {
        return get(VIDEO_1TO1_HIGH);
    }

    public boolean video1to1Super() {
        return get(VIDEO_1TO1_SUPER);
    }

    public boolean enableVideoHighFluency() {
        return get(VIDEO_HIGH_FLUENCY);
    }

    public boolean enableVideoSupperFluency() {
        return get(VIDEO_SUPER_FLUENCY);
    }

    public boolean supportRecordHead() {
        return get(RECORD_HEAD);
    }

    public boolean supportRecordClass() {
        return get(RECORD_CLASS);
    }

    public boolean enableLive() {
        return get(LIVE);
    }
}
