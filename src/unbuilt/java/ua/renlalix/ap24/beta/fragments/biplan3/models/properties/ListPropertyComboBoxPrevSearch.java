/*
 * Combo-box list property that records the key text of the chosen item.
 */
package ua.renlalix.ap24.beta.fragments.biplan3.models.properties;

import ua.renlalix.ap24.beta.fragments.biplan3.listeners.MacrosListener;

public class ListPropertyComboBoxPrevSearch extends ListPropertyComboBox {

	String value;

	public ListPropertyComboBoxPrevSearch() {
		setType("SimpleProperty");
	}

	@Override
	public void onItemSelected(int position, MacrosListener macrosListener) {
		// Keeps the chosen item's key text and does not notify the macros listener.
		value = getConfig().getKeyText(position);
	}

}
