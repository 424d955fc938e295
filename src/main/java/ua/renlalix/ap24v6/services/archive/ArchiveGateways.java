package ua.renlalix.ap24v6.services.archive;

import kotlin.LazyKt;

import kotlin.Lazy;

import ua.renlalix.ap24v6.repositories.ProviderFactory;

public abstract class ArchiveGateways {
    public static final Lazy serializer;

    static {
        LazyKt.lazy(new ProviderFactory(18));
        LazyKt.lazy(new ProviderFactory(19));
        // The results of the first two calls are discarded; only the third is kept.
        serializer = LazyKt.lazy(new ProviderFactory(20));
    }

    /** The archive request's date format (dd.MM.yyyy), the one the serializer holds. */
    public static final java.text.SimpleDateFormat dateFormat = (java.text.SimpleDateFormat) serializer.getValue();
}
