/*
 * Builds the values the car-details fragment asks for, choosing by the id fixed at construction.
 * Id 0 gives a photo adapter, id 1 reports a gallery error and gives Unit, and any other id gives
 * the view model. Each call to invoke creates a new value, so the view-model branch needs the
 * fragment to already hold its arguments.
 */
package ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.document.auto;

import ua.renlalix.core.navigation.Navigation;

import kotlin.LazyKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.AutoInputModel;
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.document.ui.adapters.PhotoDocumentAdapter;
import ua.renlalix.core.network.errors.Message;

public final class AutoFragmentInitializer implements Function0<Object> {
    // Selects which fragment initializer this instance runs.
    public final int id;
    public final AdditionalAutoFragment fragment;

    public AutoFragmentInitializer(AdditionalAutoFragment fragment, int id) {
        this.id = id;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        AdditionalAutoFragment fragment = this.fragment;
        switch (id) {
            case 0:
                {
                    // The adapter is tagged "car", and its callback is bound back to this same
                    // fragment with id 0.
                    return new PhotoDocumentAdapter("car", new AutoFragmentCallback(fragment, 0));
                }
            case 1:
                {
                    // Function0 must return something, so this branch reports the error and then
                    // returns Unit.
                    fragment.onError(new Message.Res(R.string.photo_cant_get_from_gallery));
                    return Unit.INSTANCE;
                }
            default:
                {
                    // The view model is built from the input model stored under the navigation
                    // data key. requireArguments throws when the fragment has no arguments, and
                    // the cast fails if a different serializable type is stored there.
                    return new AutoViewModel((AutoInputModel) fragment.requireArguments().getSerializable(Navigation.DATA_KEY));
                }
        }
    }
}
