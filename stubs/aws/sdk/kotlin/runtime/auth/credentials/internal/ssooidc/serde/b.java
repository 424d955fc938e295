// Stands in for an R8-merged lambda class of the app: the error handler registered for one exception type, forwarding it to the captured handler.
package aws.sdk.kotlin.runtime.auth.credentials.internal.ssooidc.serde;

import kotlin.jvm.functions.Function1;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class b implements Function1<Throwable, kotlin.Unit> {
    private final Function1 handler;

    public b(Function1 handler, int kind) {
        this.handler = handler;
    }

    @Override
    public kotlin.Unit invoke(Throwable error) {
        // Every kind hands the error to its own handler.
        handler.invoke(error);
        return kotlin.Unit.INSTANCE;
    }
}
