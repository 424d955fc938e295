/*
 * Picks, once when the class is first used, a storage directory and a content resolver, both taken
 * from the object W3.a() returns.
 */
package ua.renlalix.ap24v6.services.pdfutils;

import android.content.ContentResolver;
import android.os.Environment;

import com.google.android.gms.internal.mlkit_vision_common.W3;

import java.io.File;

import ua.renlalix.ap24v6.App;

public abstract class PdfStorage {

    public static final ContentResolver contentResolver;

    public static final File storageDir;

    static {
        App app = App.instance;
        // app-specific Downloads folder, or the cache dir when it is unavailable
        File externalFilesDir = W3.a().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // The choice is made once per class load, so a Downloads folder that appears later is not
        // picked up.
        storageDir = externalFilesDir == null || !externalFilesDir.exists() ? W3.a().getCacheDir() : externalFilesDir;
        contentResolver = W3.a().getContentResolver();
    }
}
