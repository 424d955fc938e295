/*
 * A Callable that saves the held service links through the DAO's replaceAll and returns Unit. Both
 * kind branches run the same steps. ServiceLinksRepository.updatePositions is applied to the list
 * first, so the list as updatePositions leaves it is what gets written.
 */
package ua.renlalix.ap24v6.repositories;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import kotlin.Unit;
import ua.renlalix.ap24v6.storage.database.dao.ServiceLinksDao;

public final class SaveAllCallable implements Callable {
    public final int kind;
    public final ServiceLinksRepository repository;
    public final ArrayList items;

    public SaveAllCallable(ServiceLinksRepository serviceLinksRepository, ArrayList arrayList, int i) {
        this.kind = i;
        this.repository = serviceLinksRepository;
        this.items = arrayList;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                ServiceLinksDao dao = this.repository.getDao();
                ArrayList links = this.items;
                // updatePositions gets the same list object that replaceAll receives next.
                // Swapping the two lines would write the list before updatePositions has run on
                // it.
                ServiceLinksRepository.updatePositions(links);
                dao.replaceAll(links);
                return Unit.INSTANCE;
            default:
                // This is the same sequence as kind 0, so the value of kind does not change what
                // is stored.
                ServiceLinksDao otherDao = this.repository.getDao();
                ArrayList otherLinks = this.items;
                ServiceLinksRepository.updatePositions(otherLinks);
                otherDao.replaceAll(otherLinks);
                return Unit.INSTANCE;
        }
    }
}
