// Stands in for an R8-merged lambda class of the app: the content view builders of the shake-to-offer screens and deep link checks, one per kind
// (0: the entries of a values map appended to a values map builder).
package aws.smithy.kotlin.runtime.collections;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import kotlin.jvm.functions.Function2;

import ua.renlalix.ap24v6.databinding.MallsMapFragmentBinding;
import ua.renlalix.ap24v6.databinding.OfferFragmentBinding;
import ua.renlalix.ap24v6.services.shake_to_offer.malls_map.MallsMapFragment;
import ua.renlalix.ap24v6.services.shake_to_offer.offer.OfferFragment;

@SuppressWarnings("rawtypes")
public final class q implements Function2 {
    private final Object owner;
    private final int kind;

    public q(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object first, Object second) {
        switch (kind) {
            case 0:
                // A values map's entries appended, name by name, to the values map builder that owner is.
                ((androidx.camera.video.internal.encoder.y) owner).H((String) first, (Iterable<?>) second);
                return kotlin.Unit.INSTANCE;
            case 19: {
                // Inflates the screen's binding, keeps it on the fragment and gives its root.
                MallsMapFragmentBinding binding = MallsMapFragmentBinding.inflate((LayoutInflater) first, (ViewGroup) second, false);
                ((MallsMapFragment) owner).setDataView(binding);
                return binding.getRoot();
            }
            case 20: {
                OfferFragmentBinding binding = OfferFragmentBinding.inflate((LayoutInflater) first, (ViewGroup) second, false);
                ((OfferFragment) owner).setDataView(binding);
                return binding.getRoot();
            }
            default:
                // 10, 26, 27: whether a deep link's service is registered for navigation.
                throw new UnsupportedOperationException("kind " + kind);
        }
    }
}
