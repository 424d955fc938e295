/*
 * Forwards selection reads and writes straight to the view, which keeps the selected key in its
 * view state. onCheckedChanged has an empty body, so check notifications the view sends to this
 * presenter have no further effect here.
 */
package dynamic.components.elements.radioGroup;

import dynamic.components.elements.baseelement.BaseComponentElementPresenterImpl;

public class RadioGroupComponentPresenterImpl extends BaseComponentElementPresenterImpl<RadioGroupComponentContract.View, RadioComponentViewState> implements RadioGroupComponentContract.Presenter {

    public RadioGroupComponentPresenterImpl(RadioGroupComponentContract.View componentView) {
        super(componentView);
    }

    public RadioGroupComponentPresenterImpl(RadioGroupComponentContract.View componentView, RadioComponentViewState value) {
        super(componentView, value);
    }

    @Override
    public String getSelectedRadioButtonId() {
        return getComponentView().getStateSelectedRadioButtonId();
    }

    @Override
    public void setValue(String id) {
        // The view stores the id in its view state and checks the matching button, if one exists.
        getComponentView().setStateSelectedRadioButton(id);
    }

    @Override
    public void onCheckedChanged(String id) {

    }
}
