// Stands in for an R8-merged lambda class of the app: LiveData observers, one per kind.
package androidx.camera.camera2.internal;

import androidx.lifecycle.Observer;

import ua.renlalix.ap24v6.p24_map.MapController;
import ua.renlalix.ap24v6.repositories.TemplatesRepository;
import ua.renlalix.ap24v6.services.shake_to_offer.Mall;
import ua.renlalix.ap24v6.services.shake_to_offer.MallClusterRenderer;
import ua.renlalix.ap24v6.services.shake_to_offer.malls_map.MallsMapFragment;
import ua.renlalix.p24core.sessiondata.AuthLevel;
import unnamed.LambdaDispatcher;

public final class F implements Observer<Object> {
    private final Object target;
    private final int kind;

    public F(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        switch (kind) {
            case 4:
                // The session state, as the templates repository watches it: a full sign-in loads the templates.
                if (value == AuthLevel.FULL) ((TemplatesRepository) target).loadTemplates(null);
                return;
            case 5:
                // Hands the observed value to the dispatcher that waits for it.
                ((LambdaDispatcher) target).invoke(value);
                return;
            case 10: {
                // The malls map's selected mall: its pin takes the selection mark.
                MapController controller = ((MallsMapFragment) target).getMapController();
                if (controller != null && controller.getClusterRenderer() instanceof MallClusterRenderer) {
                    ((MallClusterRenderer) controller.getClusterRenderer()).setSelectedMall((Mall) value);
                    controller.getClusterManager().cluster();
                }
                return;
            }
            default:
                throw new UnsupportedOperationException("kind " + kind);
        }
    }
}
