/*
 * Compose content function with two shared instances: primary (variant 0), used by ContentHolder,
 * and secondary (variant 1), used by AltContentHolder. Invoke takes the Composer and an integer
 * flags value. Both variants emit no UI, skip the group when allowed and return Unit.
 */
package ua.renlalix.confirmcore.face_on.rekognition;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeContentLambda implements Function2 {
    public static final ComposeContentLambda primary = new ComposeContentLambda(0);
    public static final ComposeContentLambda secondary = new ComposeContentLambda(1);
    public final int variant;

    public ComposeContentLambda(int i) {
        this.variant = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        Composer composer = (Composer) obj;
        int flags = ((Number) obj2).intValue();
        switch (i) {
            case 0:
                // With flags 2 or 6 the low two bits are binary 10, so a composer that reports
                // skipping jumps to the group end. With flags 3 nothing is skipped.
                if ((flags & 3) == 2) {
                    Composer composerImpl = composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                    }
                }
                break;
            default:
                if ((flags & 3) == 2) {
                    Composer composerImpl2 = composer;
                    if (composerImpl2.getSkipping()) {
                        composerImpl2.skipToGroupEnd();
                    }
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
