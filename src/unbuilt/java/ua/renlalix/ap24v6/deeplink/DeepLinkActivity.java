/*
 * Routes the intent that started this MainActivity variant to a service or screen. Handling waits
 * for the first session-state emission and runs once. A view-model call then comes back through
 * LiveData observers that open the service, show statements, or show an error snackbar with a
 * retry. External intents take precedence over EDS links, which take precedence over the action
 * switch. Within the switch, custom actions navigate directly or open the scanner, and VIEW links
 * are parsed into a service name and data.
 */
package ua.renlalix.ap24v6.deeplink;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.lifecycle.Observer;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.text.StringsKt;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24.beta.ServiceId;
import ua.renlalix.ap24v6.MainActivity;
import ua.renlalix.ap24v6.MainViewModel;
import ua.renlalix.ap24v6.intents.handlers.ExternalIntentHandler;
import ua.renlalix.ap24v6.servicenavigation.DeepLinkParser;
import ua.renlalix.ap24v6.services.serviceslist.ServicesListHelper;
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.navigation.MobiPayScreen;
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.navigation.P2pScreen;
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.eds.EdsLinkChecker;
import ua.renlalix.core.navigation.Router;
import ua.renlalix.core.navigation.Screen;
import ua.renlalix.core.snackbar.SnackbarHelper;
import ua.renlalix.core.utils.LiveDataUtils;
import ua.renlalix.p24core.sessiondata.SessionState;

public final class DeepLinkActivity extends ua.renlalix.ap24v6.MainActivity {
    private HashMap cachedViews;
    /**
     * Set just before the first handling, so later session-state changes never process the intent
     * again, even if that handling throws.
     */
    private boolean deepLinkHandled;

    static {
        new Companion();
    }

    private void handleDeepLink(Intent intent) {
        Router router;
        Screen screen;
        Uri uri;
        // A null intent is ignored without logging.
        if (intent == null) {
            return;
        }
        if (ExternalIntentHandler.canHandle(intent)) {
            ExternalIntentHandler.handle(this, intent);
        } else if (EdsLinkChecker.isEdsLink(intent)) {
            // Mask 8 keeps the default value of the last parameter.
            ServicesListHelper.openService(ServicesListHelper.INSTANCE, this, ServiceId.kep, intent.getStringExtra("payload"), false, 8, null);
        } else {
            String action = intent.getAction();
            Uri data = intent.getData();
            // A null action skips the switch and is logged as unknown, the same as unmatched
            // actions. Each matched case returns before that log.
            if (action != null) {
                switch (action) {
                    case "OPEN_MOBIPAY_ACTION":
                        router = createNavigator();
                        // Mask 3 keeps the default values of the first two parameters, as with the
                        // P2P screen below.
                        screen = new MobiPayScreen(null, null, 3, null);
                        router.navigateTo(screen);
                        return;
                    case "OPEN_P2P_ACTION":
                        router = createNavigator();
                        screen = new P2pScreen(null, null, 3, null);
                        router.navigateTo(screen);
                        return;
                    case "android.intent.action.VIEW":
                        // A VIEW intent with no data returns without logging.
                        if (data != null) {
                            try {
                                String link = data.toString();
                                if (link.length() > 0 && StringsKt.startsWith(link, "bankapp://", false)) {
                                    uri = Uri.parse(StringsKt.replace(link, "bankapp://", "https://www.bank.example/", false));
                                } else {
                                    uri = data;
                                }
                                String serviceName = DeepLinkParser.getServiceName(uri);
                                String serviceData = DeepLinkParser.getServiceData(serviceName, uri);
                                ServiceId serviceId = ServiceId.getServiceId(serviceName);
                                // Names that map to no ServiceId are dropped silently.
                                if (serviceId != null) {
                                    MainViewModel model = getViewModel();
                                    model.openDeepLink(serviceData, serviceId);
                                }
                            } catch (Exception e) {
                                getLogger().log(e);
                            }
                        }
                        return;
                    case "OPEN_QR_ACTION":
                        openScanner();
                        return;
                    default:
                        break;
                }
            }
            StringBuilder sb = new StringBuilder();
            sb.append("Intent arrived with unknown action: ");
            sb.append(action);
            getLogger().log(sb.toString());
        }
    }

    @Override
    public void initObservers() {
        super.initObservers();
        observeData(getViewModel().getOpenFromDeepLinkData(), pair -> {
            // The pair holds the service data first and the ServiceId second, the same order
            // openDeepLink takes in the retry below.
            MainActivity.Companion.openService(DeepLinkActivity.this, pair.getSecond(), pair.getFirst());
            return Unit.INSTANCE;
        });
        observeData(getViewModel().getOpenShowStatementsData(), model -> {
            showStatements(model, false, true);
            return Unit.INSTANCE;
        });
        observeData(getViewModel().getErrorDeepLinkData(), pair -> {
            // Anchored to the window's root content view, so the snackbar shows regardless of the
            // current fragment.
            View view = findViewById(android.R.id.content);
            SnackbarHelper helper = new SnackbarHelper(view, R.string.operation_comleted_error, 0);
            // Keep the message shown until the user acts on it.
            helper.setDuration(-2);
            helper.setAction(dynamic.components.R.string.retry, it -> {
                // Retry repeats openDeepLink with the same data and service id that failed.
                getViewModel().openDeepLink(pair.getFirst(), pair.getSecond());
                return Unit.INSTANCE;
            });
            helper.show();
            return Unit.INSTANCE;
        });
        // The intent is handled from the session state observer, not at creation. Later changes of
        // session state do not handle the same intent again.
        LiveDataUtils.observe(getViewModel().getSessionStateData(), this, new Observer<SessionState>() {
            @Override
            public final void onChanged(SessionState state) {
                DeepLinkActivity activity = DeepLinkActivity.this;
                if (activity.deepLinkHandled) {
                    return;
                }
                activity.deepLinkHandled = true;
                activity.handleDeepLink(activity.getIntent());
            }
        });
    }

    @Override
    public View _$_findCachedViewById(int i) {
        if (this.cachedViews == null) {
            this.cachedViews = new HashMap();
        }
        // Same per-id memoization as in the service screen; a cached null still leads to a new
        // lookup.
        View view = (View) this.cachedViews.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this.cachedViews.put(Integer.valueOf(i), view);
        }
        return view;
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
