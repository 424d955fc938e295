// Stands in for com.amplifyframework.ui.liveness.ui.FaceLivenessDetectorKt of Amplify's face liveness UI library
// (com.amplifyframework.ui:liveness), which is not served: its @Composable FaceLivenessDetector in the JVM form the
// Compose compiler gives it. The stand-in has no camera check to run; it shows nothing and reports once per session
// through onError that the liveness check is not available, so the caller's error path takes over.
package com.amplifyframework.ui.liveness.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import com.amplifyframework.AmplifyException;
import com.amplifyframework.auth.AWSCredentialsProvider;
import com.amplifyframework.core.Action;
import com.amplifyframework.core.Consumer;
import kotlin.Unit;

public final class FaceLivenessDetectorKt {
    private static final int GROUP_KEY = -1489418146;

    private FaceLivenessDetectorKt() {
    }

    /**
     * FaceLivenessDetector(sessionId, region, credentialsProvider, disableStartView, onComplete, onError):
     * changed and defaults are the Compose compiler's flag words; onComplete is never called here.
     */
    @SuppressWarnings("unchecked")
    public static void FaceLivenessDetector(String sessionId, String region, AWSCredentialsProvider<?> credentialsProvider,
                                            boolean disableStartView, Action onComplete, Consumer<?> onError,
                                            Composer composer, int changed, int defaults) {
        Composer restart = composer.startRestartGroup(GROUP_KEY);
        EffectsKt.DisposableEffect(sessionId, scope -> {
            ((Consumer<Object>) onError).accept(new AmplifyException(
                "Face liveness check is not available for session " + sessionId + " in " + region,
                "The face liveness UI library is not part of this build."));
            return scope.onDispose(() -> Unit.INSTANCE);
        }, restart, 0);
        ScopeUpdateScope scope = restart.endRestartGroup();
        if (scope != null) {
            scope.updateScope((next, ignored) -> {
                FaceLivenessDetector(sessionId, region, credentialsProvider, disableStartView, onComplete, onError,
                    next, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                return Unit.INSTANCE;
            });
        }
    }
}
