/*
 * A placeholder form component whose data is always an empty string and which always passes
 * validation.
 */
package ua.renlalix.ap24v6.services.transfer.card_sharing;

import dynamic.components.ValidatableComponent;

public final class CardSharingEmptyComponent implements ValidatableComponent {
    @Override // dynamic.components.ValidatableComponent
    public final Object getData() {
        return "";
    }

    @Override // dynamic.components.ValidatableComponent
    public final boolean validate() {
        return true;
    }
}
