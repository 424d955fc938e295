/*
 * Shows a spinner of cards as a form element. The presenter fills it with updateData, selects an
 * entry by id or position, and reads the current choice back as the component's data. XML
 * attributes seed the debit flag, minimum amount and default card id into the view state. The
 * disabled flag is kept both in the view state and on the spinner, and validation is handed to the
 * presenter.
 */
package dynamic.components.elements.cards;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatSpinner;

import dynamic.components.R;
import dynamic.components.ValidatableComponent;
import dynamic.components.basecomponent.BaseComponentContract;
import dynamic.components.elements.baseelement.BaseComponentElementViewImpl;
import dynamic.components.utils.Tools;
import dynamic.components.utils.ViewHelper;

import java.util.ArrayList;

public class CardsComponentViewImpl
    extends BaseComponentElementViewImpl<CardsComponentContract.Presenter, CardsComponentViewState>
    implements CardsComponentContract.View, ValidatableComponent<Card> {

  /**
   * Created in onCreateComponentView. Every method that touches it assumes that has already run.
   */
  private Spinner spinner;

  public CardsComponentViewImpl(Context context) {
    super(context);
  }

  public CardsComponentViewImpl(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public CardsComponentViewImpl(Activity activity, CardsComponentViewState viewState) {
    super(activity, viewState);
  }

  @Override
  public void applyViewState() {
    super.applyViewState();
    // Re-applies the stored disabled flag to the spinner once the base state is in place.
    setDisabled(getViewState().getDisabled());
  }

  @Override
  protected CardsComponentViewState createDefaultViewState() {
    return new CardsComponentViewState();
  }

  @Override
  protected void createViewStateFromAttrs(AttributeSet attrs) {
    super.createViewStateFromAttrs(attrs);
    TypedArray attr =
        getContext()
            .obtainStyledAttributes(attrs, R.styleable.CardsComponentViewImpl);
    // When an attribute is absent the defaults are: not debit, minimum amount 0 and a null default
    // card id.
    boolean debit = attr.getBoolean(R.styleable.CardsComponentViewImpl_debit, false);
    float minAmount = attr.getFloat(R.styleable.CardsComponentViewImpl_minAmount, 0.0f);
    String defaultCardId = attr.getString(R.styleable.CardsComponentViewImpl_defaultCardId);
    getViewState().setDebit(debit);
    getViewState().setMinAmount(minAmount);
    getViewState().setDefaultCardId(defaultCardId);
    // The TypedArray is recycled only after all three values are copied into the view state.
    attr.recycle();
  }

  @Override
  public Card getData() {
    return getSelectedCard();
  }

  @Override
  protected BaseComponentContract.Presenter getDefaultPresenter() {
    return new CardsComponentPresenterImpl(this, new CardsComponentModelImpl(), getViewState());
  }

  @Override
  public boolean getDisabled() {
    return getViewState().getDisabled();
  }

  public Card getSelectedCard() {
    // Null when the spinner has no selection, for example with an empty adapter.
    return (Card) spinner.getSelectedItem();
  }

  @Override
  public View onCreateComponentView(AttributeSet attrs) {
    // The XML attributes are passed on, so spinner styling declared there reaches the inner
    // spinner.
    spinner = new AppCompatSpinner(getContext(), attrs);
    return spinner;
  }

  @Override
  public void setDisabled(boolean value) {
    getViewState().setDisabled(value);
    ViewHelper.INSTANCE.setIsDisabled(spinner, value);
  }

  @Override
  public void setOnCardItemSelectedListener(AdapterView.OnItemSelectedListener onItemSelectedListener) {
    spinner.setOnItemSelectedListener(onItemSelectedListener);
  }

  @Override
  public void setSelectedCardId(String selectedCardId) {
    // Linear search that needs an adapter from updateData first. The first card whose id equals
    // the given one is selected. With no match the selection stays unchanged.
    for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
      Card card = (Card) spinner.getAdapter().getItem(i);
      boolean isEqual = Tools.areEqual(selectedCardId, card.getId());
      if (isEqual) {
        setSelectionCardItem(i);
        return;
      }
    }
  }

  @Override
  public void setSelectionCardItem(int item) {
    // Passing false selects without animation.
    spinner.setSelection(item, false);
  }

  @Override
  public void updateData(ArrayList<Card> data) {
    // A new adapter is built on every call. It holds the given list itself, so later changes to
    // that list show up on the next redraw.
    spinner.setAdapter(new CardsAdapter(getContext(), data));
  }

  @Override
  public boolean validate() {
    return getPresenter().validate();
  }
}
