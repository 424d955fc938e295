/*
 * Decides whether a transfer between two card currencies is blocked by a restriction in the
 * session's app config, and reports the outcome through one of two callbacks. It filters the
 * restriction list by both currencies, takes the first match, and looks up that match's message
 * for the cached language.
 */
package ua.renlalix.ap24v6.services.transfer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import ua.renlalix.ap24v6.sessiondata.SessionData;
import ua.renlalix.p24core.sessiondata.AppConfigBean;
import ua.renlalix.p24core.sessiondata.P2pRestriction;
import ua.renlalix.p24core.settingsdata.AppSettings;

public final class P2pRestrictionChecker {

    // Calls onRestricted with the localized message of a matching restriction, otherwise onAllowed
    public static final void checkP2pRestriction(String cardCurrency, String destCareCurrency, Function0 onAllowed, Function1 onRestricted) {
        AppConfigBean bean = SessionData.INSTANCE.getAppConfig();
        List restrictions;
        // A missing config or restriction list behaves like an empty one, so onAllowed runs.
        if (bean == null || (restrictions = bean.getP2pRestriction()) == null) {
            restrictions = EmptyList.INSTANCE;
        }
        Iterable iterable = (Iterable) restrictions;
        ArrayList list = new ArrayList<>();
        for (Object o : iterable) {
            P2pRestriction restriction = (P2pRestriction) o;
            List cardCurrencies = restriction.getCurrencyCardA();
            // A restriction matches only if its card A list contains the source currency and its
            // card B list contains the destination currency. A null list never matches.
            if (cardCurrencies != null && cardCurrencies.contains(cardCurrency)) {
                List destinationCurrencies = restriction.getCurrencyCardB();
                if (destinationCurrencies != null && destinationCurrencies.contains(destCareCurrency)) {
                    list.add(o);
                }
            }
        }
        // When several restrictions match, only the first in list order is used.
        P2pRestriction p2PRestriction = (P2pRestriction) kotlin.collections.CollectionsKt.firstOrNull(list);
        HashMap message;
        String msg;
        if (p2PRestriction != null && (message = p2PRestriction.getMessage()) != null) {
            msg = (String) message.get(AppSettings.INSTANCE.getCashedLanguageOrDefault());
        } else {
            msg = null;
        }
        // A match whose message map is null, or holds no text for the current language, does not
        // block. For example, a map keyed only by another language still ends in onAllowed.
        if (msg == null) {
            onAllowed.invoke();
            return;
        }
        // Exactly one of the two callbacks runs per call.
        onRestricted.invoke(msg);
    }
}
