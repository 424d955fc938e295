/*
 * Lazy initializer for the fragment's description adapter. The shared INSTANCE creates a new
 * adapter on each call, and the Lazy that holds it calls it at most once per fragment.
 */
package ua.renlalix.ap24v6.services.virtualcard;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DescriptionAdapterProvider extends Lambda<CreateVirtualCardDescriptionAdapter> implements Function0<CreateVirtualCardDescriptionAdapter> {
    public static final DescriptionAdapterProvider INSTANCE = new DescriptionAdapterProvider();

    DescriptionAdapterProvider() {
        super(0);
    }

    @Override
    public final CreateVirtualCardDescriptionAdapter invoke() {
        return new CreateVirtualCardDescriptionAdapter();
    }
}
