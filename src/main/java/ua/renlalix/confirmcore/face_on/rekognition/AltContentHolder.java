package ua.renlalix.confirmcore.face_on.rekognition;

public abstract class AltContentHolder {
    /**
     * Sets content (a composable in its compiled form) as what view shows. Called from Java, as
     * Kotlin without the Compose compiler cannot pass a compiled composable to setContent.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void setContent(androidx.compose.ui.platform.ComposeView view, kotlin.jvm.functions.Function2 content) {
        view.setContent(content);
    }

    /**
     * Built once when the class is initialised, and it wraps the secondary lambda.
     */
    public static final androidx.compose.runtime.internal.ComposableLambda content = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1721857584, false, ComposeContentLambda.secondary);
}
