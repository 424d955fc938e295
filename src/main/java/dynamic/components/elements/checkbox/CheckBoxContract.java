/*
 * Declares the checkbox roles. The presenter reads and writes a boolean value, and the view keeps
 * that value as state and can be validated and disabled.
 */
package dynamic.components.elements.checkbox;

import dynamic.components.elements.baseelement.BaseComponentElementContract;
import dynamic.components.properties.canbedisabled.CanBeDisabled;
import dynamic.components.properties.validateable.ValidateableView;

public interface CheckBoxContract {

  interface Presenter extends BaseComponentElementContract.Presenter<CheckBoxViewState> {

    boolean getValue();

    void setValue(boolean b);
  }

  interface View
      extends BaseComponentElementContract.View<CheckBoxViewState>, ValidateableView, CanBeDisabled {

    boolean getStateValue();

    void setStateValue(boolean value);
  }

  interface Model extends BaseComponentElementContract.Model {
  }
}
