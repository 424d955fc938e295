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

import com.google.android.gms.internal.mlkit_common.c6;

import dynamic.components.elements.button.ButtonComponentViewImpl;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.services.parking.main.ui.AutoCompleteCarNumber;
import ua.renlalix.ap24v6.views.RoundView;
import ua.renlalix.p24core.cards.P24CardsView;

/**
 * Binding for fragment_buy_bottom. All 22 looked-up IDs are required. Twenty-one are kept as
 * fields alongside the RelativeLayout root.
 */
public final class FragmentBuyBottomBinding implements ViewBinding {

    public final View addressSpacer;
    public final AutoCompleteCarNumber carNumber;
    public final P24CardsView cardsView;
    public final AppCompatTextView freeSubsText;
    public final AppCompatTextView freeText;
    public final ButtonComponentViewImpl nextButton;
    public final ButtonComponentViewImpl parkingButton;
    public final AppCompatTextView parkingHeaderText;
    public final LinearLayout payLayout;
    public final LinearLayout priceLayout;
    public final RoundView roundView;
    public final RelativeLayout root;
    public final ButtonComponentViewImpl bottomNextButton;
    public final LinearLayout buttonLayout;
    public final RecyclerView durationList;
    public final AppCompatImageView expandTimeIcon;
    public final RecyclerView priceList;
    public final LinearLayout mainPaidParkingLayout;
    public final ButtonComponentViewImpl navigateButton;
    public final AppCompatTextView totalPriceText;
    public final AppCompatTextView addressText;
    public final LinearLayout mainFreeParkingLayout;

    /**
     * Parameters follow the lookup order in bind, not the field order. Four arguments are
     * ButtonComponentViewImpl (bottomNextButton, navigateButton, nextButton, parkingButton), and
     * several are LinearLayout or AppCompatTextView. A swapped pair still compiles, so keep this
     * order matched to the call in bind.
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

    /**
     * Views are checked one at a time in a fixed order, and the first null stops the chain.
     * Because id is set before each lookup, the exception names that first gap. For example, if
     * rvPrice and tvFree are both absent, only rvPrice is reported.
     */
    public static FragmentBuyBottomBinding bind(View view) {
        // id starts at acvCar, so a missing first view is reported without a reassignment.
        int id = R.id.acvCar;
        AutoCompleteCarNumber carNumber = (AutoCompleteCarNumber) c6.a(R.id.acvCar, view);
        if (carNumber != null) {
            id = R.id.bBottomNext;
            ButtonComponentViewImpl bottomNextButton = (ButtonComponentViewImpl) c6.a(R.id.bBottomNext, view);
            if (bottomNextButton != null) {
                id = R.id.bNavigate;
                ButtonComponentViewImpl navigateButton = (ButtonComponentViewImpl) c6.a(R.id.bNavigate, view);
                if (navigateButton != null) {
                    id = R.id.bNext;
                    ButtonComponentViewImpl nextButton = (ButtonComponentViewImpl) c6.a(R.id.bNext, view);
                    if (nextButton != null) {
                        id = R.id.bParking;
                        ButtonComponentViewImpl parkingButton = (ButtonComponentViewImpl) c6.a(R.id.bParking, view);
                        if (parkingButton != null) {
                            id = R.id.cardsView;
                            P24CardsView cardsView = (P24CardsView) c6.a(R.id.cardsView, view);
                            if (cardsView != null) {
                                // Removing ivCalendar from the layout makes bind throw with this
                                // ID, even though no field reads it.
                                id = R.id.ivCalendar;
                                // The calendar icon is required but not kept in the binding.
                                if (((AppCompatImageView) c6.a(R.id.ivCalendar, view)) != null) {
                                    id = R.id.ivExpandTime;
                                    // Casts run only on non-null results. A view of the wrong type
                                    // under a listed ID throws ClassCastException, not the
                                    // NullPointerException below.
                                    AppCompatImageView expandTimeIcon = (AppCompatImageView) c6.a(R.id.ivExpandTime, view);
                                    if (expandTimeIcon != null) {
                                        id = R.id.llButton;
                                        LinearLayout buttonLayout = (LinearLayout) c6.a(R.id.llButton, view);
                                        if (buttonLayout != null) {
                                            id = R.id.llMainFreeParking;
                                            LinearLayout mainFreeParkingLayout = (LinearLayout) c6.a(R.id.llMainFreeParking, view);
                                            if (mainFreeParkingLayout != null) {
                                                id = R.id.llMainPaidParking;
                                                LinearLayout mainPaidParkingLayout = (LinearLayout) c6.a(R.id.llMainPaidParking, view);
                                                if (mainPaidParkingLayout != null) {
                                                    id = R.id.llPay;
                                                    LinearLayout payLayout = (LinearLayout) c6.a(R.id.llPay, view);
                                                    if (payLayout != null) {
                                                        id = R.id.llPrice;
                                                        LinearLayout priceLayout = (LinearLayout) c6.a(R.id.llPrice, view);
                                                        if (priceLayout != null) {
                                                            id = R.id.rvDuration;
                                                            RecyclerView durationList = (RecyclerView) c6.a(R.id.rvDuration, view);
                                                            if (durationList != null) {
                                                                id = R.id.rvPrice;
                                                                RecyclerView priceList = (RecyclerView) c6.a(R.id.rvPrice, view);
                                                                if (priceList != null) {
                                                                    id = R.id.tvAddress;
                                                                    AppCompatTextView addressText = (AppCompatTextView) c6.a(R.id.tvAddress, view);
                                                                    if (addressText != null) {
                                                                        id = R.id.tvFree;
                                                                        AppCompatTextView freeText = (AppCompatTextView) c6.a(R.id.tvFree, view);
                                                                        if (freeText != null) {
                                                                            id = R.id.tvFreeSubs;
                                                                            AppCompatTextView freeSubsText = (AppCompatTextView) c6.a(R.id.tvFreeSubs, view);
                                                                            if (freeSubsText != null) {
                                                                                id = R.id.tvParkingHeader;
                                                                                AppCompatTextView parkingHeaderText = (AppCompatTextView) c6.a(R.id.tvParkingHeader, view);
                                                                                if (parkingHeaderText != null) {
                                                                                    id = R.id.tvTotalPrice;
                                                                                    AppCompatTextView totalPriceText = (AppCompatTextView) c6.a(R.id.tvTotalPrice, view);
                                                                                    if (totalPriceText != null) {
                                                                                        id = R.id.vAddressSpacer;
                                                                                        // The spacer is kept as a plain View, so no cast
                                                                                        // applies and any view type with this ID passes.
                                                                                        View addressSpacer = c6.a(R.id.vAddressSpacer, view);
                                                                                        if (addressSpacer != null) {
                                                                                            id = R.id.vRoundView;
                                                                                            RoundView roundView = (RoundView) c6.a(R.id.vRoundView, view);
                                                                                            if (roundView != null) {
                                                                                                // The root cast is unchecked. A root that is not a
                                                                                                // RelativeLayout throws ClassCastException only
                                                                                                // after every child lookup succeeded.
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
        // Every failed check lands here. getResourceName returns the full resource name of the
        // recorded id, so the message ends in id/tvTotalPrice when that is the first view missing.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static FragmentBuyBottomBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * A true attachToParent needs a non-null viewGroup. bind runs on the inflated root either way.
     */
    public static FragmentBuyBottomBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.fragment_buy_bottom, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    public RelativeLayout getRoot() {
        return this.root;
    }
}
