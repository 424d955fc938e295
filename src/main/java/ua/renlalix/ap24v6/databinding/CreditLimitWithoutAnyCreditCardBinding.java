/*
 * Binds credit_limit_without_any_credit_card, a RelativeLayout with two buttons, a large card view
 * and several texts. bind looks up nine ids in a fixed order and stops at the first missing one
 * with a NullPointerException naming it. Only btnCallMe, btnOrderCard, cvHomeCardView,
 * tvCardUniversal and tvSumCredit become fields. tvCredit, tvInfoText, tvNoActiveCard and tvPeriod
 * must exist but are dropped after the check.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import dynamic.components.elements.button.ButtonComponentViewImpl;

import ua.renlalix.ap24.R;
import ua.renlalix.p24core.cards.ui.LargeCardView;

public final class CreditLimitWithoutAnyCreditCardBinding implements ViewBinding {
    /**
     * Child found under the id btnCallMe.
     */
    public final ButtonComponentViewImpl callMeButton;

    /**
     * Child found under the id tvCardUniversal.
     */
    public final TextView cardUniversalText;

    /**
     * Child found under the id cvHomeCardView.
     */
    public final LargeCardView homeCardView;

    /**
     * Child found under the id btnOrderCard.
     */
    public final ButtonComponentViewImpl orderCardButton;

    public final RelativeLayout rootView;

    /**
     * Child found under the id tvSumCredit.
     */
    public final TextView sumCreditText;

    /**
     * Two button parameters and two TextView parameters share types, so their order (call-me
     * before order-card, card-universal before sum-credit) must match bind's call, or fields swap
     * without error.
     */
    public CreditLimitWithoutAnyCreditCardBinding(RelativeLayout relativeLayout, ButtonComponentViewImpl buttonComponentViewImpl, ButtonComponentViewImpl buttonComponentViewImpl2, LargeCardView largeCardView, TextView textView, TextView textView2) {
        this.rootView = relativeLayout;
        this.callMeButton = buttonComponentViewImpl;
        this.orderCardButton = buttonComponentViewImpl2;
        this.homeCardView = largeCardView;
        this.cardUniversalText = textView;
        this.sumCreditText = textView2;
    }

    public static CreditLimitWithoutAnyCreditCardBinding bind(View view) {
        View view2 = view;
        int i = R.id.btnCallMe;
        ButtonComponentViewImpl buttonComponentViewImpl = ViewBindings.findChildViewById(view2, i);
        if (buttonComponentViewImpl != null) {
            i = R.id.btnOrderCard;
            ButtonComponentViewImpl buttonComponentViewImpl2 = ViewBindings.findChildViewById(view2, i);
            if (buttonComponentViewImpl2 != null) {
                i = R.id.cvHomeCardView;
                LargeCardView largeCardView = ViewBindings.findChildViewById(view2, i);
                if (largeCardView != null) {
                    i = R.id.tvCardUniversal;
                    TextView textView = ViewBindings.findChildViewById(view2, i);
                    if (textView != null) {
                        // The checks whose views are not kept start here, tracked in i2, so i
                        // still names tvCardUniversal if that earlier lookup is the one that
                        // failed.
                        int i2 = R.id.tvCredit;
                        // Each cast is a type check only; the view found is not kept.
                        if (((TextView) ViewBindings.findChildViewById(view2, i2)) != null) {
                            i2 = R.id.tvInfoText;
                            if (((TextView) ViewBindings.findChildViewById(view2, i2)) != null) {
                                i2 = R.id.tvNoActiveCard;
                                if (((TextView) ViewBindings.findChildViewById(view2, i2)) != null) {
                                    i2 = R.id.tvPeriod;
                                    if (((TextView) ViewBindings.findChildViewById(view2, i2)) != null) {
                                        i2 = R.id.tvSumCredit;
                                        TextView textView2 = ViewBindings.findChildViewById(view2, i2);
                                        if (textView2 != null) {
                                            // The root is cast only after all nine lookups
                                            // succeed.
                                            return new CreditLimitWithoutAnyCreditCardBinding((RelativeLayout) view2, buttonComponentViewImpl,
                                                    buttonComponentViewImpl2, largeCardView, textView, textView2);
                                        }
                                    }
                                }
                            }
                        }
                        // Runs when any id from tvCredit to tvSumCredit is missing; for example,
                        // with tvPeriod absent, i2 is R.id.tvPeriod and becomes i.
                        i = i2;
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(view.getResources().getResourceName(i)));
    }

    public static CreditLimitWithoutAnyCreditCardBinding inflate(LayoutInflater layoutInflater) {
        // With a null parent, the inflated root receives no layout parameters from a container.
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    public View getRoot() {
        return getRootView();
    }

    public RelativeLayout getRootView() {
        return this.rootView;
    }

    /**
     * Inflates without attaching and adds the view only when attachToParent is true, so attachToParent true needs a non-null
     * viewGroup.
     */
    public static CreditLimitWithoutAnyCreditCardBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.credit_limit_without_any_credit_card, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // bind runs after the optional addView, so a failed lookup throws with the view already
        // attached.
        return bind(inflate);
    }

}
