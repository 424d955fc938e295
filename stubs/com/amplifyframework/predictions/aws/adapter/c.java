// Stand-in for an obfuscated class of Amplify's aws-predictions plugin (com.amplifyframework.predictions.aws),
// which is not served: the consumer that hands a face liveness error to the callback.
package com.amplifyframework.predictions.aws.adapter;

import com.amplifyframework.core.Consumer;
import kotlin.jvm.functions.Function1;

public final class c implements Consumer<Object> {
    private final Function1<Object, Object> onResult;

    public c(Function1<Object, Object> onResult, int kind) {
        this.onResult = onResult;
    }

    @Override
    public void accept(Object error) {
        onResult.invoke(error);
    }
}
