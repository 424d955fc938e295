package ua.renlalix.ap24.beta.modules.myDocs;

import java.io.File;

import ua.renlalix.ap24.beta.AppContext;

/**
 * Where the client's documents are kept on the device: the folder "mydocs" of the app's files,
 * given with a trailing separator so a file name can be put after it.
 */
public final class FileStorage {

    private FileStorage() {
    }

    public static String getDirectory() {
        File dir = new File(AppContext.getContext().getFilesDir(), "mydocs");
        if (!dir.exists()) dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }
}
