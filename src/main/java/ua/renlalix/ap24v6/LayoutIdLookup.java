/*
 * Maps layout key strings to layout resource ids in one static HashMap, filled once when the class
 * loads; five layouts are passed in, four of them in pairs through a helper call.
 */
package ua.renlalix.ap24v6;

import java.util.HashMap;

import ua.renlalix.ap24.R;

public abstract class LayoutIdLookup {
	public static final HashMap layoutIds;

	static {
		HashMap ids = new HashMap(5);
		layoutIds = ids;
		androidx.compose.animation.c.v(R.layout.malls_fragment, ids, "layout/malls_fragment_0",
				R.layout.malls_map_fragment, "layout/malls_map_fragment_0");
		androidx.compose.animation.c.v(R.layout.offer_fragment, ids, "layout/offer_fragment_0",
				R.layout.shake_to_offer_list_offers, "layout/shake_to_offer_list_offers_0");
		ids.put("layout/shake_to_offer_offer_layout_0", R.layout.shake_to_offer_offer_layout);
	}
}
