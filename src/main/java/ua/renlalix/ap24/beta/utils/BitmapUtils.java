package ua.renlalix.ap24.beta.utils;

import android.content.Context;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import ua.renlalix.ap24.beta.AppContext;

/** Files of the pictures the older screens take or upload. */
public final class BitmapUtils {

    /** The folder the camera writes pictures for upload into, with a separator at its end. */
    public static final String tempDir = tempFolder(AppContext.getContext());

    private BitmapUtils() {
    }

    private static String tempFolder(Context context) {
        File base = context.getExternalFilesDir(null);
        File folder = new File(base != null ? base : context.getCacheDir(), "temp");
        folder.mkdirs();
        return folder.getPath() + File.separator;
    }

    /** A file name of the prefix and the current time, with the extension (jpg without one). */
    public static String formatName(String prefix, String extension) {
        String time = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        return prefix + "_" + time + "." + (extension != null ? extension : "jpg");
    }
}
