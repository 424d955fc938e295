/*
 * Declares the view, presenter and model roles for a button component. The presenter is also
 * Clickable, and the view swaps the button for a preloader while an action runs.
 */
package dynamic.components.elements.button;

import dynamic.components.basecomponent.BaseComponentContract;
import dynamic.components.properties.clickable.Clickable;

public interface ButtonComponentContract {

    interface Presenter
            extends BaseComponentContract.Presenter<ButtonComponentViewState>, Clickable {
    }

    interface View
            extends BaseComponentContract.View<ButtonComponentViewState> {
        /** A disabled button shows the disabled colours and takes no clicks. */
        void setDisabled(boolean disabled);

        boolean getDisabled();

        /**
         * Called together with visiblePreloader before an action runs. visibleButton and
         * gonePreloader undo the pair afterwards.
         */
        void goneButton();

        void gonePreloader();

        void setStateValue(String value);

        void visibleButton();

        void visiblePreloader();
    }

    interface Model extends BaseComponentContract.Model {

    }
}
