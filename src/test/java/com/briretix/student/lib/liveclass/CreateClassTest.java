/*
 * Checks the create-class screen against the org settings in app prefs and a stored seat choice in
 * SpUtil's prefs. CreateClassViewModel must list only enabled seat options, in index order, and
 * mark one as chosen. BuildClassVideoInteractionLayout must hide disabled rows and report each
 * real change of choice once. BuildClassOperation must derive class kinds and counts from the
 * audio, video and live settings. settings() wipes the prefs before each case, so only the listed
 * keys are on.
 */
package com.briretix.student.lib.liveclass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import cn.briretix.yxt.util.SpUtil;

import com.briretix.student.lib.MainActivity;
import com.briretix.student.lib.MainApplication;
import com.briretix.student.lib.liveclass.pad.tearcher.BuildClassOperation;
import com.briretix.student.lib.liveclass.pad.tearcher.view.BuildClassVideoInteractionLayout;
import com.briretix.student.lib.model.VideoInterationBean;
import com.briretix.student.lib.util.orgsetting.OrgSettingUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The create-class screen's video-seat options and class kinds, from settings in SharedPreferences. */
@RunWith(RobolectricTestRunner.class)
public class CreateClassTest {

    /**
     * clear also drops the user id and any other key; apply writes to disk later but updates the
     * in-memory map at once, so reads right after see the new values.
     */
    static void settings(String... enabled) {
        SharedPreferences.Editor editor = MainApplication.getApplication().getPrefs().edit().clear();
        for (String key : enabled) {
            editor.putBoolean(key, true);
        }
        editor.apply();
    }

    /**
     * The choice lives in SpUtil's own prefs file, which settings() does not clear, so within a
     * test it survives later settings calls.
     */
    static void storedChoice(int index) {
        MainApplication.getApplication().getSharedPreferences(SpUtil.PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putInt(SpUtil.KEY_VIDEO_INTERACTION_NUMBER, index).apply();
    }

    static List<String> options() {
        // A fresh activity yields a fresh view model, which reads the prefs as they stand now;
        // reusing one activity would return the model already built.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().get();
        CreateClassViewModel model = new ViewModelProvider(activity).get(CreateClassViewModel.class);
        List<String> options = new ArrayList<>();
        // Each option renders as index, name, seat count, sharpness and a trailing star when
        // selected; for example "2 1 to 12 12 10 *".
        for (VideoInterationBean bean : model.getVideoInterations()) {
            options.add(bean.getIndex() + " " + bean.getName() + " " + bean.getNumber() + " " + bean.getSharpness()
                    + (bean.isSelected() ? " *" : ""));
        }
        return options;
    }

    @Test
    public void listsTheEnabledOptionsInOrderWithTheStoredChoice() {
        settings(OrgSettingUtil.VIDEO_1TO1, OrgSettingUtil.VIDEO_1TO12, OrgSettingUtil.VIDEO_1TO1_HIGH,
                OrgSettingUtil.VIDEO_SUPER_FLUENCY);
        storedChoice(BuildClassOperation.VIDEO_INDEX_TWELVE);
        // Indexes 1, 4 and 5 are missing because their settings are off, and the stored TWELVE
        // choice marks index 2.
        assertEquals(List.of("0 1 to 1 1 10", "2 1 to 12 12 10 *", "3 1 to 1 HD 1 20", "6 1 to 1 Super HD fluent 1 31"),
                options());
    }

    @Test
    public void defaultChoiceIsSixSeatWhenAllowedElseOneToOne() {
        settings(OrgSettingUtil.VIDEO_1TO1, OrgSettingUtil.VIDEO_1TO6, OrgSettingUtil.VIDEO_1TO1_SUPER,
                OrgSettingUtil.VIDEO_HIGH_FLUENCY);
        // With no stored choice and six seats allowed, index 1 is the one selected.
        assertEquals(List.of("0 1 to 1 1 10", "1 1 to 6 6 10 *", "4 1 to 1 Super HD 1 30", "5 1 to 1 HD fluent 1 21"),
                options());
        settings(OrgSettingUtil.VIDEO_1TO1, OrgSettingUtil.VIDEO_1TO12);
        // Without VIDEO_1TO6 the default falls back to index 0.
        assertEquals(List.of("0 1 to 1 1 10 *", "2 1 to 12 12 10"), options());
    }

    @Test
    public void chooserHidesDisabledRowsAndReportsEachChangedChoiceOnce() {
        settings(OrgSettingUtil.VIDEO_1TO1, OrgSettingUtil.VIDEO_1TO6, OrgSettingUtil.VIDEO_1TO1_HIGH);
        storedChoice(BuildClassOperation.VIDEO_INDEX_SIX);
        // The view reads the settings while it is built, so rows for disabled options are already
        // GONE.
        BuildClassVideoInteractionLayout view = new BuildClassVideoInteractionLayout(
                MainApplication.getApplication(), Robolectric.buildAttributeSet().build());
        assertEquals(View.GONE, view.getLlOne212().getVisibility());
        assertEquals(View.GONE, view.getLlOne2OneSuper().getVisibility());
        assertEquals(View.VISIBLE, view.getLlOne2OneHigh().getVisibility());
        // initSelect applies the stored SIX choice, marking its icon selected and its text
        // #333333.
        view.initSelect();
        assertTrue(view.getIvOne2Six().isSelected());
        assertEquals(Color.parseColor("#333333"), view.getTvOne2Six().getCurrentTextColor());

        List<String> told = new ArrayList<>();
        view.setInter((index, sharpness) -> told.add(index + " " + sharpness));
        // Clicking the row already chosen reports nothing, and the second click on HD reports
        // nothing either, so only "3 20" arrives. The old row goes back to #666666.
        view.getLlOne2Six().performClick();
        assertTrue(told.isEmpty());
        view.getLlOne2OneHigh().performClick();
        view.getLlOne2OneHigh().performClick();
        assertEquals(List.of("3 20"), told);
        assertTrue(view.getIvOne2OneHigh().isSelected());
        assertFalse(view.getIvOne2Six().isSelected());
        assertEquals(Color.parseColor("#666666"), view.getTvOne2Six().getCurrentTextColor());
        assertEquals(Color.parseColor("#333333"), view.getTvOne2OneHigh().getCurrentTextColor());
    }

    @Test
    public void classKindsFollowTheSettings() {
        BuildClassOperation operation = new BuildClassOperation();
        settings(OrgSettingUtil.SUPPORT_AUDIO_CLASS, OrgSettingUtil.SUPPORT_VIDEO_CLASS, OrgSettingUtil.LIVE);
        // With audio, video and live all on, classPermissions and supportClassCount are both 3 and
        // audio is the first type offered.
        assertEquals(3, operation.classPermissions());
        assertEquals(3, operation.supportClassCount());
        assertEquals(BuildClassOperation.TYPE_AUDIO_CLASS, operation.getClassType());
        settings(OrgSettingUtil.SUPPORT_VIDEO_CLASS, OrgSettingUtil.LIVE);
        // Without audio, permissions drop to 2 and video becomes the type.
        assertEquals(2, operation.classPermissions());
        assertEquals(BuildClassOperation.TYPE_VIDEO_CLASS, operation.getClassType());
        settings(OrgSettingUtil.LIVE);
        // With live alone, permissions are 0 but the count is 1, since live still counts as a
        // class kind.
        assertEquals(0, operation.classPermissions());
        assertEquals(1, operation.supportClassCount());
        assertEquals(BuildClassOperation.TYPE_LIVE_CLASS, operation.getClassType());
        settings();
        // With nothing enabled the type is 0, matching none of the TYPE constants tested here.
        assertEquals(0, operation.getClassType());
        settings(OrgSettingUtil.CAN_BUILD_CLASS, OrgSettingUtil.SUPPORT_TEACHER, OrgSettingUtil.RECORD_CLASS);
        // The companion reads the same prefs keys as OrgSettingUtil and MainApplication, so
        // settings() drives its results too.
        BuildClassOperation.Companion settings = BuildClassOperation.Companion;
        assertEquals(List.of(true, true, false, true, false), List.of(settings.canBuildClass(), settings.isSupportTeacher(),
                settings.supportRecordHead(), settings.supportRecordClass(), settings.isDisableCreateTag()));
    }
}
