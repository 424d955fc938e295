/*
 * Builds the additional-info view model on demand when invoked, passing it the identifier taken
 * from the owning fragment's settings.
 */
package ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.okpo;

import kotlin.jvm.functions.Function0;


public final class AdditionalInfoOkpoViewModelFactory implements Function0<AdditionalInfoOkpoViewModel> {
    public final AdditionalInfoOkpoFragment owner;

    public AdditionalInfoOkpoViewModelFactory(AdditionalInfoOkpoFragment fragment) {
        super();
        this.owner = fragment;
    }

    @Override
    public final AdditionalInfoOkpoViewModel invoke() {
        // Settings are read when invoke runs, so the fragment must already have them when the view
        // model is first requested.
        return new AdditionalInfoOkpoViewModel(this.owner.getSettings().getUadId());
    }


}
