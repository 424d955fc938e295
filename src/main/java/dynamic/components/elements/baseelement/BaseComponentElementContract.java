/*
 * Declares the model, view and presenter contracts for a component element that adds a label and
 * an error text to the base component contract. The view can reset to its normal look, take focus,
 * and set the label and error fonts and the label's visibility mode.
 */
package dynamic.components.elements.baseelement;

import dynamic.components.basecomponent.BaseComponentContract;
import dynamic.components.basecomponent.VisibilityMode;
import dynamic.components.utils.StyleUtils;

public interface BaseComponentElementContract {

    interface Model extends BaseComponentContract.Model {

    }

    interface View<VS extends BaseComponentElementViewState> extends BaseComponentContract.View<VS> {

        void onNormalState();

        void requestComponentFocus();

        void setStateErrorFont(StyleUtils.Font font);

        void setStateLabelFont(StyleUtils.Font font);

        void setStateLabelVisibility(VisibilityMode mode);
    }

    interface Presenter<PM extends BaseComponentElementViewState> extends BaseComponentContract.Presenter<PM> {

    }
}
