package ua.renlalix.confirmcore.face_on.rekognition;

public abstract class AltContentHolder {
    /**
     * Built once when the class is initialised, and it wraps the secondary lambda.
     */
    public static final androidx.compose.runtime.internal.d content = new androidx.compose.runtime.internal.d(-1721857584, ComposeContentLambda.secondary, false);
}
