/*
 * Compresses an image file and returns its bytes as Base64 text, with flag 0 being Base64.DEFAULT.
 * The compressed copy stays in the shared holder so a later step can delete it.
 */
package ua.renlalix.ap24v6.repositories;

import android.net.Uri;
import android.util.Base64;

import java.io.File;
import java.util.concurrent.Callable;

import kotlin.jvm.internal.Ref;

import ua.renlalix.core.utils.FileUtils;

final class FileToBase64Callable implements Callable<String> {
    final File $file;
    final Ref.ObjectRef $fileRef;

    FileToBase64Callable(Ref.ObjectRef $fileRef, File $file) {
        this.$fileRef = $fileRef;
        this.$file = $file;
    }

    @Override
    public final String call() {
        this.$fileRef.element = FileUtils.compressImage(Uri.fromFile(this.$file));
        return Base64.encodeToString(FileUtils.readBytes((File) this.$fileRef.element), 0);
    }
}
