/*
 * Wraps the fragment_buy_bottom layout and exposes its text views, buttons, lists, containers and
 * custom views as typed fields. bind walks a fixed chain of required IDs, with each lookup nested
 * inside the success branch of the previous one, and builds the binding only when every one is
 * found. Any miss falls out to a single throw naming that view. inflate builds the tree from the
 * layout and passes its root to bind, so both entry points share the same checks.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import dynamic.components.elements.button.ButtonComponentViewImpl;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.services.parking.main.ui.AutoCompleteCarNumber;
import ua.renlalix.ap24v6.views.RoundView;
import ua.renlalix.p24core.cards.P24CardsView;

public final class FragmentBuyBottomBinding implements ViewBinding {

    /**
     * Held as a plain View found under vAddressSpacer, so no subclass cast is applied to it.
     */
    public final View addressSpacer;
    /**
     * Found under acvCar, the first ID that bind checks.
     */
    public final AutoCompleteCarNumber carNumber;
    public final P24CardsView cardsView;
    public final AppCompatTextView freeSubsText;
    public final AppCompatTextView freeText;
    /**
     * nextButton and parkingButton come from bNext and bParking. bind checks the four buttons in
     * the order bBottomNext, bNavigate, bNext, bParking.
     */
    public final ButtonComponentViewImpl nextButton;
    public final ButtonComponentViewImpl parkingButton;
    public final AppCompatTextView parkingHeaderText;
    public final LinearLayout payLayout;
    public final LinearLayout priceLayout;
    public final RoundView roundView;
    /**
     * The inflated root, cast to RelativeLayout in bind; getRoot returns it.
     */
    public final RelativeLayout root;
    /**
     * bottomNextButton, from bBottomNext, is a separate view from nextButton under bNext, and both
     * are required.
     */
    public final ButtonComponentViewImpl bottomNextButton;
    public final LinearLayout buttonLayout;
    /**
     * durationList and priceList are the RecyclerViews under rvDuration and rvPrice. bind only
     * finds them and sets neither an adapter nor a layout manager.
     */
    public final RecyclerView durationList;
    public final AppCompatImageView expandTimeIcon;
    public final RecyclerView priceList;
    public final LinearLayout mainPaidParkingLayout;
    public final ButtonComponentViewImpl navigateButton;
    public final AppCompatTextView totalPriceText;
    public final AppCompatTextView addressText;
    public final LinearLayout mainFreeParkingLayout;

    /**
     * Parameters follow bind's lookup order rather than field declaration order. Adding a view
     * therefore means updating the parameter list, the assignments and the single constructor call
     * in bind together.
     */
    public FragmentBuyBottomBinding(RelativeLayout root, AutoCompleteCarNumber carNumber, ButtonComponentViewImpl bottomNextButton, ButtonComponentViewImpl navigateButton, ButtonComponentViewImpl nextButton, ButtonComponentViewImpl parkingButton, P24CardsView cardsView, AppCompatImageView expandTimeIcon, LinearLayout buttonLayout, LinearLayout mainFreeParkingLayout, LinearLayout mainPaidParkingLayout, LinearLayout payLayout, LinearLayout priceLayout, RecyclerView durationList, RecyclerView priceList, AppCompatTextView addressText, AppCompatTextView freeText, AppCompatTextView freeSubsText, AppCompatTextView parkingHeaderText, AppCompatTextView totalPriceText, View addressSpacer, RoundView roundView) {
        this.root = root;
        this.carNumber = carNumber;
        this.bottomNextButton = bottomNextButton;
        this.navigateButton = navigateButton;
        this.nextButton = nextButton;
        this.parkingButton = parkingButton;
        this.cardsView = cardsView;
        this.expandTimeIcon = expandTimeIcon;
        this.buttonLayout = buttonLayout;
        this.mainFreeParkingLayout = mainFreeParkingLayout;
        this.mainPaidParkingLayout = mainPaidParkingLayout;
        this.payLayout = payLayout;
        this.priceLayout = priceLayout;
        this.durationList = durationList;
        this.priceList = priceList;
        this.addressText = addressText;
        this.freeText = freeText;
        this.freeSubsText = freeSubsText;
        this.parkingHeaderText = parkingHeaderText;
        this.totalPriceText = totalPriceText;
        this.addressSpacer = addressSpacer;
        this.roundView = roundView;
    }

    public static FragmentBuyBottomBinding bind(View view) {
        // id tracks the ID being looked up. It is reassigned before each lookup and left untouched
        // on failure, so the throw at the end reports the first missing view. For example, if
        // acvCar through cardsView are found and ivCalendar is absent, id still equals
        // R.id.ivCalendar when control reaches the throw.
        int id = R.id.acvCar;
        // The generic lookup casts to the assigned type, so a view of the wrong class under acvCar
        // throws ClassCastException here instead of reaching the missing-view message.
        AutoCompleteCarNumber carNumber = ViewBindings.findChildViewById(view, R.id.acvCar);
        if (carNumber != null) {
            id = R.id.bBottomNext;
            ButtonComponentViewImpl bottomNextButton = ViewBindings.findChildViewById(view, R.id.bBottomNext);
            if (bottomNextButton != null) {
                id = R.id.bNavigate;
                ButtonComponentViewImpl navigateButton = ViewBindings.findChildViewById(view, R.id.bNavigate);
                if (navigateButton != null) {
                    id = R.id.bNext;
                    ButtonComponentViewImpl nextButton = ViewBindings.findChildViewById(view, R.id.bNext);
                    if (nextButton != null) {
                        id = R.id.bParking;
                        ButtonComponentViewImpl parkingButton = ViewBindings.findChildViewById(view, R.id.bParking);
                        if (parkingButton != null) {
                            id = R.id.cardsView;
                            P24CardsView cardsView = ViewBindings.findChildViewById(view, R.id.cardsView);
                            if (cardsView != null) {
                                // ivCalendar gets its id set like the others, so a missing
                                // calendar icon is still reported by name even though the view is
                                // discarded after the check.
                                id = R.id.ivCalendar;
                                // The calendar icon is required but not kept in the binding.
                                if (((AppCompatImageView) ViewBindings.findChildViewById(view, R.id.ivCalendar)) != null) {
                                    id = R.id.ivExpandTime;
                                    AppCompatImageView expandTimeIcon = ViewBindings.findChildViewById(view, R.id.ivExpandTime);
                                    if (expandTimeIcon != null) {
                                        id = R.id.llButton;
                                        LinearLayout buttonLayout = ViewBindings.findChildViewById(view, R.id.llButton);
                                        if (buttonLayout != null) {
                                            // The free and paid parking containers are checked one
                                            // after the other, so removing either one from the
                                            // layout makes every bind fail.
                                            id = R.id.llMainFreeParking;
                                            LinearLayout mainFreeParkingLayout = ViewBindings.findChildViewById(view, R.id.llMainFreeParking);
                                            if (mainFreeParkingLayout != null) {
                                                id = R.id.llMainPaidParking;
                                                LinearLayout mainPaidParkingLayout = ViewBindings.findChildViewById(view, R.id.llMainPaidParking);
                                                if (mainPaidParkingLayout != null) {
                                                    id = R.id.llPay;
                                                    LinearLayout payLayout = ViewBindings.findChildViewById(view, R.id.llPay);
                                                    if (payLayout != null) {
                                                        id = R.id.llPrice;
                                                        LinearLayout priceLayout = ViewBindings.findChildViewById(view, R.id.llPrice);
                                                        if (priceLayout != null) {
                                                            // Both lists are required even when they show no
                                                            // items; an empty RecyclerView still passes the null
                                                            // check.
                                                            id = R.id.rvDuration;
                                                            RecyclerView durationList = ViewBindings.findChildViewById(view, R.id.rvDuration);
                                                            if (durationList != null) {
                                                                id = R.id.rvPrice;
                                                                RecyclerView priceList = ViewBindings.findChildViewById(view, R.id.rvPrice);
                                                                if (priceList != null) {
                                                                    // The five AppCompatTextView lookups run tvAddress,
                                                                    // tvFree, tvFreeSubs, tvParkingHeader, tvTotalPrice,
                                                                    // and the first absent one is the one reported.
                                                                    id = R.id.tvAddress;
                                                                    AppCompatTextView addressText = ViewBindings.findChildViewById(view, R.id.tvAddress);
                                                                    if (addressText != null) {
                                                                        id = R.id.tvFree;
                                                                        AppCompatTextView freeText = ViewBindings.findChildViewById(view, R.id.tvFree);
                                                                        if (freeText != null) {
                                                                            id = R.id.tvFreeSubs;
                                                                            AppCompatTextView freeSubsText = ViewBindings.findChildViewById(view, R.id.tvFreeSubs);
                                                                            if (freeSubsText != null) {
                                                                                id = R.id.tvParkingHeader;
                                                                                AppCompatTextView parkingHeaderText = ViewBindings.findChildViewById(view, R.id.tvParkingHeader);
                                                                                if (parkingHeaderText != null) {
                                                                                    id = R.id.tvTotalPrice;
                                                                                    AppCompatTextView totalPriceText = ViewBindings.findChildViewById(view, R.id.tvTotalPrice);
                                                                                    if (totalPriceText != null) {
                                                                                        // vAddressSpacer is matched as a plain View, so any
                                                                                        // view class under this ID is accepted.
                                                                                        id = R.id.vAddressSpacer;
                                                                                        View addressSpacer = ViewBindings.findChildViewById(view, R.id.vAddressSpacer);
                                                                                        if (addressSpacer != null) {
                                                                                            // vRoundView is the last check. Reaching the
                                                                                            // constructor below means all 22 lookups succeeded:
                                                                                            // the 21 views stored in the binding plus the
                                                                                            // calendar icon.
                                                                                            id = R.id.vRoundView;
                                                                                            RoundView roundView = ViewBindings.findChildViewById(view, R.id.vRoundView);
                                                                                            if (roundView != null) {
                                                                                                // The root is cast to RelativeLayout only after all
                                                                                                // child checks, so a wrong root type throws
                                                                                                // ClassCastException only once every child has been
                                                                                                // found.
                                                                                                return new FragmentBuyBottomBinding((RelativeLayout) view, carNumber, bottomNextButton, navigateButton, nextButton, parkingButton, cardsView, expandTimeIcon, buttonLayout, mainFreeParkingLayout, mainPaidParkingLayout, payLayout, priceLayout, durationList, priceList, addressText, freeText, freeSubsText, parkingHeaderText, totalPriceText, addressSpacer, roundView);
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every null branch falls through to this one throw, and getResourceName turns the tracked
        // id into its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static FragmentBuyBottomBinding inflate(LayoutInflater layoutInflater) {
        // Passes a null parent and no attach, so the inflated root gets no parent layout params.
        return inflate(layoutInflater, null, false);
    }

    public static FragmentBuyBottomBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflated with attachToRoot false, so viewGroup only supplies layout params. Attachment
        // happens through addView, which needs a non-null viewGroup when attachToParent is true.
        View root = layoutInflater.inflate(R.layout.fragment_buy_bottom, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns the same RelativeLayout that bind cast and stored; nothing is re-inflated here.
     */
    public RelativeLayout getRoot() {
        return this.root;
    }
}
