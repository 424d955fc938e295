// Stand-in for an obfuscated class of Amplify's aws-predictions plugin (com.amplifyframework.predictions.aws),
// which is not served: the action run when a face liveness check completes; it hands the callback no value.
package com.amplifyframework.predictions.aws.service;

import com.amplifyframework.core.Action;
import kotlin.jvm.functions.Function1;

public final class b implements Action {
    private final Function1<Object, Object> onResult;

    public b(Function1<Object, Object> onResult, int kind) {
        this.onResult = onResult;
    }

    @Override
    public void call() {
        onResult.invoke(null);
    }
}
