package ua.renlalix.ap24v6.repositories;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import ua.renlalix.ap24v6.network.NetworkOption;
import ua.renlalix.core.network.NetworkConfiguration;

/**
 * Network configurer applied only to the image upload POST.
 */
final class UploadImageConfigurer extends Lambda implements Function1 {
    public static final UploadImageConfigurer INSTANCE = new UploadImageConfigurer();

    UploadImageConfigurer() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        // Returns Unit so the call fits Kotlin's Function1 contract.
        invoke((NetworkConfiguration) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(NetworkConfiguration receiver$0) {
        // Applies NetworkOption(false) to this request's configuration alone.
        receiver$0.configure(new NetworkOption(false));
    }
}
