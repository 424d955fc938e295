/*
 * A Property list that is built already holding the given combo box; createPrevSearchModel passes
 * it as the whole property list of a previous-search model.
 */
package ua.renlalix.ap24.beta.fragments.biplan3.models.forms;

import java.util.ArrayList;

import ua.renlalix.ap24.beta.fragments.biplan3.models.properties.ListPropertyComboBoxPrevSearch;
import ua.renlalix.ap24.beta.fragments.biplan3.models.properties.Property;

final class PrevSearchOrSettingsRecepientModel$1 extends ArrayList<Property> {
    final ListPropertyComboBoxPrevSearch search;

    PrevSearchOrSettingsRecepientModel$1(ListPropertyComboBoxPrevSearch search) {
        super();
        this.search = search;
        // The field is assigned before add, so the list starts with exactly one element, search.
        add(this.search);
    }
}
