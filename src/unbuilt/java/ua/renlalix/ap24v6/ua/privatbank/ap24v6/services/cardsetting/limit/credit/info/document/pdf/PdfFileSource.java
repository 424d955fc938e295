/*
 * On subscription, emits a File for nameFile inside FileUtils.getDirectory(). Building a File does
 * not read the disk, so a name with no file behind it still succeeds.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.cardsetting.limit.credit.info.document.pdf;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

import ua.renlalix.core.utils.FileUtils;

final class PdfFileSource implements SingleOnSubscribe<File> {
    final String nameFile;

    PdfFileSource(String nameFile) {
        this.nameFile = nameFile;
    }

    @Override
    public final void subscribe(SingleEmitter<File> emitter) {
        Intrinsics.checkParameterIsNotNull(emitter, "it");
        emitter.onSuccess(new File(FileUtils.getDirectory(), this.nameFile));
    }
}
