package com.briretix.student.lib.util.picture;

import com.briretix.student.lib.MainApplication;
import com.briretix.student.lib.R;

public class ImageUtil {
    /**
     * A full http(s) URL stays as it is; a relative path is put under the image host that
     * R.string.image_host names (ending in "/").
     */
    public static String getRealImgUrl(String path) {
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        String host = MainApplication.getApplication().getString(R.string.image_host);
        return host + (path.startsWith("/") ? path.substring(1) : path);
    }
}
