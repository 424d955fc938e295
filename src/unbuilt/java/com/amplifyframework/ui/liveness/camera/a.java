/*
 * Wraps LivenessCoordinator's static hooks in a Consumer; the kind fixed at construction picks the
 * hook. Kind 0 casts the value to FaceLivenessSession for c, and any other kind casts it to
 * PredictionsException for b. A value of the wrong type throws ClassCastException.
 */
package com.amplifyframework.ui.liveness.camera;

import com.amplifyframework.core.Consumer;
import com.amplifyframework.predictions.PredictionsException;
import com.amplifyframework.predictions.models.FaceLivenessSession;

/** Forwards a liveness session or an error to the coordinator, depending on the kind. */
public final class a implements Consumer {
    public final int a;
    public final LivenessCoordinator b;

    public a(LivenessCoordinator coordinator, int kind) {
        this.a = kind;
        this.b = coordinator;
    }

    @Override
    public final void accept(Object obj) {
        int kind = this.a;
        LivenessCoordinator livenessCoordinator = this.b;
        switch (kind) {
            case 0:
                LivenessCoordinator.c(livenessCoordinator, (FaceLivenessSession) obj);
                return;
            default:
                LivenessCoordinator.b(livenessCoordinator, (PredictionsException) obj);
                return;
        }
    }
}
