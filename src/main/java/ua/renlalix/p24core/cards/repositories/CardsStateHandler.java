/*
 * Contract for a card screen's loading and active flags, its refreshing state and an auth launcher
 * listener.
 */
package ua.renlalix.p24core.cards.repositories;

import ua.renlalix.p24core.auth.AuthViewModelLauncher;

public interface CardsStateHandler {
    boolean isLoading();
    void setRefreshing(boolean refreshing);
    boolean isActive();
    void setAuthListener(AuthViewModelLauncher launcher);
}
