package ua.renlalix.ap24v6.repositories;

import com.google.android.gms.internal.mlkit_vision_common.M2;

public final class LazyRepositoryHolder {
    /**
     * Each holder instance builds its own value from ProviderFactory kind 6 (the statement update DAO).
     */
    public final kotlin.Lazy lazyValue = M2.b(new ProviderFactory(6));
}
