package ua.renlalix.ap24.beta;

import androidx.fragment.app.FragmentActivity;

/**
 * What opens one service: its handler gets the activity and the service's data (null without).
 */
public class ServiceHandlers {

    public interface ServiceHandler {
        void handle(FragmentActivity activity, String data);
    }

    private final ServiceHandler handler;

    public ServiceHandlers(ServiceHandler handler) {
        this.handler = handler;
    }

    public ServiceHandler getHandler() {
        return handler;
    }
}
