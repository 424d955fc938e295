/*
 * Turns one of four ContactsViewModel steps into a one-argument function over a List, selected by
 * kind: 0 is search loading, 1 is contacts loaded, 2 is the status request, and 3 or any other
 * value is statuses loaded.
 */
package ua.renlalix.ap24v6.services.transfer.phone_transfer.contacts;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ContactsViewModelHandler implements Function1 {
    public final int kind;
    public final ContactsViewModel viewModel;

    /**
     * Each kind uses the same view model; kind only changes which static entry point receives it.
     */
    public ContactsViewModelHandler(ContactsViewModel contactsViewModel, int i) {
        this.kind = i;
        this.viewModel = contactsViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return ContactsViewModel.onSearchLoading(this.viewModel, (List) obj);
            case 1:
                return ContactsViewModel.onContactsLoaded(this.viewModel, (List) obj);
            case 2:
                return ContactsViewModel.requestStatuses(this.viewModel, (List) obj);
            default:
                return ContactsViewModel.onStatusesLoaded(this.viewModel, (List) obj);
        }
    }
}
