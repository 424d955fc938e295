// Stands in for helpers of an obfuscated library class: card list refresh.
package com.google.android.gms.internal.mlkit_vision_text_common;

import ua.renlalix.p24core.cards.repositories.CardsRepository;

public final class s0 {

    private s0() {}

    /** Reloads the cards, with no action after the update. */
    public static void a(CardsRepository repository) {
        repository.refreshCards(null);
    }
}
