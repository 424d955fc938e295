/*
 * Mediates between the money view and its state. Each text change is parsed by the view into a
 * MoneyValue, stored in the presenter model, re-checked if needed and then forwarded to an
 * optional listener. Amounts are read from the view's current value. Tip clicks and setAmount
 * write back through the view, using the currently selected currency. Validation checks required,
 * minimum and maximum in that order and shows the matching error on the view.
 */
package dynamic.components.elements.money;

import dynamic.components.basecomponent.BaseComponentPresenterImpl;
import dynamic.components.basecomponent.VisibilityMode;
import dynamic.components.properties.hasimeoptions.HasImeOptionsHelper;

public class MoneyComponentPresenterImpl extends BaseComponentPresenterImpl<MoneyComponentContract.View, MoneyComponentViewState> implements MoneyComponentContract.Presenter {

    private kotlin.jvm.functions.Function0<kotlin.Unit> actionNextClick;

    /**
     * Starts true; a failed validate sets it false, after which onTextChanged re-runs validation
     * on each change so the shown error follows the typing.
     */
    protected boolean isValid = true;

    private OnValueChangeListener onValueChangeListener;

    public interface OnValueChangeListener {
        void onChange(String value);
    }

    public MoneyComponentPresenterImpl(MoneyComponentContract.View componentView) {
        super(componentView);
    }

    /** For callers that also hand in the view's state: the view was built with it and keeps it. */
    public MoneyComponentPresenterImpl(MoneyComponentContract.View componentView, MoneyComponentViewState viewState) {
        this(componentView);
    }

    @Override
    public void enableFocusable() {
        getComponentView().setViewFocusable();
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
    public String getSelectedCurrency() {
        return getComponentView().getSelectedCurrency();
    }

    @Override
    public MoneyComponentContract.MoneyValue getValue() {
        return getComponentView().getValue();
    }

    @Override
    public boolean needValidateField() {
        // Components whose visibility is gone are skipped in validation; every other visibility
        // mode is still checked.
        return getPresenterModel().getVisibility() != VisibilityMode.gone;
    }

    @Override
    public boolean onImeActionClick() {
        return HasImeOptionsHelper.onActionNextClick(this);
    }

    @Override
    public void onTextChanged(String text) {
        // The model is updated first so valueIsEmpty reflects the latest text; the listener below
        // receives the raw text, not the parsed value.
        getPresenterModel().setValue(getComponentView().fromString(text));
        if (!isValid) {
            validate();
        }

        if (onValueChangeListener != null) {
            onValueChangeListener.onChange(text);
        }
    }

    @Override
    public void onTipClick(double count, Tip.TipOperation operation) {
        // A missing value counts as zero, so adding 50 to an empty field gives 50 and subtracting
        // 50 gives -50.
        double amount = getAmount() != null ? getAmount() : 0d;

        switch (operation) {
            // Replace ignores the current amount: a tip of 100 sets exactly 100.
            case replace:
                setAmount(count);
                break;

            case add:
                setAmount(amount + count);
                break;

            case subtract:
                setAmount(amount - count);
                break;
        }
    }

    @Override
    public void setAmount(double amount) {
        // The new value carries whatever currency the view has selected at the moment of the call.
        MoneyComponentContract.MoneyValue value = new MoneyComponentContract.MoneyValue(amount, getSelectedCurrency());
        getComponentView().setValue(value);
    }

    @Override
    public void setImeActionClick(kotlin.jvm.functions.Function0<kotlin.Unit> actionNextClick) {
        this.actionNextClick = actionNextClick;
    }

    public void setOnValueChangeListener(OnValueChangeListener onValueChangeListener) {
        this.onValueChangeListener = onValueChangeListener;
    }

    @Override
    public void setValue(MoneyComponentContract.MoneyValue value) {
        getComponentView().setValue(value);
    }

    @Override
    public boolean validate() {
        // Reads the amount from the view rather than from the model.
        Double amount = getAmount();
        if (getPresenterModel().isRequired() && amount == null) {
            getComponentView().showEmptyValueError();
            isValid = false;
            return false;
        }

        // Bounds apply only to a present amount, and each failed check returns before the next one
        // runs. With the view-state defaults of min 0.01 and max 999999, an amount of 0 fails the
        // minimum check and 1000000 fails the maximum check.
        if (amount != null) {
            if (amount < getPresenterModel().getMin()) {
                getComponentView().showMinimumAmountValueError(getPresenterModel().getMin());
                isValid = false;
                return false;
            }
            if (amount > getPresenterModel().getMax()) {
                getComponentView().showMaximumAmountValueError(getPresenterModel().getMax());
                isValid = false;
                return false;
            }
        }

        // Reached when the field is optional and empty, or when the amount lies within min and max
        // inclusive; the view is returned to its normal state.
        getComponentView().onNormalState();
        return true;
    }

    @Override
    public boolean valueIsEmpty() {
        // Checks the model value last stored by onTextChanged, unlike validate, which reads the
        // view.
        return getPresenterModel().getValue() == null;
    }

    /**
     * Null when the view holds no value; otherwise the value's amount, which may itself be null.
     */
    private Double getAmount() {
        if(getComponentView().getValue() != null) {
            return getComponentView().getValue().getAmount();
        }
        return null;
    }

}
