/*
 * Declares the model, view and presenter roles of an edit-text component, typed by the value type
 * V. The view converts between text and V, shows values, styling and validation errors, and
 * handles focus and IME options. The presenter keeps the value in its view state, reacts to text
 * changes and validates. Presenter calls reach the screen only through these View methods.
 */
package dynamic.components.elements.edittext;

import android.widget.EditText;

import dynamic.components.elements.baseelement.BaseComponentElementContract;
import dynamic.components.elements.baseelement.BaseComponentElementViewState;
import dynamic.components.properties.hasimeoptions.HasImeOptions;
import dynamic.components.properties.hasimeoptions.HasImeOptionsPresenter;
import dynamic.components.properties.validateable.ValidatablePresenter;
import dynamic.components.properties.validateable.ValidateableView;
import dynamic.components.utils.StyleUtils;

public interface EditTextComponentContract {

  interface Model extends BaseComponentElementContract.Model {

  }

  interface View<V, VS extends BaseComponentElementViewState> extends BaseComponentElementContract.View<VS>,
          ValidateableView, HasImeOptions {

    EditText getEditText();
    /**
     * Parses raw field text into the typed value; the presenter stores the result on every text
     * change.
     */
    V fromString(String value);

    void setValue(V value);

    V getValue();

    void setStateMaxLength(int length);

    void setStateInputColor(StyleUtils.Color color);

    void setStateInputFont(StyleUtils.Font font);

    void setSelection(int position);

    void showValue(V value);

    void showMaximumQuantityError(int maximumQuantity);

    void showMinimumQuantityError(int minimumQuantity);

    void showEmptyValueError();

    void showWrongFormatError();

    void setRequestFocus();
  }

  interface Presenter<V, PM extends EditTextComponentViewState<V>> extends BaseComponentElementContract.Presenter<PM>,
          ValidatablePresenter, HasImeOptionsPresenter {

    void setValue(V value);

    V getValue();

    void onTextChanged(String text);

    boolean valueIsEmpty();

    void activateField();
  }
}
