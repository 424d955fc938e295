package ua.renlalix.ap24v6.repositories;

import kotlin.LazyKt;

public abstract class RepositoryLazyRegistry {
    public static final kotlin.Lazy lazyInstance;
    /** The yyyy-MM-dd HH:mm:ss formatter (kind 10) in the device zone, which statement dates are read with. */
    public static final kotlin.Lazy<java.time.format.DateTimeFormatter> dateTimeFormatter;

    static {
        // Only the result for kind 10 is kept. Kinds 7, 8, 9 and 11 are built and discarded.
        LazyKt.lazy(new ProviderFactory(7));
        LazyKt.lazy(new ProviderFactory(8));
        LazyKt.lazy(new ProviderFactory(9));
        lazyInstance = LazyKt.lazy(new ProviderFactory(10));
        LazyKt.lazy(new ProviderFactory(11));
        dateTimeFormatter = (kotlin.Lazy<java.time.format.DateTimeFormatter>) lazyInstance;
    }
}
