package ua.renlalix.ap24v6.repositories;

import kotlin.LazyKt;

public final class LazyRepositoryHolder {
    /**
     * Each holder instance builds its own value from ProviderFactory kind 6 (the statement update DAO).
     */
    public final kotlin.Lazy lazyValue = LazyKt.lazy(new ProviderFactory(6));
}
