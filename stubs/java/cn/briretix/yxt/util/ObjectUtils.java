// Stand-in for the maker's utility library (cn.briretix.yxt), which no registry serves: the one
// member that this module calls.
package cn.briretix.yxt.util;

import java.util.List;

public class ObjectUtils {
    /** True when the list is null or has no element at index. */
    public static boolean isOutOfBounds(List<?> list, int index) {
        return list == null || index < 0 || index >= list.size();
    }
}
