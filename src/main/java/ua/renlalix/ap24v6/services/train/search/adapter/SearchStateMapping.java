/*
 * Builds a lookup from TrainChangesState ordinals to small case numbers once, when the class
 * loads. Each assignment sits in its own try block. If a constant is absent at run time, its
 * NoSuchFieldError is caught, that slot stays 0 and the other slots still fill.
 */
package ua.renlalix.ap24v6.services.train.search.adapter;

import ua.renlalix.ap24v6.services.train.models.TrainChangesState;

public abstract class SearchStateMapping {
    /**
     * Indexed by TrainChangesState ordinal, this gives 1 to 5 in the order listed below, and 0
     * for any state not listed.
     */
    public static final int[] $EnumSwitchMapping$0;

    static {
        // The array is sized by the enum's current length, so every ordinal is a valid index and
        // any slot not assigned keeps the default 0.
        int[] iArr = new int[TrainChangesState.values().length];
        try {
            iArr[TrainChangesState.BUTTON_LOAD_WITH_CHANGES.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[TrainChangesState.TEXT_CHANGES_LOADED.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[TrainChangesState.TEXT_CHANGES_ARE_LOADING.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            iArr[TrainChangesState.TEXT_CHANGES_LOADED_NO_DIRECT.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            iArr[TrainChangesState.TEXT_DIRECT_LOADED_NO_CHANGES.ordinal()] = 5;
        } catch (NoSuchFieldError unused5) {
        }
        $EnumSwitchMapping$0 = iArr;
    }
}
