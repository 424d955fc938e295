// Stands in for helpers of an obfuscated library class: saving received PDF documents.
package com.google.android.gms.internal.mlkit_vision_common;

import android.util.Base64;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

import ua.renlalix.ap24v6.services.pdfutils.PdfStorage;

public final class C4 {

    private C4() {}

    /** Decodes the Base64 content and writes it to fileName in the PDF storage folder, replacing any older file. */
    public static File a(String content, String fileName) {
        File file = new File(PdfStorage.storageDir, fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(Base64.decode(content, Base64.DEFAULT));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return file;
    }
}
