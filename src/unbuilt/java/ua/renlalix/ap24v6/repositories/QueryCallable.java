/*
 * A Callable on the service-links DAO. Kind 0 returns getServiceLinks(). Any other kind replaces
 * the stored links with ServiceLinksRepository.getDefaultServiceLinks() and returns Unit.
 */
package ua.renlalix.ap24v6.repositories;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class QueryCallable implements Callable {
    public final int kind;
    public final ServiceLinksRepository repository;

    public QueryCallable(ServiceLinksRepository serviceLinksRepository, int i) {
        this.kind = i;
        this.repository = serviceLinksRepository;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                return this.repository.getDao().getServiceLinks();
            // Any non-zero kind, not only 1, takes this reset branch.
            default:
                this.repository.getDao().replaceAll(ServiceLinksRepository.getDefaultServiceLinks());
                return Unit.INSTANCE;
        }
    }
}
