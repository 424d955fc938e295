package ua.renlalix.ap24.beta.fragments.bonusPlus.callbacks;

/** What the pages of the bonus programme screen ask of their activity. */
public interface BonusPlusCallback {

    /** Load the actions of a source ("MY_ACTIONS" or "ALL_ACTIONS") for the current page. */
    void onSourceSelected(String tagAsSource);

    /** Reload the page that tagAsSource names; userRequested drops what is cached. */
    void onReloadRequested(String tagAsSource, boolean userRequested);

    void onSearchSubmitted();

    void onCategoriesRequested();

    void onMyActionsRequested();
}
