/*
 * Holds one shared composable, created once at class load from ComposeContentLambda.primary.
 */
package ua.renlalix.confirmcore.face_on.rekognition;

public abstract class ContentHolder {
    public static final androidx.compose.runtime.internal.ComposableLambda content = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1075388600, false, ComposeContentLambda.primary);
}
