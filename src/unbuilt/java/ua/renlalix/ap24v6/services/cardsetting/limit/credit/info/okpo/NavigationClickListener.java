/*
 * Connects the extended search result screen's buttons to its fragment. It reads the fragment's
 * model only when a button is clicked, so whatever the screen shows at that moment is what gets
 * returned.
 */
package ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.okpo;

import android.view.View;

import com.google.android.gms.internal.mlkit_vision_common.X3;

import kotlin.reflect.KProperty;

import ua.renlalix.ap24v6.services.cardsetting.limit.credit.CreditLimitNav;
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.model.AdditionalInfoCompany;
import ua.renlalix.core.navigation.NavResult;

// kind 0 goes back, any other kind returns the found company to the additional info screen.
public final class NavigationClickListener implements View.OnClickListener {
    public final AdditionalInfoOkpoExtendedResultFragment fragment;
    /**
     * 0 calls navigateBack on the fragment; every other value takes the result branch.
     */
    public final int kind;

    public NavigationClickListener(AdditionalInfoOkpoExtendedResultFragment fragment, int kind) {
        super();
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch(this.kind) {
            case 0: {
                AdditionalInfoOkpoExtendedResultFragment owner = this.fragment;
                KProperty<?>[] properties = AdditionalInfoOkpoExtendedResultFragment.delegatedProperties;
                owner.navigateBack();
                break;
            }
            default: {
                AdditionalInfoOkpoExtendedResultFragment owner = this.fragment;
                KProperty<?>[] properties = AdditionalInfoOkpoExtendedResultFragment.delegatedProperties;
                // Name, OKPO code and address are read from getModel() at click time and copied
                // into a new AdditionalInfoCompany. That object is wrapped in NavResult and
                // passed, together with CreditLimitNav.additional_info, to the object obtained for
                // this fragment.
                X3.b(owner).f(new NavResult(new AdditionalInfoCompany(
                        owner.getModel().name,
                        owner.getModel().okpo,
                        owner.getModel().address)),
                        CreditLimitNav.additional_info);
                break;
            }
        }
    }


}
