/*
 * One-argument callback that reacts to outcomes of adding another bank's card in
 * WalletAddOtherBankCardFragment, with the outcome chosen by the action code given at
 * construction. Code 0 shows a card-not-exist error on the card number input, and code 1 shows an
 * expiry-date error on the date input. Any other code builds a PaymentBundleHolder with no payment
 * status, a success title and the wallet fragment as home screen, then navigates with
 * PaymentResultNavigation.home. Every branch returns Unit.
 */
package ua.renlalix.ap24v6.services.wallet_add_card.otherbank;

import com.google.android.gms.internal.mlkit_vision_common.X3;

import dynamic.components.elements.edittext.EditTextComponentViewGeneric;

import kotlin.Unit;
import kotlin.reflect.KProperty;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.databinding.FragmentWalletAddCardOtherBankBinding;
import ua.renlalix.ap24v6.services.mobipay.PaymentBundleHolder;
import ua.renlalix.ap24v6.services.mobipay.PaymentResultNavigation;
import ua.renlalix.ap24v6.services.mobipay.PaymentStatusNone;
import ua.renlalix.ap24v6.wallet.WalletFragment;
import ua.renlalix.core.navigation.Navigation;
import ua.renlalix.core.navigation.Navigator;

public final class OtherBankCardResultHandler implements kotlin.jvm.functions.Function1 {
    public final int action;
    public final WalletAddOtherBankCardFragment fragment;

    public OtherBankCardResultHandler(WalletAddOtherBankCardFragment walletAddOtherBankCardFragment, int action) {
        this.action = action;
        this.fragment = walletAddOtherBankCardFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object argument) {
        Unit unit = Unit.INSTANCE;
        WalletAddOtherBankCardFragment walletAddOtherBankCardFragment = this.fragment;
        int action = this.action;
        // The argument is only cast to Unit and not used further. A non-null argument of another
        // type fails this cast with ClassCastException.
        Unit result = (Unit) argument;
        switch (action) {
            case 0:
                FragmentWalletAddCardOtherBankBinding cardBinding = walletAddOtherBankCardFragment.getBinding();
                EditTextComponentViewGeneric cardNumberInput;
                // Both the binding and the input field are null-checked, so if either is absent
                // the error is skipped instead of throwing.
                if (cardBinding != null && (cardNumberInput = cardBinding.cardNumberInput) != null) {
                    // The message is resolved through the fragment's getString, so it follows the
                    // current resource configuration.
                    cardNumberInput.showError(walletAddOtherBankCardFragment.getString(R.string.card_not_exist));
                }
                return unit;
            case 1:
                FragmentWalletAddCardOtherBankBinding dateBinding = walletAddOtherBankCardFragment.getBinding();
                EditTextComponentViewGeneric dateInput;
                if (dateBinding != null && (dateInput = dateBinding.dateInput) != null) {
                    dateInput.showError(walletAddOtherBankCardFragment.getString(R.string.exp_date_not_valid));
                }
                return unit;
            default:
                Navigator navigator = X3.b(walletAddOtherBankCardFragment);
                PaymentResultNavigation paymentResultNavigation = PaymentResultNavigation.home;
                PaymentBundleHolder holder = new PaymentBundleHolder();
                holder.setStatus(PaymentStatusNone.INSTANCE);
                holder.title(R.string.add_card_success);
                // The home screen is given as WalletFragment's fully qualified class name rather
                // than as a class reference.
                holder.setHomeScreen(WalletFragment.class.getName());
                Navigation.navigateDefaults(navigator, paymentResultNavigation, holder);
                return unit;
        }
    }
}
