/*
 * Passes the checkbox value between callers and the view. The view owns the stored boolean, and
 * this presenter keeps no copy of its own.
 */
package dynamic.components.elements.checkbox;

import dynamic.components.elements.baseelement.BaseComponentElementPresenterImpl;

public class CheckBoxPresenter extends BaseComponentElementPresenterImpl<CheckBoxContract.View, CheckBoxViewState>
    implements CheckBoxContract.Presenter {

  public CheckBoxPresenter(CheckBoxContract.View componentView) {
    super(componentView);
  }

  public CheckBoxPresenter(CheckBoxContract.View componentView, CheckBoxViewState viewState) {
    super(componentView, viewState);
  }

  @Override
  public boolean getValue() {
    return getComponentView().getStateValue();
  }

  @Override
  public void setValue(boolean selected) {
    // The view sets both the widget and the stored state from this one call.
    getComponentView().setStateValue(selected);
  }

}
