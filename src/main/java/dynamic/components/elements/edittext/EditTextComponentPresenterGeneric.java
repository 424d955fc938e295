/*
 * A generic presenter that keeps the view state's value in step with the edit text and forwards
 * focus and IME option calls to the view. Each text change is parsed by the view and stored in the
 * presenter model. The field is revalidated only after it has been marked invalid. Finally the
 * change is reported to an optional listener.
 */
package dynamic.components.elements.edittext;

import dynamic.components.elements.baseelement.BaseComponentElementPresenterImpl;
import dynamic.components.properties.hasimeoptions.HasImeOptionsHelper;
import dynamic.components.properties.validateable.ValidateableHelper;

public abstract class EditTextComponentPresenterGeneric<
        VAL,
        V extends EditTextComponentContract.View<VAL, PM>,
        PM extends EditTextComponentViewState<VAL>>

        extends BaseComponentElementPresenterImpl<V, PM>
        implements EditTextComponentContract.Presenter<VAL, PM> {

  private kotlin.jvm.functions.Function0<kotlin.Unit> actionNextClick;
  private OnValueChangeListener onValueChangeListener;

  //Valid start as true
  protected boolean isValid = true;

  public EditTextComponentPresenterGeneric(V editTextComponent) {
    super(editTextComponent);
  }

  @Override
  public void activateField() {
    getComponentView().setRequestFocus();
  }

  @Override
  public kotlin.jvm.functions.Function0<kotlin.Unit> getImeActionClick() {
    return actionNextClick;
  }

  @Override
  public int getImeOptions() {
    return getComponentView().getImeOptions();
  }

  @Override
  public void setImeOptions(int imeOptions) {
    getComponentView().setImeOptions(imeOptions);
  }

  @Override
  public boolean needValidateField() {
    // A non-empty field is validated even when the helper alone would say no.
    return ValidateableHelper.needValidateField(this) || !valueIsEmpty();
  }

  @Override
  public boolean onImeActionClick() {
    return HasImeOptionsHelper.onActionNextClick(this);
  }

  @Override
  public void onTextChanged(String text) {
    // The model is updated before validation and the listener run, so both see the new value.
    getPresenterModel().setValue(getComponentView().fromString(text));

    if (!isValid) {
      validate();
    }

    if (onValueChangeListener != null) {
      onValueChangeListener.onChange(text);
    }
  }

  @Override
  public void setImeActionClick(kotlin.jvm.functions.Function0<kotlin.Unit> action) {
    this.actionNextClick = action;
  }

  public void setOnValueChangeListener(OnValueChangeListener onValueChangeListener) {
    this.onValueChangeListener = onValueChangeListener;
  }

  @Override
  public void setValue(VAL value) {
    getComponentView().setValue(value);
  }

  public interface OnValueChangeListener {
    void onChange(String text);
  }
}
