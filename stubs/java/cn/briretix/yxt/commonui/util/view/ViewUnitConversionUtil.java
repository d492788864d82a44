// Stand-in for the maker's UI library (cn.briretix.yxt.commonui), which no registry serves: dp to
// pixels on the context's display.
package cn.briretix.yxt.commonui.util.view;

import android.content.Context;

public class ViewUnitConversionUtil {
    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
