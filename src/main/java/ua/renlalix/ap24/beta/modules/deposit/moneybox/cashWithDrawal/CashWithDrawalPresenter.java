/*
 * Coordinates the withdrawal screen: it owns the data model for the given currency, loads it
 * through updateModel, and pushes the loaded figures into the view in updateView. The view
 * supplies the two amount-field presenters through setters, and they must be set before updateView
 * runs. A successful load is cached in prognosisModel, so later updateModel calls redraw from it
 * without another request; a failed load leaves it null, so a retry sends the request again.
 * onClick records whether the whole balance is being withdrawn and hands the filled model data to
 * the view's confirm step.
 */
package ua.renlalix.ap24.beta.modules.deposit.moneybox.cashWithDrawal;

import dynamic.components.elements.money.MoneyComponentPresenterImpl;

import java.util.ArrayList;
import java.util.HashMap;

import ua.renlalix.ap24.beta.utils.CurrencyUtils;

public class CashWithDrawalPresenter implements CachWithDrawalProtocol.Presenter {

    private final CachWithDrawalProtocol.CashWithDrawalView view;
    private MoneyComponentPresenterImpl summAvailablePresenter;
    private MoneyComponentPresenterImpl withDrawalPresenter;
    private CashWithDrawlModel.PrognosisDrawl prognosisModel;
    private final CashWithDrawlModel model;

    CashWithDrawalPresenter(CachWithDrawalProtocol.CashWithDrawalView view,String currency) {
        this.view = view;
        model = new CashWithDrawlModel(currency);
    }

    /**
     * These helpers read prognosisModel, so they are only valid after a successful load has stored
     * it.
     */
    private String getBalPenaltyPrc() {
        return prognosisModel.getBalPenaltyPrc();
    }

    private String getBalcontract() {
        return prognosisModel.getBalcontract();
    }

    private String getCurrency() {
        // The displayed currency is the currency name for the loaded code, upper-cased.
        return CurrencyUtils.getCurrencyName(prognosisModel.getCurrency()).toUpperCase();
    }

    private String getDaystoclose() {
        return prognosisModel.getDaystoclose();
    }

    private String getPrcToPayBank() {
        return prognosisModel.getPrcToPayBank();
    }

    /**
     * The spinner is enabled whenever the loaded card list is non-null.
     */
    private boolean isSpinnerEnable() {
        return (ArrayList) prognosisModel.getPans() != null;
    }

    @Override
    public void onClick(HashMap<String, String> cardItem, String balAmt, String totalAmount) {
        // fullSum is Y only when the entered amount string equals the available amount string,
        // e.g. 1500.0 and 1500.0 give Y, while 100.0 and 1500.0 give N.
        if (withDrawalPresenter.validate()) {
            String fullSum;
            if (balAmt.equals(totalAmount)) {
                fullSum = "Y";
            } else {
                fullSum = "N";
            }
            // Writes the user's choice into the model's data object; the card number and label
            // come from the spinner map keys cardNumberRaw and nameCard.
            CashWithDrawlModel.PrognosisDrawl model = this.model.getData();
            model.setAllFunds(fullSum);
            model.setCardNumberRaw(cardItem.get("cardNumberRaw"));
            model.setNameCard(cardItem.get("nameCard"));
            model.setWithDrawlSum(balAmt);
            view.showConfirmFragment(model);
        }
    }

    @Override
    public void setSummAvailablePresenter(MoneyComponentPresenterImpl summAvailablePresenter) {
        this.summAvailablePresenter = summAvailablePresenter;
    }

    @Override
    public void setWithDrawalPresenter(MoneyComponentPresenterImpl withDrawalPresenter) {
        this.withDrawalPresenter = withDrawalPresenter;

    }

    @Override
    public void updateModel() {
        // Hides the confirm card, shows progress and disables input before either path runs.
        view.buttonMoveDown();
        view.showProgressBar(true);
        view.enableWithDrawalView(false);
        // Fetches only when nothing has been loaded yet; a cached result goes straight to
        // updateView.
        if (prognosisModel == null) {
            model.sendRequest(new CachWithDrawalProtocol.ReturnData() {
                @Override
                public void onError(String message) {
                    // Input stays disabled, and the error snackbar offers the retry.
                    view.showProgressBar(false);
                    view.enableWithDrawalView(false);
                    view.showErrorMessage(message);
                }

                @Override
                public void onSuccess() {
                    prognosisModel = model.getData();
                    // A missing or empty card list ends loading with an error instead of showing the form.
                    if (prognosisModel.getPans() == null || prognosisModel.getPans().size() == 0){
                        view.showProgressBar(false);
                        view.enableWithDrawalView(false);
                        view.emptyCardListError();
                    } else {
                        updateView();
                    }
                }
            });
        }else {
            updateView();
        }
    }

    @Override
    public void updateView() {
        // The withdraw cap and the replace-all tip are set from the balance first; then the
        // available field gets the balance and the withdraw field gets the sum stored in the model
        // data.
        view.showProgressBar(false);
        view.enableWithDrawalView(true);
        view.buttonMoveUp();
        view.setBalanceContract(getBalcontract(), withDrawalPresenter);
        view.updateSummAvailableView(getCurrency(), getBalcontract(), summAvailablePresenter);
        view.updatewithDrawalView(getCurrency(), model.getData().getWithDrawlSum(), withDrawalPresenter);
        view.setChargedMoneyData(getPrcToPayBank(), getCurrency());
        view.setLastDaysData(getDaystoclose());
        view.setLostDrawal(getBalPenaltyPrc(), getCurrency());
        view.setSpinnerEnable(isSpinnerEnable());
        // Cards are filled last and labelled with the same displayed currency as the texts above.
        view.setDataToCardSpinner((ArrayList) model.getData().getPans(), getCurrency());
    }
}
