/*
 * Remembers which card groups are collapsed, keyed by the ordinal of each group's card type. save
 * captures that state, and restore reapplies it to a possibly new list of groups. collapseGroup
 * sets state directly and expands only the groups of one selected type. Until save has stored
 * entries, restore collapses every group.
 */
package ua.renlalix.ap24v6.wallet;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.part_payments.models.CreditGroupModel;
import ua.renlalix.core.utils.DimensionUtils;

/**
 * Keeps the collapsed state of card groups.
 */
public final class GroupState {
    /**
     * Saved pairs of card-type ordinal and collapsed flag; it stays empty until save gets a
     * non-null list.
     */
    private List<Pair<Integer, Boolean>> hidden = CollectionsKt.emptyList();

    public final void collapseGroup(List<? extends CardGroup> groups, WalletCardType selectedCardType) {
        for (CardGroup group : groups) {
            // Only groups whose type is the selected one expand; every other group collapses.
            group.setCollapsed(group.getCardType() != selectedCardType);
        }
    }

    public final void save(List<? extends CardGroup> groups) {
        List<Pair<Integer, Boolean>> collapse = null;
        // A null list resets the saved state to an empty list.
        if (groups != null) {
            ArrayList<Pair<Integer, Boolean>> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(groups, 10));
            for (CardGroup group : groups) {
                WalletCardType cardType = group.getCardType();
                // restore skips groups without a card type, so an entry saved for such a group
                // never takes effect.
                arrayList.add(new Pair<>(DimensionUtils.nonNull(cardType == null ? null : Integer.valueOf(cardType.ordinal())), group.isCollapsed()));
            }
            collapse = arrayList;
        }
        hidden = collapse == null ? CollectionsKt.emptyList() : collapse;
    }

    public final void restore(List<? extends CardGroup> groups) {
        for (CardGroup group : groups) {
            Pair<Integer, Boolean> pair = null;
            // If several entries share an ordinal, the first one found is used.
            for (Pair<Integer, Boolean> aHidden : hidden) {
                int i = aHidden.getFirst();
                WalletCardType cardType = group.getCardType();
                if (cardType != null && i == cardType.ordinal()) {
                    pair = aHidden;
                    break;
                }

            }
            // Collapsed is the default, for a group with no saved entry and for a null saved flag.
            boolean z = true;
            if (pair != null) {
                Boolean second = pair.getSecond();
                if (second != null) {
                    z = second;
                }

            }

            // A credit group without contracts stays collapsed whatever was saved for it.
            if (group instanceof CreditGroupModel) {
                if (((CreditGroupModel) group).getContractsBean() == null) {
                    z = true;
                }
            }

            group.setCollapsed(z);
        }
    }
}
