/*
 * A Function1 whose kind picks a reaction to a TemplatesRepository event. Kinds 0 and 2 log a
 * Throwable's message through the repository logger. Kind 1 reloads templates when it receives
 * true. Every other kind removes the repository's content observer from its templates LiveData and
 * ignores the argument.
 */
package ua.renlalix.ap24v6.repositories;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ViewModelObserver implements Function1 {
    public final int kind;
    public final TemplatesRepository repository;

    public ViewModelObserver(TemplatesRepository templatesRepository, int i) {
        this.kind = i;
        this.repository = templatesRepository;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                Throwable error = (Throwable) obj;
                // A throwable without a message passes null to e().
                this.repository.getLogger().e(error.getMessage());
                return Unit.INSTANCE;
            }
            case 1:
                // The cast and unboxing throw on a null or non-Boolean argument. A value of false
                // does nothing.
                if (((Boolean) obj).booleanValue()) {
                    this.repository.loadTemplates(null);
                }
                return Unit.INSTANCE;
            case 2: {
                Throwable error = (Throwable) obj;
                this.repository.getLogger().e(error.getMessage());
                return Unit.INSTANCE;
            }
            // This covers every kind other than 0–2, including negative ones.
            default:
                TemplatesRepository templatesRepository = this.repository;
                templatesRepository.getTemplatesLiveData().removeObserver(templatesRepository.getContentObserver());
                return Unit.INSTANCE;
        }
    }
}
