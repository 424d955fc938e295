package ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.document.auto;

import com.google.android.gms.internal.mlkit_vision_common.M2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.AutoInputModel;
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.document.ui.adapters.PhotoDocumentAdapter;
import ua.renlalix.core.network.errors.Message;

/**
 * Lazy initializer shared by AdditionalAutoFragment. The id given at construction picks what
 * invoke builds, so each id must match the delegate it backs.
 */
public final class AutoFragmentInitializer implements Function0 {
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
            // Id 0 builds the photo adapter for the "car" document, with a fragment callback of id
            // 0.
            case 0:
                {
                    KProperty<?>[] properties = AdditionalAutoFragment.$$delegatedProperties;
                    return new PhotoDocumentAdapter("car", new AutoFragmentCallback(fragment, 0));
                }
            // Id 1 reports a gallery failure to the fragment as a resource message and returns
            // Unit.
            case 1:
                {
                    KProperty<?>[] properties = AdditionalAutoFragment.$$delegatedProperties;
                    fragment.onError(new Message.Res(R.string.photo_cant_get_from_gallery));
                    return Unit.INSTANCE;
                }
            // Any other id builds the view model from the fragment's argument. The cast throws if
            // that argument is not an AutoInputModel.
            default:
                {
                    KProperty<?>[] properties = AdditionalAutoFragment.$$delegatedProperties;
                    return new AutoViewModel((AutoInputModel) M2.b(new AdditionalAutoFragment$initViewModel$lambda$2$$inlined$bindArg$1(fragment))
                            .getValue());
                }
        }
    }
}
