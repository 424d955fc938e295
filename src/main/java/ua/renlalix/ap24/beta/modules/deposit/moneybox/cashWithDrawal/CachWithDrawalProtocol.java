/*
 * Defines the contract between the cash-withdrawal screen and its presenter, plus the callback
 * used when data is loaded. The presenter drives the screen through CashWithDrawalView calls:
 * progress, enabled state, amounts, the card list, errors and the step to the confirm screen. The
 * screen passes user actions back through Presenter. ReturnData reports whether a data request
 * succeeded.
 */
package ua.renlalix.ap24.beta.modules.deposit.moneybox.cashWithDrawal;

import dynamic.components.elements.money.MoneyComponentPresenterImpl;

import java.util.ArrayList;
import java.util.HashMap;

public interface CachWithDrawalProtocol {

    /**
     * Screen-side operations that the presenter calls. Each MoneyComponentPresenterImpl parameter
     * is one of the amount-field presenters that the screen created and handed over through
     * Presenter's setters.
     */
    interface CashWithDrawalView {
        void showErrorMessage(String message);

        void showProgressBar(boolean isVisible);

        void setLastDaysData(String message);

        void setLostDrawal(String text1, String text2);

        void setChargedMoneyData(String text1, String text2);

        void enableWithDrawalView(boolean isEnable);

        void updateSummAvailableView(String currency, String withDrawalSumm, MoneyComponentPresenterImpl componentPresenter);

        void updatewithDrawalView(String currency, String withDrawalSumm, MoneyComponentPresenterImpl componentPresenter);

        void buttonMoveUp();

        void buttonMoveDown();

        void setBalanceContract(String balance, MoneyComponentPresenterImpl componentPresenter);

        void setSpinnerEnable(boolean isEnable);

        void emptyCardListError();

        void setDataToCardSpinner(ArrayList<CashWithDrawlModel.PrognosisDrawl.PansBean> pans, String currency);

        void showConfirmFragment(CashWithDrawlModel.PrognosisDrawl data);
    }

    interface Presenter {
        void updateModel();

        void updateView();

        /**
         * Receives the selected card entry as a string map, plus the entered amount and the
         * available amount, both as strings.
         */
        void onClick(HashMap<String, String> stringStringHashMap, String summ, String summAvalb);

        void setSummAvailablePresenter(MoneyComponentPresenterImpl summAvailablePresenter);

        void setWithDrawalPresenter(MoneyComponentPresenterImpl withDrawalPresenter);
    }

    /**
     * Outcome of a single data request; onError carries the message to display.
     */
    interface ReturnData {
        void onSuccess();

        void onError(String message);
    }
}
