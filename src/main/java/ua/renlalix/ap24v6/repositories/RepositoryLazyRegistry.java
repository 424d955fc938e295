package ua.renlalix.ap24v6.repositories;

import com.google.android.gms.internal.mlkit_vision_common.M2;

public abstract class RepositoryLazyRegistry {
    public static final kotlin.Lazy lazyInstance;

    static {
        // Only the result for kind 10 is kept. Kinds 7, 8, 9 and 11 are built and discarded.
        M2.b(new LazyInitializer(7));
        M2.b(new LazyInitializer(8));
        M2.b(new LazyInitializer(9));
        lazyInstance = M2.b(new LazyInitializer(10));
        M2.b(new LazyInitializer(11));
    }
}
