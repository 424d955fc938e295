/*
 * Runs a configuration callback on a fresh RekognitionBuilder. Each invoke creates a new builder,
 * passes it to the configurer and returns Unit.
 */
package ua.renlalix.confirmcore.face_on.rekognition;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ConfigureAction implements Function0 {
    public final int variant;
    public final Function1 configurer;

    public ConfigureAction(int i, Function1 function1) {
        this.variant = i;
        this.configurer = function1;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Both variants do the same work. The builder is neither kept nor returned, so only the
        // configurer's own side effects remain.
        switch (this.variant) {
            case 0:
                RekognitionBuilder rekognitionBuilder = new RekognitionBuilder();
                this.configurer.invoke(rekognitionBuilder);
                return Unit.INSTANCE;
            default:
                RekognitionBuilder rekognitionBuilder2 = new RekognitionBuilder();
                this.configurer.invoke(rekognitionBuilder2);
                return Unit.INSTANCE;
        }
    }
}
