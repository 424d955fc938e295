/*
 * Adds nothing of its own and only calls the BaseViewModel constructor with false.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.gpay;

import ua.renlalix.core.base.BaseViewModel;

public final class StartAddCardToGpayViewModel extends BaseViewModel {
    public StartAddCardToGpayViewModel() {
        super(false, 1, null);
    }
}
