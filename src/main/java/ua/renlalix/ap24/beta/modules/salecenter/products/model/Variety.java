/*
 * Read-only pair of a varieties title and its item list. The mask constructor substitutes "" for
 * the title and null for the list according to its bits, and the no-argument constructor goes
 * through it.
 */
package ua.renlalix.ap24.beta.modules.salecenter.products.model;

import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class Variety {
    private final String varietiesTitle;
    private final ArrayList<VarietyItem> varietyItems;

    public Variety() {
        // Mask 3 sets both bits, so this yields title "" and a null list; with mask 2 a null title
        // would pass through unchanged.
        this(null, null, 3, null);
    }

    public Variety(String varietiesTitle, ArrayList<VarietyItem> varietyItems) {
        this.varietiesTitle = varietiesTitle;
        this.varietyItems = varietyItems;
    }

    // Bits of the mask select the defaults for the title and the items.
    public Variety(String varietiesTitle, ArrayList varietyItems, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "" : varietiesTitle, (mask & 2) != 0 ? null : varietyItems);
    }

    public final String getVarietiesTitle() {
        return this.varietiesTitle;
    }

    public final ArrayList<VarietyItem> getVarietyItems() {
        return this.varietyItems;
    }
}
