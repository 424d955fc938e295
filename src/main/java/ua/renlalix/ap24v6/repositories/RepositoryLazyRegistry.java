package ua.renlalix.ap24v6.repositories;

import com.google.android.gms.internal.mlkit_vision_common.M2;

public abstract class RepositoryLazyRegistry {
    public static final kotlin.Lazy lazyInstance;
    /** The yyyy-MM-dd HH:mm:ss formatter (kind 10) in the device zone, which statement dates are read with. */
    public static final kotlin.Lazy<java.time.format.DateTimeFormatter> dateTimeFormatter;

    static {
        // Only the result for kind 10 is kept. Kinds 7, 8, 9 and 11 are built and discarded.
        M2.b(new ProviderFactory(7));
        M2.b(new ProviderFactory(8));
        M2.b(new ProviderFactory(9));
        lazyInstance = M2.b(new ProviderFactory(10));
        M2.b(new ProviderFactory(11));
        dateTimeFormatter = (kotlin.Lazy<java.time.format.DateTimeFormatter>) lazyInstance;
    }
}
