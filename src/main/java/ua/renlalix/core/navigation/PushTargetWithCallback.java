/*
 * Operation that pushes a NavResult target, paired with a no-argument Kotlin function stored as
 * onComplete; both fields are final.
 */
package ua.renlalix.core.navigation;

public final class PushTargetWithCallback extends NavigationOperation {
    public final NavResult target;
    public final kotlin.jvm.functions.Function0 onComplete;

    public PushTargetWithCallback(NavResult target, kotlin.jvm.functions.Function0 onComplete) {
        this.target = target;
        this.onComplete = onComplete;
    }
}
