/*
 * Builds a NavigationStack whose entries either depend on an integer id or are passed in directly.
 * The int constructor asks commandsFor for the array before calling super, so the choice is fixed
 * at construction. The array constructor skips the choice and hands its argument on unchanged.
 */
package ua.renlalix.ap24v6.actualization;

import com.google.android.gms.internal.mlkit_vision_common.g4;
import com.google.android.gms.internal.mlkit_vision_text_common.g0;

import ua.renlalix.ap24v6.servicenavigation.ServiceNavigationAction2;
import ua.renlalix.ap24v6.services.activity.navigation.ActivityNavKey;
import ua.renlalix.ap24v6.services.envelope.EnvelopeCustomDesign;
import ua.renlalix.ap24v6.services.flutter_navigation.CityTransportNavKey;
import ua.renlalix.core.navigation.NavigationCommand2;
import ua.renlalix.core.navigation.NavigationStack;

public final class ActualizationNavigation extends NavigationStack {

    // Navigation entries registered for the given variant.
    private static NavigationCommand2[] commandsFor(int serviceId) {
        // Only ids 13 and 18 get a one-entry array; every other id, including zero and negatives,
        // falls to default.
        switch (serviceId) {
            case 13:
                return new NavigationCommand2[]{g4.a(EnvelopeCustomDesign.rules, "cards_design.allRequirements")};
            case 18:
                return new NavigationCommand2[]{g4.a(CityTransportNavKey.purchase, "CityTransport.purchase")};
            default:
                // The array has a fixed length of four. The detail entry is paired with a key
                // string, and the home and two archive entries each get a ServiceNavigationAction2
                // built from 12, 13 and 14, in that order.
                NavigationCommand2[] transitions = new NavigationCommand2[4];
                transitions[0] = g4.a(ActivityNavKey.detail, "activity.preload_detail");
                transitions[1] = g0.a(ActivityNavKey.home, new ServiceNavigationAction2(12));
                transitions[2] = g0.a(ActivityNavKey.mobipay_archive, new ServiceNavigationAction2(13));
                transitions[3] = g0.a(ActivityNavKey.p2p_archive, new ServiceNavigationAction2(14));
                return transitions;
        }
    }

    /**
     * Each call builds a fresh array, so two stacks never share one from commandsFor.
     */
    public ActualizationNavigation(int serviceId) {
        super(commandsFor(serviceId));
    }

    public ActualizationNavigation(NavigationCommand2[] navigationCommand2s) {
        super(navigationCommand2s);
    }

}
