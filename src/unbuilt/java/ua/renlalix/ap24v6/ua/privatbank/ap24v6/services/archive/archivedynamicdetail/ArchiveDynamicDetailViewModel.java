/*
 * View model for the archive dynamic detail screen; it turns a component click into a repository
 * request and navigates to the URL string its callback receives. onDynamicComponentActionClick
 * passes the repository call and a local callback to startRequest from the base class. The
 * repository is either injected or, when defaulted, taken from
 * RepositoryProvider.ExchangeRepository.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.archive.archivedynamicdetail;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.x.d.k_2;

import ua.renlalix.ap24v6.repositories.ArchiveRepository;
import ua.renlalix.ap24v6.repositories.RepositoryProvider;
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.navigation.NavigationTarget;
import ua.renlalix.core.navigation.NavigationSupport;
import ua.renlalix.p24core.activity.BaseP24ViewModel;

public final class ArchiveDynamicDetailViewModel extends BaseP24ViewModel {

    private final ArchiveRepository archiveRepository;

    public ArchiveDynamicDetailViewModel() {
        // Mask 1 with a null argument selects the provider's repository instance.
        this(null, 1, null);
    }

    public ArchiveDynamicDetailViewModel(ArchiveRepository archiveRepository) {
        super(false, 1, null);
        k_2.b(archiveRepository, "archiveRepository");
        this.archiveRepository = archiveRepository;
    }

    // Falls back to the shared repository when bit 0 of the mask marks the argument as defaulted.
    public ArchiveDynamicDetailViewModel(ArchiveRepository archiveRepository, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? RepositoryProvider.ExchangeRepository.getInstance() : archiveRepository);
    }

    public final void onDynamicComponentActionClick(String data, String actionUrl, String componentId) {
        k_2.b(data, "data");
        k_2.b(actionUrl, "actionUrl");
        k_2.b(componentId, "componentId");
        // Local class that fits Kotlin's Function1: the generic invoke casts its argument to
        // String, runs the typed invoke and returns Unit.
        final class OnActionClick extends Lambda implements Function1 {
            OnActionClick() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                invoke((String) o);
                return Unit.INSTANCE;
            }

            public final void invoke(String it) {
                k_2.b(it, "it");
                // The page at the action's URL opens.
                NavigationSupport.getNavigator(ArchiveDynamicDetailViewModel.this).navigateTo(new NavigationTarget().withUrl(it));
            }
        }
        // Nothing navigates here directly; navigation happens only inside the callback passed
        // along with the request.
        startRequest(this.archiveRepository.requestDynamicAction(data, actionUrl, componentId), new OnActionClick());
    }
}
