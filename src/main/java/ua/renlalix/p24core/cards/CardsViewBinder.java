package ua.renlalix.p24core.cards;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function1;

/**
 * What a screen sets up on its cards view (through P24CardsView.setup): the filters, the
 * callbacks, the card list source and where the full card list opens.
 */
public class CardsViewBinder {
    public final P24CardsPresenter presenter;
    private FilterConfig filterConfig;
    private CardsScreenParams listeners;
    private DialogBuilder dialogBuilder;
    /** The source of the shown cards; null lets the view create its default one. */
    private Object loaderRegistry;

    public CardsViewBinder(P24CardsPresenter presenter) {
        this.presenter = presenter;
    }

    /** The full card list opens over [fragment], in its activity's container [containerId]. */
    public static final class DialogBuilder {
        public final Fragment fragment;
        public final int containerId;

        public DialogBuilder(Fragment fragment, int containerId) {
            this.fragment = fragment;
            this.containerId = containerId;
        }
    }

    public DialogBuilder createDialogBuilder(Fragment fragment, int containerId) {
        dialogBuilder = new DialogBuilder(fragment, containerId);
        return dialogBuilder;
    }

    public void attach(Fragment fragment, int containerId) {
        createDialogBuilder(fragment, containerId);
    }

    public DialogBuilder getDialogBuilder() {
        return dialogBuilder;
    }

    public FilterConfig getFilterConfig() {
        return filterConfig;
    }

    public void setFilterConfig(FilterConfig filterConfig) {
        this.filterConfig = filterConfig;
    }

    public void withFilterConfig(FilterConfig filterConfig) {
        setFilterConfig(filterConfig);
    }

    public void applyFilter(FilterConfig filterConfig) {
        setFilterConfig(filterConfig);
    }

    public CardsScreenParams getListeners() {
        return listeners;
    }

    public void setListeners(CardsScreenParams listeners) {
        this.listeners = listeners;
    }

    public CardsScreenParams getScreenParams() {
        return listeners;
    }

    public void setScreenParams(CardsScreenParams screenParams) {
        this.listeners = screenParams;
    }

    /** New params, filled in by [configure]. */
    public void listeners(Function1<? super CardsScreenParams, ?> configure) {
        CardsScreenParams params = new CardsScreenParams();
        configure.invoke(params);
        listeners = params;
    }

    public void configureListeners(Function1<? super CardsScreenParams, ?> configure) {
        listeners(configure);
    }

    public Object getLoaderRegistry() {
        return loaderRegistry;
    }

    public void setLoaderRegistry(Object loaderRegistry) {
        this.loaderRegistry = loaderRegistry;
    }

    /** The full card list opens over [fragment], in its activity's container [containerId]. */
    public void setContainerId(Fragment fragment, int containerId) {
        createDialogBuilder(fragment, containerId);
    }

    /** The cards offered (currencies, card types) and whether the add-card link shows. */
    public void setConfiguration(CardsConfiguration configuration) {
        filterConfig = configuration.toFilterConfig(filterConfig);
        screenParams().showAddCard = configuration.getShowLinkForCardRegistration();
    }

    private CardsBlockCallback blockCallback;

    public CardsBlockCallback getBlockCallback() {
        return blockCallback;
    }

    /** The screen's handlers of the cards block: they become the view's listeners and card filter. */
    public void setBlockCallback(CardsBlockCallback blockCallback) {
        this.blockCallback = blockCallback;
        blockCallback.applyTo(screenParams());
        filterConfig = blockCallback.applyTo(filterConfig);
    }

    /** The screen's own filter of the offered cards. */
    public void withCustomConfigs(CardsConfig config) {
        filterConfig = config.applyTo(filterConfig);
    }

    public CardsScreenParams getCustomParams() {
        return listeners;
    }

    public void setCustomParams(CardsScreenParams customParams) {
        this.listeners = customParams;
    }

    /** Opens the full card list of the view over [fragment], in its activity's container [containerId]. */
    public void open(Fragment fragment, int containerId) {
        createDialogBuilder(fragment, containerId);
        presenter.view.onAllCardsClicked();
    }

    private CardsScreenParams screenParams() {
        if (listeners == null) listeners = new CardsScreenParams();
        return listeners;
    }
}
