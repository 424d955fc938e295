package ua.renlalix.ap24v6.repositories;

import io.reactivex.functions.Consumer;

import java.io.File;

import kotlin.jvm.internal.Ref;

import ua.renlalix.ap24v6.services.userinfo.UploadImageResponseBean;

/**
 * Deletes the compressed temporary file once an upload ends, with success or error; an empty holder is skipped.
 */
final class TempFileDeleter<T> implements Consumer<UploadImageResponseBean> {
    final Ref.ObjectRef $fileRef;

    TempFileDeleter(Ref.ObjectRef fileRef) {
        this.$fileRef = fileRef;
    }

    @Override
    public final void accept(UploadImageResponseBean uploadImageResponseBean) {
        File littleImage = (File) this.$fileRef.element;
        if (littleImage != null) {
            // The boolean result is ignored, so a failed delete leaves the file in place.
            littleImage.delete();
        }
    }
}
