/*
 * Presenter for the map element. It reads the value from the view and only takes part in
 * validation; the checked and toggle calls do nothing. validate runs only when ValidateableHelper
 * says the field needs it. A value counts as valid only when it is non-null and has an address.
 * The result drives the view into its normal state or its error state.
 */
package dynamic.components.elements.map;

import dynamic.components.basecomponent.BaseComponentPresenterImpl;
import dynamic.components.elements.map.models.MapValue;
import dynamic.components.properties.validateable.ValidateableHelper;

public class MapComponentPresenterImpl extends BaseComponentPresenterImpl<MapComponentContract.View, MapComponentViewState> implements MapComponentContract.Presenter {

    public MapComponentPresenterImpl(MapComponentContract.View view, MapComponentViewState viewState) {
        super(view, viewState);
    }

    @Override
    public MapValue getValue() {
        return getComponentView().getValue();
    }

    @Override
    public boolean isChecked() {
        return false;
    }

    @Override
    public boolean needValidateField() {
        return ValidateableHelper.needValidateField(this);
    }

    @Override
    public void setChecked(boolean checked) { }

    @Override
    public void toggle() { }

    @Override
    public boolean validate() {
        MapComponentViewState viewState = getPresenterModel();

        boolean isValid = true;
        if(needValidateField()){
            MapValue value = getComponentView().getValue();
            // For example, a value with coordinates but no resolved address fails here, and a null
            // value also fails.
            isValid = value != null && value.getAddress() != null;

            MapComponentContract.View componentView = getComponentView();
            if (isValid) {
                componentView.onNormalState();
            } else {
                // Passes a null text, so the error is shown without a message. The map view's
                // showError also turns the pin red.
                componentView.showError(null);
            }
        }
        return isValid;
    }
}
