/*
 * Declares the presenter, view and model roles of the radio-group component, each extending the
 * base element contract and the first two typed on RadioComponentViewState. A selection is named
 * by a String id, which the view implementation stores as the tag of each radio button and
 * compares against the option keys.
 */
package dynamic.components.elements.radioGroup;

import android.widget.RadioButton;

import dynamic.components.elements.autoComplete.AutocompleteComponentData;
import dynamic.components.elements.baseelement.BaseComponentElementContract;
import dynamic.components.groups.basegroup.DirectionType;
import dynamic.components.properties.canbedisabled.CanBeDisabled;
import dynamic.components.properties.validateable.ValidateableView;

import java.util.List;

public interface RadioGroupComponentContract {

    interface Presenter extends BaseComponentElementContract.Presenter<RadioComponentViewState> {
        String getSelectedRadioButtonId();
        void setValue(String id);
        void onCheckedChanged(String id);
    }

    interface View extends BaseComponentElementContract.View<RadioComponentViewState>, ValidateableView, CanBeDisabled{
        RadioButton addRadioButton(String id, String value);
        String getStateSelectedRadioButtonId();
        void setStateSelectedRadioButton(String id);
        void setStateDirection(DirectionType type);
        void onCheckedChanged();
        /**
         * Returns whether a button carrying this id was found and checked.
         */
        boolean onChangeSelectedButtonByButtonId(String id);
        /**
         * The position is a child index within the group, starting at zero.
         */
        boolean onChangeSelectedButtonByposition(int position);
    }

    interface Model extends BaseComponentElementContract.Model {
        void onCheckedChanged(String id);
        DirectionType getDirection();
        void setDirection(DirectionType direction);
        List<AutocompleteComponentData> getChildren();
        void setChildren(List<AutocompleteComponentData> children);
    }
}
