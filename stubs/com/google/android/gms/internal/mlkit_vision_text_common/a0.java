// Stands in for a class of the app that the shrinker moved to com.google.android.gms.internal.mlkit_vision_text_common.a0:
// the face liveness screen as a @Composable in its compiled JVM form. It lays RekognitionComposable (the liveness
// detector with the title row) out inside the default content insets of a Material 3 screen and hands it the event
// callback; when it has to recompose on its own it restarts through aws.smithy.kotlin.runtime.time.o (mode 6).
package com.google.android.gms.internal.mlkit_vision_text_common;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.WindowInsetsKt;
import androidx.compose.material3.ScaffoldDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import kotlin.jvm.functions.Function1;
import ua.renlalix.confirmcore.face_on.rekognition.RekognitionComposable;

public final class a0 {
    private static final int GROUP_KEY = 1360217347;

    private a0() {
    }

    /** The liveness screen for config (session id and credentials); onEvent receives what the screen reports. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void a(com.google.zxing.b config, Function1<?, ?> onEvent, Composer composer, int changed) {
        Composer restart = composer.startRestartGroup(GROUP_KEY);
        int dirty = changed;
        if ((changed & 6) == 0) {
            dirty |= restart.changedInstance(config) ? 4 : 2;
        }
        if ((changed & 48) == 0) {
            dirty |= restart.changedInstance(onEvent) ? 32 : 16;
        }
        if ((dirty & 19) == 18 && restart.getSkipping()) {
            restart.skipToGroupEnd();
        } else {
            PaddingValues padding = WindowInsetsKt.asPaddingValues(
                ScaffoldDefaults.INSTANCE.getContentWindowInsets(restart, 6), restart, 0);
            new RekognitionComposable(config, (Function1<Object, Object>) onEvent).invoke(padding, restart, 0);
        }
        ScopeUpdateScope scope = restart.endRestartGroup();
        if (scope != null) {
            scope.updateScope((kotlin.jvm.functions.Function2) new aws.smithy.kotlin.runtime.time.o(config, onEvent, changed));
        }
    }
}
