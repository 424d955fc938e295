/*
 * Turns raw camera bytes into a correctly oriented Bitmap and hands it to subclasses.
 * onTakePictureClick fires takePictureData for its observers. onPictureTaken reads the EXIF
 * rotation from the bytes, decodes them, then rotates and, for selfies, mirrors the image inside a
 * Single. The result goes to onBitmapTaken, which subclasses override. Errors go to the logger,
 * and the subscription is handed over together with the view model's CompositeDisposable.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.capture_photo.base;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import androidx.annotation.NonNull;
import androidx.exifinterface.media.ExifInterface;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.concurrent.Callable;

import kotlin.Unit;

import ua.renlalix.core.base.BaseViewModel;
import ua.renlalix.core.utils.DimensionUtils;
import ua.renlalix.core.utils.LiveDataUtils;
import ua.renlalix.core.utils.RxUtils;
import ua.renlalix.core.utils.SingleLiveEvent;

public abstract class BaseCapturePhotoViewModel extends BaseViewModel {

    private final SingleLiveEvent<Unit> takePictureData = new SingleLiveEvent<>();

    public BaseCapturePhotoViewModel() {
        super();
    }

    public void onPermissionsGranted() {
        //do nothing
    }

    /**
     * The default reaction fires the close-screen event; subclasses may replace it.
     */
    public void onPermissionsDenied() {
        LiveDataUtils.call(getCloseScreenData());
    }

    @NonNull
    public final SingleLiveEvent<Unit> getTakePictureData() {
        return takePictureData;
    }

    @NonNull
    private final Bitmap correctBitmap(@NonNull Bitmap src, final boolean isMirror, final int rotation) {
        if (!isMirror && rotation == 0) {
            return src;
        } else {
            Matrix matrix = new Matrix();
            if (rotation != 0) {
                matrix.setRotate(rotation);
            }
            if (isMirror) {
                matrix.postScale(-1.0F, 1.0F);
            }
            Bitmap dst = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
            // Only the transformed copy gets density 160; a source returned unchanged above keeps
            // its own density.
            dst.setDensity(160);
            return dst;
        }
    }

    /**
     * Приходить масив байtів, який треба сконвертувати в фотографію.
     * Щоб повернути фотографу правильне значеня, треабвикорис
     * ати ExifInterface(data.inpustStream), після цього взяти з нього
     * правильне значення rotationDegrees:
     * ExifInterface(ByteArrayInputStream(data)).rotationDegrees:
     * */
    public final void onPictureTaken(@NonNull final byte[] data, final boolean isSelfie) {
        CompositeDisposable compositeDispodable = getCompositeDisposable();
        Single<Bitmap> processedSingle = Single.fromCallable(new Callable<Bitmap>() {
            @Override
            public final Bitmap call() throws IOException {
                // The EXIF orientation and the pixels come from the same byte array, read in two
                // separate passes.
                ExifInterface exif = new ExifInterface(new ByteArrayInputStream(data));
                Bitmap source = BitmapFactory.decodeByteArray(data, 0, data.length);
                return correctBitmap(source, isSelfie, exif.getRotationDegrees());
            }
        });
        // On success the bitmap goes to onBitmapTaken. Any error, including an IOException from
        // call, goes to getLogger().e, and onBitmapTaken is not called.
        Disposable disposable = RxUtils.applySchedulers(processedSingle).subscribe(new Consumer<Bitmap>() {
            @Override
            public final void accept(Bitmap bitmap) {
                BaseCapturePhotoViewModel.this.onBitmapTaken(bitmap);
            }
        }, getLogger()::e);

        DimensionUtils.add(compositeDispodable, disposable);
    }

    public void onBitmapTaken(@NonNull Bitmap compressedBitmap) {

    }

    public final void onTakePictureClick() {
        LiveDataUtils.call(takePictureData);
    }

}
