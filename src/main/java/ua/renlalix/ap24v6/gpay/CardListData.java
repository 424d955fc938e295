/*
 * Serializable value holding a list of card ids, a caption and button text. Equality, hash and
 * string form are built over those three fields.
 */
package ua.renlalix.ap24v6.gpay;

import java.io.Serializable;
import java.util.ArrayList;

import ua.renlalix.ap24.R;

import unnamed.StringHelpers;

public final class CardListData implements Serializable {
    public final ArrayList cardsIdList;
    public final String caption;
    public final String buttonText;

    public CardListData(ArrayList cardsIdList, String caption, String buttonText) {
        this.cardsIdList = cardsIdList;
        this.caption = caption;
        this.buttonText = buttonText;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CardListData)) {
            return false;
        }
        CardListData cardListData = (CardListData) obj;
        // Calls equals on each field of this instance, so all three fields must be non-null.
        return this.cardsIdList.equals(cardListData.cardsIdList) && this.caption.equals(cardListData.caption)
                && this.buttonText.equals(cardListData.buttonText);
    }

    @Override
    public final int hashCode() {
        // Folds the constant R.attr.pb_focusTextColor_attr in between the caption and button-text
        // terms. Because that term is the same for every instance, objects that are equal under
        // equals still hash equally.
        return androidx.compose.animation.c.b(R.attr.pb_focusTextColor_attr, androidx.compose.animation.c.d(this.cardsIdList.hashCode() * 31, 31, this.caption), 31) + this.buttonText.hashCode();
    }

    @Override
    public final String toString() {
        ArrayList arrayList = this.cardsIdList;
        String caption = this.caption;
        String buttonText = this.buttonText;
        StringBuilder sb = new StringBuilder("CardListData(cardsIdList=");
        sb.append(arrayList);
        sb.append(", caption=");
        sb.append(caption);
        // Prints a fixed buttonColorAttr number between caption and buttonText. That number does
        // not come from any field of this class.
        sb.append(", buttonColorAttr=2130969838, buttonText=");
        return StringHelpers.appendTwoStrings(sb, buttonText, ")");
    }
}
