/*
 * Zero-argument function that builds a new PdfPagerAdapter over an empty file list on each call.
 * PdfView hands INSTANCE to a lazy delegate, so each view gets one adapter, made on first access.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.views.pdf;

import java.io.File;
import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import ua.renlalix.ap24v6.views.pdf.PdfPagerAdapter;

final class PdfAdapterFactory extends Lambda<PdfPagerAdapter> implements Function0<PdfPagerAdapter> {
    public static final PdfAdapterFactory INSTANCE = new PdfAdapterFactory();

    PdfAdapterFactory() {
        super(0);
    }

    @Override
    public final PdfPagerAdapter invoke() {
        return new PdfPagerAdapter(new ArrayList<File>());
    }
}
