/*
 * Pairs an icon resource id with styled text for a list row, with equality and hashing over both
 * values.
 */
package ua.renlalix.ap24v6.services.home.digitalcards;

import android.text.Spanned;

public final class IconTextItem {
    public final int icon;
    public final Spanned text;

    public IconTextItem(int i, Spanned spanned) {
        this.icon = i;
        this.text = spanned;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            return obj instanceof IconTextItem && this.icon == ((IconTextItem) obj).icon && this.text.equals(((IconTextItem) obj).text);
        }
        return true;
    }

    public final int hashCode() {
        // For icon 2, the result is 62 plus the text hash; text must be non-null.
        return this.text.hashCode() + (Integer.hashCode(this.icon) * 31);
    }

    public final String toString() {
        return "AdapterItem(icon=" + this.icon + ", text=" + ((Object) this.text) + ")";
    }
}
