/*
 * RxJava consumer that hands each value to a Kotlin Function1 callback. The callback's concrete
 * type must match switchId, or the cast throws ClassCastException.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class ConfirmActionConsumer implements Consumer {

    // Selects how accept() hands the value to the callback.
    public final int switchId;

    public final kotlin.jvm.functions.Function1 callback;

    public ConfirmActionConsumer(int switchId, kotlin.jvm.functions.Function1 callback) {
        this.switchId = switchId;
        this.callback = callback;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.switchId) {
            case 0:
                // Unlike the later cases, this branch goes through
                // ConfirmResponseHandler.handleResponse instead of invoking the callback directly.
                ConfirmResponseHandler.handleResponse((ConfirmResponseCallback) this.callback, obj);
                break;
            case 1:
                ((ConfirmResponseCallback) this.callback).invoke(obj);
                break;
            // Cases 2 to 4 invoke the callback directly, cast to the class each one expects.
            case 2:
                ((LambdaDispatcher) this.callback).invoke(obj);
                break;
            case 3:
                ((ConfirmResultEventCallback) this.callback).invoke(obj);
                break;
            case 4:
                ((ConfirmResultEventCallback) this.callback).invoke(obj);
                break;
            default:
                ((NavigationActionHandler) this.callback).invoke(obj);
                throw null;
        }
    }
}
