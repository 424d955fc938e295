/*
 * Bundles seven deferred actions of the card-sharing screen behind one Function0, chosen by the
 * type fixed at construction: going home, copying the input model into the views, focusing the
 * amount field, tinting the system bars, getting the envelope view model, registering for card
 * sync, and returning the source card view. Most cases return Unit; case 4 returns the view model,
 * and the default case returns the card view or null. Each case reads the fragment's binding anew
 * and skips view work when it is null.
 */
package ua.renlalix.ap24v6.services.transfer.card_sharing;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.Window;

import androidx.lifecycle.ViewModelProviders;

import com.google.android.gms.internal.mlkit_vision_common.X3;

import dynamic.components.R;
import dynamic.components.elements.money.MoneyComponentViewImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ua.renlalix.ap24v6.databinding.CardSharingFragmentBinding;
import ua.renlalix.ap24v6.services.main_navigation.Main;
import ua.renlalix.ap24v6.services.transfer.EnvelopeDetailsViewModel;
import ua.renlalix.ap24v6.services.transfer.P2pFragment;
import ua.renlalix.core.navigation.Config;
import ua.renlalix.core.navigation.Navigation;
import ua.renlalix.p24core.cards.P24CardsView;
import ua.renlalix.p24core.cards.repositories.CardsSyncBaseHolder;
import ua.renlalix.pbthemes.ThemeUtilsPb;

public final class CardSharingAction implements Function0<Object> {
    /**
     * Selects the branch of invoke; values other than 0 to 5 fall to the default case.
     */
    public final int type;
    public final CardSharingFragment fragment;

    public CardSharingAction(CardSharingFragment cardSharingFragment, int i) {
        this.type = i;
        this.fragment = cardSharingFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Integer color;
        Window window;
        CardSharingFragment fragment = this.fragment;

        switch (this.type) {
            case 0:
                Navigation.navigate(X3.b(fragment), Main.home, null, null, new Config(true, false, true));
                return Unit.INSTANCE;
            case 1:
                P2pFragment.InputModel inputModel = fragment.getInputModel();
                // The model is applied only while flagged valid, and the flag is cleared
                // afterwards, so each valid model is copied into the views once.
                if (inputModel != null && inputModel.isValidObject()) {
                    String sentCardNumber = inputModel.getSentCardNumber();
                    String sentCardId = inputModel.getSentCardId();
                    // The source card is set when either the number or the id is non-empty; for
                    // example, an id of "" with a number present still sets it.
                    if (!(sentCardNumber == null || sentCardNumber.length() == 0) || !(sentCardId == null || sentCardId.length() == 0)) {
                        CardSharingFragmentBinding binding = fragment.getBinding();
                        if (binding != null) {
                            P24CardsView.setCard(binding.cardFrom, inputModel.getSentCardId(), null, inputModel.getSentCardNumber(), null, true, false, null, 474);
                        }
                    }
                    Double amt = inputModel.getAmt();
                    if (amt != null) {
                        CardSharingFragmentBinding binding2 = fragment.getBinding();
                        if (binding2 != null) {
                            // Called before setValue, so the value is set with hind animation
                            // disabled.
                            binding2.moneyView.setHindAnimationEnabled(false);
                        }
                        CardSharingFragmentBinding binding3 = fragment.getBinding();
                        if (binding3 != null) {
                            MoneyComponentViewImpl moneyComponentViewImpl = binding3.moneyView;
                            // String.valueOf on a Double prints 100.0 for 100. The currency falls
                            // back to "UAH" when the model has none.
                            String valueOf = String.valueOf(amt);
                            String ccy = inputModel.getCcy();
                            if (ccy == null) {
                                ccy = "UAH";
                            }
                            moneyComponentViewImpl.setValue(valueOf, ccy);
                        }
                    }
                    inputModel.setValidObject(false);
                }
                return Unit.INSTANCE;
            case 2:
                CardSharingFragmentBinding binding4 = fragment.getBinding();
                View view = null;
                if (binding4 != null) {
                    view = binding4.moneyView;
                }
                if (view != null) {
                    view.requestFocus();
                }
                return Unit.INSTANCE;
            case 3:
                Context context = fragment.getContext();
                // The status and navigation bars take the theme's profile background colour.
                // Nothing changes if the context, colour, activity or window is null.
                if (context != null && (color = ThemeUtilsPb.getColorByAttr(context, R.attr.pb_user_profile_background_attr)) != null) {
                    Activity activity = fragment.getActivity();
                    if (!(activity == null || (window = activity.getWindow()) == null)) {
                        window.setStatusBarColor(color);
                        window.setNavigationBarColor(color);
                    }
                }
                return Unit.INSTANCE;
            case 4:
                // The view model is scoped to the fragment, so repeated calls return the same
                // instance while that scope lives.
                return ViewModelProviders.of(fragment).get(EnvelopeDetailsViewModel.class);
            case 5:
                // Registers the fragment's view model with the shared card sync base.
                CardsSyncBaseHolder.getCardsSyncBase().register(fragment.getViewModel());
                return Unit.INSTANCE;
            default:
                CardSharingFragmentBinding binding5 = fragment.getBinding();
                if (binding5 != null) {
                    return binding5.cardFrom;
                }
                return null;
        }
    }
}
