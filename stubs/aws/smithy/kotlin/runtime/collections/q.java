// Stands in for an R8-merged lambda class of the app: the content view builders of the shake-to-offer screens and deep link checks, one per kind
// (0: the entries of a values map appended to a values map builder; 10, 26, 27: a deep link opened, answering whether
// its service is registered).
package aws.smithy.kotlin.runtime.collections;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.gms.internal.mlkit_vision_common.X3;

import kotlin.jvm.functions.Function2;

import ua.renlalix.ap24v6.databinding.MallsMapFragmentBinding;
import ua.renlalix.ap24v6.databinding.OfferFragmentBinding;
import ua.renlalix.ap24v6.services.shake_to_offer.malls_map.MallsMapFragment;
import ua.renlalix.ap24v6.services.shake_to_offer.offer.OfferFragment;
import ua.renlalix.core.navigation.Navigator;
import ua.renlalix.p24core.activity.BasePayActivity;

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
            case 10: {
                // A confirm flow's deep link, opened from the pay screen: whether its service is registered.
                BasePayActivity activity = (BasePayActivity) owner;
                return new Navigator(activity, activity.getSupportFragmentManager(), activity.getFragmentsContainerId(),
                        activity.getViewModel()).navigateToDeepLink((String) first, (String) second, true, null);
            }
            case 26:
            case 27:
                // A payment status screen's deep link, opened from the fragment: whether its service is registered.
                return X3.b((Fragment) owner).navigateToDeepLink((String) first, (String) second, true, null);
            default:
                throw new UnsupportedOperationException("kind " + kind);
        }
    }
}
