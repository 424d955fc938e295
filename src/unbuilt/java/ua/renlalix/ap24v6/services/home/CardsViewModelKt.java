/*
 * Removes repeated cards per group while keeping their order. Cards with group -1 always pass, and
 * among other cards only the first one for each getGroupCardId key is kept.
 */
package ua.renlalix.ap24v6.services.home;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ua.renlalix.ap24v6.wallet.WalletViewModelKt;
import ua.renlalix.p24core.cards.models.CardModel;

public final class CardsViewModelKt {
    public static final List<CardModel> restrictGroups(List<CardModel> list) {
        ArrayList arrayList = new ArrayList();
        HashMap hashMap = new HashMap();
        for (CardModel cardModel : list) {
            if (cardModel.getGroup() == -1) {
                arrayList.add(cardModel);
            } else if (!hashMap.containsKey(WalletViewModelKt.getGroupCardId(cardModel))) {
                arrayList.add(cardModel);
                hashMap.put(WalletViewModelKt.getGroupCardId(cardModel), cardModel);
            }
        }
        return arrayList;
    }
}
