// Stand-in for the maker's utility library (cn.briretix.yxt), which no registry serves: the
// stored video-seat choice, read from SharedPreferences. The app hands it its Context at start.
package cn.briretix.yxt.util;

import android.content.Context;

public class SpUtil {
    public static final String PREFS_NAME = "sp_util";
    public static final String KEY_VIDEO_INTERACTION_NUMBER = "video_interaction_number";

    private static Context context;

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }

    /** The stored VIDEO_INDEX_* choice, or -1 when nothing is stored. */
    public static int getVideoInteractionNumber() {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .getInt(KEY_VIDEO_INTERACTION_NUMBER, -1);
    }
}
