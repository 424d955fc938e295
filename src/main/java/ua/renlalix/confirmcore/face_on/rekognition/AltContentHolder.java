package ua.renlalix.confirmcore.face_on.rekognition;

public abstract class AltContentHolder {
    /**
     * Built once when the class is initialised, and it wraps the secondary lambda.
     */
    public static final androidx.compose.runtime.internal.ComposableLambda content = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1721857584, false, ComposeContentLambda.secondary);
}
