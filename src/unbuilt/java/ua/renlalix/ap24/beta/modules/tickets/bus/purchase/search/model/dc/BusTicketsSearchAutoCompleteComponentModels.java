/*
 * Exposes a BusTicketsSearchAutoCompleteComponentModel through the AutoCompleteContract.Model
 * type, which lets code outside this package obtain one even though that class's constructor is
 * package-private.
 */
package ua.renlalix.ap24.beta.modules.tickets.bus.purchase.search.model.dc;

import dynamic.components.elements.autoComplete.AutoCompleteContract;

import ua.renlalix.ap24.beta.modules.tickets.bus.purchase.search.BusTicketsSearchContract$Model;
import ua.renlalix.ap24.beta.ui.BaseView;

public final class BusTicketsSearchAutoCompleteComponentModels {

    private final AutoCompleteContract.Model autocompleteModel;

    public final AutoCompleteContract.Model getAutocompleteModel() {
        return this.autocompleteModel;
    }

    public BusTicketsSearchAutoCompleteComponentModels(BaseView view, BusTicketsSearchContract$Model model, int stationType, String appLanguage) {
        super();
        // Built once here and never replaced, so every getAutocompleteModel call returns the same
        // instance.
        autocompleteModel = new BusTicketsSearchAutoCompleteComponentModel(view, model, stationType, appLanguage);
    }
}
