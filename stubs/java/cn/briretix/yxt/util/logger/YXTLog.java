// Stand-in for the maker's logger (cn.briretix.yxt), which no registry serves: writes to the
// Android log.
package cn.briretix.yxt.util.logger;

import android.util.Log;

public class YXTLog {
    public static void i(String tag, String message) {
        Log.i(tag, message);
    }
}
