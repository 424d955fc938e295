package ua.renlalix.confirmcore.face_on.rekognition;

import static ua.renlalix.confirmcore.face_on.rekognition.RekognitionComposable.WHITE;
import static ua.renlalix.confirmcore.face_on.rekognition.RekognitionComposable.rethrow;
import static ua.renlalix.confirmcore.face_on.rekognition.RekognitionComposable.staticMember;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.CloseKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodType;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The content of the liveness screen's close button: a white close icon.
 */
public final class ComposableSingletons1RekognitionComposableKt {

    /** androidx.compose.material3.IconKt.Icon-ww6aTOc(imageVector, contentDescription, modifier, tint, composer, changed, default). */
    private static final MethodHandle ICON = staticMember(IconKt.class, "Icon-ww6aTOc",
        MethodType.methodType(void.class, ImageVector.class, String.class, Modifier.class, long.class,
            Composer.class, int.class, int.class));

    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(
        -1209354233, false, (Function2<Composer, Integer, Unit>) (composer, changed) -> {
            if ((changed & 3) == 2 && composer.getSkipping()) {
                composer.skipToGroupEnd();
            } else {
                try {
                    ICON.invokeExact(CloseKt.getClose(Icons.Filled.INSTANCE), (String) null,
                        (Modifier) Modifier.Companion, WHITE, composer, 48, 0);
                } catch (Throwable t) {
                    throw rethrow(t);
                }
            }
            return Unit.INSTANCE;
        });

    private ComposableSingletons1RekognitionComposableKt() {
    }
}
