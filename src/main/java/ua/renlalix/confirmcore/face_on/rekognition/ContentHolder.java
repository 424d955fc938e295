package ua.renlalix.confirmcore.face_on.rekognition;

public abstract class ContentHolder {
    /**
     * Built once when the class is initialised, and it wraps the primary lambda.
     */
    public static final androidx.compose.runtime.internal.d content = new androidx.compose.runtime.internal.d(-1075388600, ComposeContentLambda.primary, false);
}
