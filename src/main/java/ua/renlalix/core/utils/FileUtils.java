package ua.renlalix.core.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;

/**
 * File helpers over the app's download directory (ImageFileUtils.getImageDirectory), where
 * FileDownloader puts its files.
 */
public final class FileUtils {

    private FileUtils() {}

    /** Downloads a file into the app's download directory. */
    public static class FileDownloader extends ua.renlalix.core.utils.FileDownloader {
        public FileDownloader(String url) {
            super(url);
        }
    }

    public static File getDirectory() {
        return ImageFileUtils.getImageDirectory();
    }

    public static File downloadDirectory() {
        return getDirectory();
    }

    /** Whether a file of that name is in the download directory. */
    public static boolean exists(String fileName) {
        return new File(getDirectory(), fileName).exists();
    }

    public static boolean fileExists(String fileName) {
        return exists(fileName);
    }

    public static byte[] readBytes(File file) {
        try {
            return Files.readAllBytes(file.toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static File createImageFile(boolean temporary) {
        return ImageFileUtils.createImageFile();
    }

    public static Intent getCameraIntent(Context context, File file) {
        return ImageFileUtils.createCameraIntent(context, file);
    }

    public static String getPath(Context context, Uri uri) {
        return ImageFileUtils.getFilePath(context, uri);
    }

    public static Uri getUriForFile(File file) {
        return ImageFileUtils.getFileUri(file);
    }

    /** An intent that opens the downloaded file with an app for the type; null if there is no such file. */
    public static Intent createOpenIntent(String fileName, String mimeType, boolean newTask) {
        File file = new File(getDirectory(), fileName);
        if (!file.exists()) {
            return null;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(getUriForFile(file), mimeType);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    /**
     * Writes a copy of the image at the file URI, scaled down to at most about 1280 px a side, as
     * JPEG into the download directory and returns that copy; null if it cannot be read.
     */
    public static File compressImage(Uri uri) {
        if (uri.getPath() == null) {
            return null;
        }
        Bitmap bitmap = ImageFileUtils.decodeSampledBitmap(new File(uri.getPath()), 1280, 1280);
        if (bitmap == null) {
            return null;
        }
        File file = new File(getDirectory(), "compressed_" + System.currentTimeMillis() + ".jpg");
        return ImageFileUtils.saveBitmap(file, bitmap, Bitmap.CompressFormat.JPEG) ? file : null;
    }
}
