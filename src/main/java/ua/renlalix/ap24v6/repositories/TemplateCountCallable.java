/*
 * A Callable that returns the template DAO's getAll() result. Kind selects between two branches
 * that make the same call.
 */
package ua.renlalix.ap24v6.repositories;

import java.util.concurrent.Callable;

public final class TemplateCountCallable implements Callable {
    public final int kind;
    public final TemplatesRepository repository;

    public TemplateCountCallable(TemplatesRepository templatesRepository, int i) {
        this.kind = i;
        this.repository = templatesRepository;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                return this.repository.getTemplateDao().getAll();
            default:
                return this.repository.getTemplateDao().getAll();
        }
    }
}
