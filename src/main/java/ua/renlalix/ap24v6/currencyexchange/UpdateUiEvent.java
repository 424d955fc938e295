/*
 * Value object that holds the available currencies and the selected currency for two sides, A and
 * B. It compares field by field, has a matching hash code and prints every field in toString.
 */
package ua.renlalix.ap24v6.currencyexchange;

import java.util.ArrayList;

public final class UpdateUiEvent {
    public final ArrayList availableCurrA;
    public final String selectedCurrA;
    public final ArrayList availableCurrB;
    public final String selectedCurrB;

    public UpdateUiEvent(String selectedCurrA, String selectedCurrB, ArrayList availableCurrA, ArrayList availableCurrB) {
        this.availableCurrA = availableCurrA;
        this.selectedCurrA = selectedCurrA;
        this.availableCurrB = availableCurrB;
        this.selectedCurrB = selectedCurrB;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UpdateUiEvent)) {
            return false;
        }
        UpdateUiEvent updateUiEvent = (UpdateUiEvent) obj;
        // Each of this object's fields must be non-null, or equals throws NullPointerException.
        // The lists compare element by element in order, so the same currencies listed in another
        // order are unequal.
        return this.availableCurrA.equals(updateUiEvent.availableCurrA) && this.selectedCurrA.equals(updateUiEvent.selectedCurrA) && this.availableCurrB.equals(updateUiEvent.availableCurrB) && this.selectedCurrB.equals(updateUiEvent.selectedCurrB);
    }

    @Override
    public final int hashCode() {
        // The running hash is multiplied by 31 before each field is folded in. Both list hash
        // codes depend on element order, in the same way equality does.
        int result = androidx.compose.animation.c.d(this.availableCurrA.hashCode() * 31, 31, this.selectedCurrA);
        int combined = (this.availableCurrB.hashCode() + result) * 31;
        // selectedCurrB and both lists are dereferenced directly, so a null in any of them makes
        // hashCode throw NullPointerException.
        return this.selectedCurrB.hashCode() + combined;
    }

    @Override
    public final String toString() {
        return "UpdateUiEvent(availableCurrA=" + this.availableCurrA + ", selectedCurrA=" + this.selectedCurrA + ", availableCurrB=" + this.availableCurrB + ", selectedCurrB=" + this.selectedCurrB + ")";
    }
}
