/*
 * Saves the corrected photo as a JPEG at the path from PhotoDocActivity.PhotoDocArg and reports
 * the outcome through photoSavedData. The report is a map with resultCode, resultName and message.
 * On success the code comes from the argument; on any failure it is 0 with the error1 string.
 * Granting permissions publishes the argument's pattern through patternData, while denial reports
 * an error map instead of closing the screen.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.capture_photo.extened;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

import kotlin.io.CloseableKt;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.services.capture_photo.photo_doc.PhotoDocActivity;
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.capture_photo.base.BaseCapturePhotoViewModel;
import ua.renlalix.core.utils.SingleLiveEvent;

public final class PhotoDocViewModel extends BaseCapturePhotoViewModel {

    private PhotoDocActivity.PhotoDocArg photoDocArg;

    @NonNull
    private final SingleLiveEvent<HashMap<String, Object>> photoSavedData;
    @NonNull
    private final SingleLiveEvent<String> patternData;

    public PhotoDocViewModel(@NonNull PhotoDocActivity.PhotoDocArg photoDocArg) {
        super();
        this.photoDocArg = photoDocArg;
        photoSavedData = new SingleLiveEvent<>();
        patternData = new SingleLiveEvent<>();

    }

    /**
     * The argument is the file's own path. An existing file is reused, and the FileOutputStream
     * opened on it overwrites its contents.
     */
    private final File createImageFile(String parent) throws IOException {
        File file = new File(parent);
        if (!file.exists()) {
            file.createNewFile();
        }
        return file;
    }

    /**
     * message holds a string resource id, not text. For example, getResultMap(0, "error",
     * R.string.error1) gives resultCode 0, resultName "error" and the id of error1.
     */
    private final HashMap<String, Object> getResultMap(
            int resultCode,
            String resultName,
            int message
    ) {
        HashMap<String, Object> result = new HashMap<>();
        result.put("resultCode", resultCode);
        result.put("resultName", resultName);
        result.put("message", message);
        return result;
    }

    @NonNull
    public final SingleLiveEvent<String> getPatternData() {
        return this.patternData;
    }

    @NonNull
    public final SingleLiveEvent<HashMap<String, Object>> getPhotoSavedData() {
        return this.photoSavedData;
    }

    @Override
    public void onBitmapTaken(@NonNull Bitmap bitmap) {
        try {
            FileOutputStream fos;
            try {
                // A failure to create or open the file is logged and reported once, and the method
                // returns before any write.
                fos = new FileOutputStream(this.createImageFile(photoDocArg.getFilePath()));
            } catch (Exception openError) {
                getLogger().e(openError);
                photoSavedData.b(getResultMap(0, "error", R.string.error1));
                return;
            }

            try {
                // Quality 100. The boolean from compress chooses between the success and error
                // maps.
                if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
                    photoSavedData.b(getResultMap(photoDocArg.getResultCode(), "success", R.string.success1));
                } else {
                    photoSavedData.b(getResultMap(0, "error", R.string.error1));
                }
            } catch (Throwable e) {
                // Closes the stream with the original throwable, so a close failure is attached to
                // it, then rethrows it to the outer catch.
                try {
                    throw e;
                } catch (Throwable rethrown) {
                    CloseableKt.closeFinally(fos, e);
                    throw rethrown;
                }
            }

            // If closing fails, the outer catch sends an error map after the success map has
            // already gone out.
            CloseableKt.closeFinally(fos, null);
        } catch (Exception e) {
            getLogger().e(e);
            photoSavedData.b(getResultMap(0, "error", R.string.error1));
        }

    }

    @Override
    public void onPermissionsDenied() {
        // Replaces the base close-screen reaction with an error map that carries the permission
        // description string.
        this.photoSavedData.b(getResultMap(0, "error", dynamic.components.R.string.perm_perm_controller_def_description_msg));
    }

    @Override
    public void onPermissionsGranted() {
        String pattern = photoDocArg.getPattern();
        // A null pattern is published as an empty string.
        this.patternData.setValue(pattern != null ? pattern : "");
    }

}
