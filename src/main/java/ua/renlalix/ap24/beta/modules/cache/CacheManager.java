package ua.renlalix.ap24.beta.modules.cache;

import android.content.Context;

import java.io.File;

import ua.renlalix.ap24.beta.ApplicationP24;

/**
 * The user's cached files (photos and the like), one file a key in the app's cache folder
 * "modules_cache". They go when the user logs out.
 */
public final class CacheManager {

    private static final String DIR = "modules_cache";

    private CacheManager() {
    }

    private static File dir(Context context) {
        return new File(context.getCacheDir(), DIR);
    }

    private static File dir() {
        return dir(ApplicationP24.getInstance());
    }

    public static void clearAll(Context context) {
        File[] files = dir(context).listFiles();
        if (files == null) return;
        for (File file : files) {
            file.delete();
        }
    }

    public static void remove(String key) {
        new File(dir(), key).delete();
    }

    public static void removeBySuffix(String suffix) {
        File[] files = dir().listFiles();
        if (files == null) return;
        for (File file : files) {
            if (file.getName().endsWith(suffix)) file.delete();
        }
    }
}
