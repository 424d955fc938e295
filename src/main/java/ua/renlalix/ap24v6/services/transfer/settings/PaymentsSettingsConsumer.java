package ua.renlalix.ap24v6.services.transfer.settings;

import io.reactivex.functions.Consumer;

import ua.renlalix.auth.manager.AuthResultConsumer;

/**
 * A single Rx Consumer that routes events to callbacks across several features. The target type
 * depends on kind, so the two must be paired correctly when constructing.
 */
public final class PaymentsSettingsConsumer implements Consumer {
    public final int kind;
    /**
     * Held as Object and cast in each branch. A target that does not match kind throws
     * ClassCastException on the first event, not at construction.
     */
    public final Object target;

    public PaymentsSettingsConsumer(Object target, int i) {
        this.kind = i;
        this.target = target;
    }

    @Override
    public final void accept(Object obj) {
        Object target = this.target;
        // Only the kinds the code creates are here; the merged form with the others, which nothing
        // creates, is kept out of the build (src/unbuilt).
        switch (this.kind) {
            case 2:
                ((SettingsLambdaDispatcher) target).invoke(obj);
                return;
            case 8:
                // The password strength renderer: a ReliabilityLevelRenderer or the view's own
                // updateState reference, both functions of the PasswordLevel.
                ((kotlin.jvm.functions.Function1<Object, ?>) target).invoke(obj);
                return;
            case 12:
                ((AuthResultConsumer) target).invoke(obj);
                return;
            case 13:
                ((SettingsLambdaDispatcher) target).invoke(obj);
                return;
            default:
                throw new UnsupportedOperationException("kind " + this.kind);
        }
    }
}
