/*
 * Shows the cash-withdrawal form: an available-sum field, a withdraw-amount field with quick-fill
 * tips, a card spinner, summary texts and a confirm button. The currency arrives as a fragment
 * argument and onCreate builds the presenter. onCreateView binds the views, creates the two
 * amount-field presenters, hands them to the presenter and starts loading with updateModel. The
 * presenter then calls back into the view methods here to toggle progress, enable input, fill
 * amounts and cards, or show an error snackbar whose repeat action runs updateModel again. The
 * confirm button validates both fields and passes the selected card map and both amounts to the
 * presenter, which opens the confirm screen through showConfirmFragment.
 */
package ua.renlalix.ap24.beta.modules.deposit.moneybox.cashWithDrawal;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.google.android.material.snackbar.Snackbar;

import dynamic.components.elements.money.MoneyComponentPresenterImpl;
import dynamic.components.elements.money.MoneyComponentViewImpl;
import dynamic.components.elements.money.MoneyComponentViewState;
import dynamic.components.elements.money.Tip;
import dynamic.components.utils.StyleUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ua.renlalix.ap24.beta.LayoutRes;
import ua.renlalix.ap24.beta.StringRes;
import ua.renlalix.ap24.beta.ViewIds;
import ua.renlalix.ap24.beta.apcore.Navigator;
import ua.renlalix.ap24.beta.apcore.model.Card;
import ua.renlalix.ap24.beta.modules.deposit.moneybox.drawalConfirm.DrawalConfirmNavigator;
import ua.renlalix.ap24.beta.ui.BaseFragment;
import ua.renlalix.ap24.beta.utils.CurrencyUtils;
import ua.renlalix.ap24.beta.utils.DebugLog;
import ua.renlalix.ap24.beta.utils.KeyboardUtils;
import ua.renlalix.ap24.beta.utils.ui.SnackbarUtils;

public class CashWithDrawalFragment extends BaseFragment implements CachWithDrawalProtocol.CashWithDrawalView {

    /**
     * Offset in dp that the confirm card is pushed down by while hidden; buttonMoveDown converts
     * it to pixels.
     */
    public static final float TRANSLATE = 42;
    /**
     * Bundle key for the currency code; show writes it and onCreate reads it.
     */
    private static final String CUR = "cur";
    private MoneyComponentViewImpl summAvailableView;
    private MoneyComponentViewImpl withDrawalView;
    private Snackbar snBar;
    private TextView lastDays;
    private TextView lostDrawal;
    private TextView chargedMoney;
    private CardView cardViewBoxDrawal;
    /**
     * Created in onCreate; onCreateView rebuilds it if it is still null.
     */
    private CashWithDrawalPresenter presenter;
    private ProgressBar progressBar;
    private Spinner spinner;
    private View baseLinearLayout;
    private String currency;

    /**
     * Key 0 builds the tip with id 0, which replaces the amount; its count starts at 0 and
     * setBalanceContract later sets it to the balance. Any other key builds an additive tip
     * labelled with a plus sign, e.g. key 50 gives label +50 and count 50, and these tips get no
     * explicit id.
     */
    private Tip fillTips(int key) {
        Tip tip = new Tip();
        if (key == 0) {
            tip.setId(0);
            tip.setOperation(Tip.TipOperation.replace);
            tip.setLabel(getString(StringRes.nfc_share_all_amount));
        } else {
            tip.setOperation(Tip.TipOperation.add);
            tip.setLabel("+" + key);
        }
        tip.setCount(key);
        return tip;
    }

    /**
     * Returns the last four characters, e.g. a number ending in 1234 gives 1234. A string shorter
     * than four characters makes substring throw.
     */
    private String getMaskCardNumber(String cardNum) {
        return cardNum.substring(cardNum.length() - 4);
    }

    @NonNull
    private MoneyComponentPresenterImpl getSummAvailablePresenter(ArrayList<String> currencyies) {
        MoneyComponentViewState viewState = summAvailableView.getViewState();
        viewState.setLabel(getString(StringRes.available_cash));
        viewState.setDecimal(true);
        viewState.setDisabled(true);
        viewState.setCurrencies(currencyies);
        viewState.setSize(StyleUtils.TextSize.xxLarge);
        summAvailableView.applyViewState();
        MoneyComponentPresenterImpl summAvailablePresenter = new MoneyComponentPresenterImpl(summAvailableView, summAvailableView.getViewState());
        summAvailableView.setComponentPresenter(summAvailablePresenter);
        return summAvailablePresenter;
    }

    @NonNull
    private MoneyComponentPresenterImpl getWithDrawalPresenter(ArrayList<String> currencyies) {
        MoneyComponentViewState viewState = withDrawalView.getViewState();
        viewState.setLabel(getString(StringRes.withdraw));
        viewState.setDecimal(true);
        viewState.setDisabled(true);
        viewState.setTips(initTips());
        viewState.setCurrencies(currencyies);
        viewState.setSize(StyleUtils.TextSize.xxLarge);
        withDrawalView.applyViewState();

        // These bounds are set after applyViewState, on the state handed to the presenter.
        // setBalanceContract later replaces the 999999999 upper bound with the balance.
        MoneyComponentViewState viewState2 = withDrawalView.getViewState();
        viewState2.setMin(0.01);
        viewState2.setMax(999999999);
        MoneyComponentPresenterImpl withdrawalPresenter = new MoneyComponentPresenterImpl(withDrawalView, viewState2);
        // The keyboard's action key only closes the keyboard; it does not submit the form.
        withdrawalPresenter.setImeActionClick(() -> {
            KeyboardUtils.hideKeyboard(getActivity());
            return null;
        });

        // Starts at zero until updatewithDrawalView fills in the loaded amount.
        withdrawalPresenter.setAmount(Double.valueOf(0));
        withDrawalView.setComponentPresenter(withdrawalPresenter);
        return withdrawalPresenter;
    }

    /**
     * Prepares an indefinite snackbar with empty text whose repeat action dismisses it and runs
     * updateModel again. It must exist before updateModel runs, because the error path calls
     * showErrorMessage, which uses snBar. Any failure while building it is only logged.
     */
    private void initSnackBar() {
        try {
            snBar = Snackbar.make(baseLinearLayout, "", Snackbar.LENGTH_INDEFINITE);
            SnackbarUtils.setAction(snBar, getActivity(), getString(StringRes.repeat), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    snBar.dismiss();
                    presenter.updateModel();

                }
            });
        } catch (Exception e) {
            DebugLog.logError(e);
        }
    }

    @NonNull
    private ArrayList<Tip> initTips() {
        ArrayList<Tip> tips = new ArrayList<>();
        tips.add(fillTips(0));
        tips.add(fillTips(10));
        tips.add(fillTips(50));
        tips.add(fillTips(100));
        return tips;
    }

    /**
     * Passes the currency as an argument; onCreate reads that argument without a null check, so
     * the screen is opened through this method.
     */
    public static void show(Activity activity, String cur) {
        Bundle bundle = new Bundle();
        bundle.putString(CUR, cur);
        Navigator.open(activity, CashWithDrawalFragment.class, bundle, true, Navigator.TransitionType.slide);
    }

    @Override
    public void buttonMoveDown() {
        // Converts the dp offset to pixels, e.g. density 2.0 gives 84 px. The card then sits
        // lower, and buttonMoveUp slides it back to 0.
        float px = getActivity().getResources().getDisplayMetrics().density * TRANSLATE;
        cardViewBoxDrawal.setTranslationY(px);
        cardViewBoxDrawal.setVisibility(View.GONE);

    }

    @Override
    public void buttonMoveUp() {
            // Made visible first so that the 300 ms slide back to its resting position can be
            // seen.
            cardViewBoxDrawal.setVisibility(View.VISIBLE);
            cardViewBoxDrawal.animate()
                    .translationY(0)
                    .setDuration(300)
                    .start();

    }

    @Override
    public void emptyCardListError() {
        // getString fails when the fragment is not attached, so the exception is caught and logged
        // instead.
        try {
            showErrorMessage(getString(StringRes.deposit_no_card));
        } catch (Exception e) {
            DebugLog.logError(e);
        }
    }

    @Override
    public void enableWithDrawalView(boolean isEnable) {
        withDrawalView.getViewState().setDisabled(!isEnable);
        withDrawalView.applyViewState();
    }

    @Override
    public int getToolbarTitleRes() {
        return StringRes.moneybox_withdraw;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Upper-cased once here; the same code goes to the presenter and sets the initial field
        // currency.
        currency = getArguments().getString(CUR).toUpperCase();
        presenter = new CashWithDrawalPresenter(this, currency);
    }

    @Nullable
    @Override
    protected View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container) {
        View viewGroup = inflater.inflate(LayoutRes.cashwithdrawal, container, false);
        baseLinearLayout = viewGroup.findViewById(ViewIds.linearLayout);
        progressBar = viewGroup.findViewById(ViewIds.progressBar1);
        spinner = viewGroup.findViewById(ViewIds.spinner2);
        chargedMoney = viewGroup.findViewById(ViewIds.chargedMoney);
        lastDays = viewGroup.findViewById(ViewIds.lastDays);
        lostDrawal = viewGroup.findViewById(ViewIds.lostDrawal);
        summAvailableView = viewGroup.findViewById(ViewIds.summDrawalView);
        withDrawalView = viewGroup.findViewById(ViewIds.summDrawaAction);
        cardViewBoxDrawal = viewGroup.findViewById(ViewIds.cardViewBoxDrawal);
        Button button = viewGroup.findViewById(ViewIds.createMoneyBoxDrawal);


        // Fallback for the case where onCreate has not created the presenter before the view is
        // built.
        if (presenter == null) {
            presenter = new CashWithDrawalPresenter(this,currency);
        }
        if (button != null) {
            if (presenter != null) {
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both fields must pass validation before the presenter gets the
                        // selection. The selected item is one of the maps built in
                        // setDataToCardSpinner.
                        if (withDrawalView.validate() && summAvailableView.validate()) {

                            presenter.onClick((HashMap<String, String>) spinner.getSelectedItem(),
                                    String.valueOf(withDrawalView.getValue().getAmount()),
                                    String.valueOf(summAvailableView.getValue().getAmount()));
                        }
                    }
                });
            }
        }
        // Order matters: the snackbar and both field presenters must exist before updateModel. Its
        // callbacks show errors, and updateView passes these same presenters back to this view.
        initSnackBar();
        ArrayList<String> currencyies = new ArrayList<>();
        currencyies.add(CurrencyUtils.getCurrencyName(currency));
        presenter.setWithDrawalPresenter(getWithDrawalPresenter(currencyies));
        presenter.setSummAvailablePresenter(getSummAvailablePresenter(currencyies));
        presenter.updateModel();
        return viewGroup;
    }

    @Override
    public void onDestroy() {
        // Dismisses the snackbar currently held in the field; it is indefinite and does not close
        // on its own.
        if (snBar!=null){
            snBar.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void setBalanceContract(String balance, MoneyComponentPresenterImpl componentPresenter) {
        for (Tip tip : withDrawalView.getViewState().getTips()) {
            if (tip.getId() == 0) {
                tip.setCount(Double.valueOf(balance));
                break;
            }
        }
        withDrawalView.applyViewState();
        componentPresenter.getPresenterModel().setMax(Double.valueOf(balance));
    }

    @Override
    public void setChargedMoneyData(String text1, String text2) {
        String text = text1 + " " + text2;
        chargedMoney.setText(text);
    }

    @Override
    public void setDataToCardSpinner(ArrayList<CashWithDrawlModel.PrognosisDrawl.PansBean> pans, String code) {
        String cardName;
        List<HashMap<String, String>> listItems = new ArrayList<>();
        if (pans != null) {
            for (int i = 0; i < pans.size(); i++) {
                CashWithDrawlModel.PrognosisDrawl.PansBean bean = pans.get(i);
                // Locale.US keeps a dot as the decimal separator, e.g. 1234.5 becomes 1234.50.
                String balcontract = String.format(java.util.Locale.US, "%.2f", bean.getBalContract());
                // The card lookup uses '*' plus the last three digits, while the labels below show
                // the last four.
                String select = "*" + bean.getPan().substring(bean.getPan().length() - 3);
                Card card = CurrencyUtils.findCard(select);
                // Cards that are found and marked hide-credit are left out; cards that are not
                // found are kept.
                if (card == null || !card.isHideCredit()) {
                    String curency = code.toLowerCase();
                    cardName = bean.getCardName();
                    String maskedCardNumber = getMaskCardNumber(bean.getPan());
                    HashMap<String, String> map = new HashMap<>();
                    // Example for a pan ending in 1234, balance 1234.50, code UAH and card name
                    // Gold: name is (*1234) 1234.50 uah Gold, nameCard is *1234 Gold, and amt is
                    // 1234.50 uah.
                    map.put("name", "(" + "*" + maskedCardNumber + ")" + " " + balcontract + " " + curency + " " + cardName);
                    map.put("nameCard", "*" + maskedCardNumber + " " + cardName);
                    map.put("amt", balcontract + " " + curency);
                    map.put("cardNumberRaw", bean.getPan());
                    listItems.add(map);
                }
            }
        } else {
            // With no card list, a single placeholder entry is shown, and it has no cardNumberRaw
            // key.
            HashMap<String, String> mapEmptyCard = new HashMap<>();
            mapEmptyCard.put("nameCard",getString(StringRes.card_name));
            mapEmptyCard.put("amt", "--.--" + "  " + code);
            listItems.add(mapEmptyCard);
        }
        // A new adapter is set on each call, so the spinner shows only the latest list.
        spinner.setAdapter(CurrencyUtils.createCardAdapter(getActivity(), listItems, null));
    }

    @Override
    public void setLastDaysData(String text1) {
        try {
            // Appends the localized word for days to the count; the exception is caught as in
            // emptyCardListError, for when the fragment is not attached.
            String text = text1 + " " + getString(StringRes.DAYS);
            lastDays.setText(text);
        } catch (Exception e) {
            DebugLog.logError(e);
        }
    }

    @Override
    public void setLostDrawal(String text1, String text2) {
        String text = text1 + " " + text2;
        lostDrawal.setText(text);
    }

    @Override
    public void setSpinnerEnable(boolean isEnable) {
        spinner.setEnabled(isEnable);
    }

    @Override
    public void showConfirmFragment(CashWithDrawlModel.PrognosisDrawl data) {
        // The amount sent is read from the withdraw field at confirm time, not from the sum stored
        // in data.
        DrawalConfirmNavigator.show(getActivity(), data.getRefContract(), data.getPan(),
                data.getCardNumberRaw(), String.valueOf(withDrawalView.getValue().getAmount()),
                data.getAllFunds(), data.getCurrency(), data.getDaysfromopen(),data.getNameCard());
    }

    @Override
    public void showErrorMessage(String message) {
        // Hides the confirm card and shows the message, then replaces snBar with a fresh snackbar
        // for the next call.
        cardViewBoxDrawal.setVisibility(View.GONE);
        snBar.setText(message);
        snBar.show();
        initSnackBar();
    }

    @Override
    public void showProgressBar(boolean isVisible) {
        // INVISIBLE rather than GONE keeps the bar's space in the layout, so nothing shifts when
        // it hides.
        progressBar.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void updateSummAvailableView(String curency, String withDrawalSumm, MoneyComponentPresenterImpl componentPresenter) {
        ArrayList<String> currencyies = new ArrayList<>();
        currencyies.add(curency);
        MoneyComponentViewState state = summAvailableView.getViewState();
        state.setCurrencies(currencyies);
        componentPresenter.setAmount(Double.valueOf(withDrawalSumm));
        summAvailableView.applyViewState();
    }

    @Override
    public void updatewithDrawalView(String currency, String withDrawalSumm, MoneyComponentPresenterImpl componentPresenter) {
        ArrayList<String> currencyies = new ArrayList<>();
        currencyies.add(currency);
        MoneyComponentViewState state = withDrawalView.getViewState();
        state.setCurrencies(currencyies);
        withDrawalView.applyViewState();
        componentPresenter.setAmount(Double.valueOf(withDrawalSumm));
    }
}
