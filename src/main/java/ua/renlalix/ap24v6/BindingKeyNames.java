/*
 * Maps integer keys 0 to 6 to binding variable names in one static SparseArray, filled once when
 * the class loads.
 */
package ua.renlalix.ap24v6;

import android.util.SparseArray;

public abstract class BindingKeyNames {
	public static final SparseArray keyNames;

	static {
		SparseArray names = new SparseArray(7);
		keyNames = names;
		names.put(0, "_all");
		names.put(1, "mallsView");
		names.put(2, "offer");
		names.put(3, "offerView");
		names.put(4, "screenState");
		names.put(5, "view");
		names.put(6, "viewModel");
	}
}
