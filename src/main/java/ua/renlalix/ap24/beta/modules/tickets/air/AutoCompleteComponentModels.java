/*
 * Pairs an autocomplete data model with a new view-state object for one city field. The data model
 * queries the server through the given view and takes its display language from the find-trip
 * model. Both are created once in the constructor.
 */
package ua.renlalix.ap24.beta.modules.tickets.air;

import dynamic.components.elements.autoComplete.AutoCompleteComponentViewState;
import dynamic.components.elements.autoComplete.AutoCompleteContract;

import ua.renlalix.ap24.beta.modules.tickets.air.find_trip.FindTripProtocol;
import ua.renlalix.ap24.beta.ui.BaseView;

public class AutoCompleteComponentModels {
    private AutoCompleteContract.Model model;
    private AutoCompleteComponentViewState presenterModel;

    public AutoCompleteComponentModels(BaseView baseView, FindTripProtocol.Model model) {
        this.model = new AutoCompleteComponentP24Model(baseView, model);
        this.presenterModel = new AutoCompleteComponentViewState();
    }

    public AutoCompleteContract.Model getModel() {
        return model;
    }

    public AutoCompleteComponentViewState getPresenterModel() {
        return presenterModel;
    }
}
