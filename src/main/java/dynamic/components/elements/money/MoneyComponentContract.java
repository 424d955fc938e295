/*
 * Declares the contract of a money-entry component as nested Model, View and Presenter interfaces,
 * plus the MoneyValue holder that passes between them. The presenter reads and writes amounts
 * through the view, which parses typed text with fromString and reports the selected currency.
 * View and Presenter are both typed with the money view state, which carries limits and tips. The
 * Model adds nothing beyond the edit-text model it extends.
 */
package dynamic.components.elements.money;

import android.widget.EditText;

import dynamic.components.basecomponent.BaseComponentContract;
import dynamic.components.elements.baseelement.BaseComponentElementContract;
import dynamic.components.elements.edittext.EditTextComponentContract;
import dynamic.components.properties.hasimeoptions.HasImeOptions;
import dynamic.components.properties.hasimeoptions.HasImeOptionsPresenter;
import dynamic.components.properties.validateable.ValidatablePresenter;
import dynamic.components.properties.validateable.ValidateableView;
import dynamic.components.utils.StyleUtils;

import java.io.Serializable;

public interface MoneyComponentContract {

    interface Model extends EditTextComponentContract.Model {

    }

    interface View extends BaseComponentElementContract.View<MoneyComponentViewState>, ValidateableView, HasImeOptions {

        /**
         * Turns raw input text into a MoneyValue; the presenter stores the result in its model on
         * every text change.
         */
        MoneyValue fromString(String value);

        String getSelectedCurrency();

        void setValue(MoneyValue value);

        MoneyValue getValue();

        void removeAllTips();

        void showValue(MoneyValue value);

        void setSelection(int position);

        void setStateMaxLength(int maxLength);

        void addTip(Tip tip);

        void setViewFocusable();

        void setStateInputFont(StyleUtils.Font font);

        /**
         * Limits how many digits may be typed before and after the decimal separator.
         */
        void setFiltersLength(int integerLength, int decimalLength);

        EditText getEditText();

        void setStateInputColor(StyleUtils.Color inputColorHint);

        void showEmptyValueError();

        void showMaximumAmountValueError(double max);

        void showMinimumAmountValueError(double min);
    }

    interface Presenter extends BaseComponentContract.Presenter<MoneyComponentViewState>, HasImeOptionsPresenter, ValidatablePresenter {

        MoneyValue getValue();

        void setValue(MoneyValue value);

        void setAmount(double amount);

        void onTextChanged(String text);

        void onTipClick(double count, Tip.TipOperation operation);

        boolean valueIsEmpty();

        void enableFocusable();

        String getSelectedCurrency();
    }

    /**
     * Pair of amount and currency with no setters, so a value is replaced rather than edited;
     * Serializable so it can travel inside serialized state.
     */
    class MoneyValue implements Serializable {

        /**
         * Boxed so that a missing amount can be null, which the presenter treats as an empty
         * field.
         */
        private Double amount;

        private String currency;

        public MoneyValue(Double amount, String currency) {
            this.amount = amount;
            this.currency = currency;
        }

        public Double getAmount() {
            return amount;
        }

        public String getCurrency() {
            return currency;
        }
    }

}
