/*
 * Configures the network call for an image upload. It is invoked with the request's
 * NetworkConfiguration, installs a SessionResponseInterceptor as the out interceptor and returns
 * Unit. The single INSTANCE is passed as the configurer to post in uploadImageRequest.
 */
package ua.renlalix.ap24v6.repositories;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import ua.renlalix.ap24v6.network.SessionResponseInterceptor;
import ua.renlalix.core.network.NetworkConfiguration;

final class UploadImageConfigurer extends Lambda implements Function1 {
    public static final UploadImageConfigurer INSTANCE = new UploadImageConfigurer();

    UploadImageConfigurer() {
        super(1);
    }

    @Override
    public Object invoke(Object configuration) {
        configure((NetworkConfiguration) configuration);
        return Unit.INSTANCE;
    }

    public final void configure(NetworkConfiguration receiver$0) {
        // This request's responses are checked for the session but keep their whole body.
        receiver$0.setOutInterceptor(new SessionResponseInterceptor(false));
    }
}
