/*
 * Declares the model, view and presenter types of the checkbox item; the only addition to the div
 * contracts is reading a boolean value.
 */
package dynamic.components.groups.checkboxItem;

import dynamic.components.groups.div.DivComponentContract;

public class CheckBoxItemContract {
    interface Model extends DivComponentContract.Model {
    }

    public interface View extends DivComponentContract.View<CheckBoxItemViewState> {
    }

    public interface Presenter extends DivComponentContract.Presenter<CheckBoxItemViewState> {
        boolean getValue();
    }
}
