/*
 * Supplies dependencies lazily as a Kotlin Function0. Each instance pairs a target object with an
 * index, and invoke uses the index to choose what to return. Indices 0, 1 and 7, and the default,
 * return the target itself under a cast. Indices 2 to 6 read a FaceOnInnerArgs input model from
 * that fragment's arguments Bundle. Any failure, checked or unchecked, leaves invoke unchanged
 * through sneakyThrow.
 */
package ua.renlalix.confirmcore.dependencies;

import android.os.Bundle;

import java.io.Serializable;

import kotlin.jvm.functions.Function0;

import ua.renlalix.ap24v6.IntHolder;
import ua.renlalix.ap24v6.dependencies.AppLanguageProvider;
import ua.renlalix.confirmcore.face_on.camera_permission.FaceOnCameraPermissionFragment;
import ua.renlalix.confirmcore.face_on.models.FaceOnInnerArgs;
import ua.renlalix.confirmcore.face_on.old_version.FaceOnOldVersionFragment;
import ua.renlalix.confirmcore.face_on.pdf.FaceOnPdfFragment;
import ua.renlalix.confirmcore.face_on.rekognition.FaceOnRekognitionFragment;
import ua.renlalix.confirmcore.face_on.result.FaceOnResultFragment;
import ua.renlalix.confirmcore.shared.SmsOtpReceiverFactory;
import ua.renlalix.core.jsonconverter.JsonConverterFactory;
import ua.renlalix.core.location.LocationHelperStub;
import ua.renlalix.core.navigation.InputModelRequiredException;

public final class DependencyProvider implements Function0<Object> {

    /**
     * Chooses the branch in invoke: 0 to 7 each have a case, and any other value, such as 8 or -1,
     * falls to the IntHolder cast.
     */
    public final int index;

    /**
     * Must be of the type that the chosen index casts to, or invoke throws ClassCastException.
     */
    public final Object target;

    public DependencyProvider(Object target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        try {
            switch (this.index) {
                case 0:
                    return (AppLanguageProvider) this.target;
                case 1:
                    return (SmsOtpReceiverFactory) this.target;
                case 2:
                    return readInputModel(((FaceOnCameraPermissionFragment) this.target).getArguments(),
                            FaceOnCameraPermissionFragment.class);
                case 3:
                    return readInputModel(((FaceOnOldVersionFragment) this.target).getArguments(),
                            FaceOnOldVersionFragment.class);
                case 4:
                    return readInputModel(((FaceOnPdfFragment) this.target).getArguments(),
                            FaceOnPdfFragment.class);
                case 5:
                    return readInputModel(((FaceOnRekognitionFragment) this.target).getArguments(),
                            FaceOnRekognitionFragment.class);
                case 6:
                    return readInputModel(((FaceOnResultFragment) this.target).getArguments(),
                            FaceOnResultFragment.class);
                case 7:
                    return (LocationHelperStub) this.target;
                default:
                    return (IntHolder) this.target;
            }
        } catch (Throwable thrown) {
            // Checked exceptions from readInputModel pass out of invoke without being wrapped,
            // even though invoke cannot declare them.
            throw sneakyThrow(thrown);
        }
    }

    // Prefers the serialized model and falls back to its JSON form; fails when neither is present.
    private static Serializable readInputModel(Bundle arguments, Class<?> screenClass) throws Throwable {
        // A fragment created without arguments has a null Bundle, so no model can be read from it.
        if (arguments == null) {
            throw new IllegalStateException("bundle data is empty");
        }
        String json = arguments.getString("input_data_json");
        Serializable serializable = arguments.getSerializable("input_data");
        // The serialized entry wins even when a JSON string is also present. A Serializable of
        // another type fails the cast with ClassCastException.
        if (serializable != null) {
            return (FaceOnInnerArgs) serializable;
        }
        // An empty string counts as absent, so a Bundle whose only entry is an empty
        // input_data_json fails here.
        if (json == null || json.length() <= 0) {
            throw new InputModelRequiredException(screenClass, FaceOnInnerArgs.class);
        }
        Serializable model = JsonConverterFactory.INSTANCE.getInstance()
                .convertToPojoModel(json, FaceOnInnerArgs.class);
        // A null result from the converter is reported the same way as a missing model.
        if (model == null) {
            throw new InputModelRequiredException(screenClass, FaceOnInnerArgs.class);
        }
        return model;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable leaves as it is. The
        // RuntimeException return type only lets callers write throw, and no value is ever
        // returned.
        throw (T) thrown;
    }
}
