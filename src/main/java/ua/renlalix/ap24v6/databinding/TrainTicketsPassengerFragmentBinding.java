/*
 * Binds the passenger-details screen layout to typed view fields. The inflate overloads build the
 * view tree from train_tickets_passenger_fragment and pass it to bind. bind looks up every
 * required child by id and throws if any is absent. Otherwise it returns an instance that holds
 * the root and a subset of the found children as public final fields. Callers read these fields
 * instead of calling findViewById, and the binding keeps no state beyond those references.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import dynamic.components.elements.autoComplete.AutoCompleteComponentViewImpl;
import dynamic.components.elements.date.DateComponentViewImpl;
import dynamic.components.elements.edittext.EditTextWithStringValueComponentView;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.services.train.search.TrainStationsView;

/**
 * Each field is set once in the constructor to a view found beneath rootView. The instance never
 * queries the tree again, so views swapped into the layout later are not reflected in these
 * fields.
 */
public final class TrainTicketsPassengerFragmentBinding implements ViewBinding {

    /**
     * bind casts the view it is given to LinearLayout, so the layout's top element must be a
     * LinearLayout or binding fails with ClassCastException.
     */
    public final LinearLayout rootView;

    /**
     * Filled from R.id.clChildTip. Several fields have names that differ from their layout ids, so
     * find a field's view in the layout by the id used in bind, not by the field name.
     */
    @NonNull
    public final ConstraintLayout childTipLayout;

    @NonNull
    public final DateComponentViewImpl birthdayDate;

    @NonNull
    public final EditTextWithStringValueComponentView documentNumberInput;

    @NonNull
    public final ImageView drinkImage;

    @NonNull
    public final ConstraintLayout drinksLayout;

    @NonNull
    public final SeekBar drinksSeekBar;

    @NonNull
    public final TextView drinksText;

    @NonNull
    public final LinearLayout nextButtonLayout;

    /**
     * Filled from R.id.etName. surnameInput has the same type and comes from R.id.etSurname, so
     * the two are easy to swap without a compile error.
     */
    @NonNull
    public final AutoCompleteComponentViewImpl nameInput;

    @NonNull
    public final ConstraintLayout preferentialTipLayout;

    @NonNull
    public final RecyclerView specialServicesList;

    @NonNull
    public final LinearLayout specialServicesLayout;

    @NonNull
    public final TextView specialTransportHintText;

    @NonNull
    public final AppCompatTextView specialServicesHintText;

    /**
     * Filled from R.id.chipGroupTicketType. bind also requires chipChild, chipFull and
     * chipPreferential to exist, but keeps no field for them, so code that needs those chips must
     * reach them through this group or the root.
     */
    @NonNull
    public final ChipGroup ticketTypeGroup;

    @NonNull
    public final AutoCompleteComponentViewImpl surnameInput;

    /**
     * Filled from R.id.vTrainStations. It is a custom view type from the train search package, and
     * its declared type here must match the class used in the layout.
     */
    @NonNull
    public final TrainStationsView trainStationsView;

    @NonNull
    public final LinearLayout transportLayout;

    @NonNull
    public final RecyclerView transportList;

    /**
     * Filled from R.id.nsv. secondScrollView below comes from R.id.nsv2.
     */
    @NonNull
    public final NestedScrollView mainScrollView;
    @NonNull
    public final NestedScrollView secondScrollView;
    @NonNull
    public final AppCompatTextView bottomHintText;
    /**
     * Filled from R.id.tvPlace. It is passed to the constructor after drinksText and before the
     * two hint texts.
     */
    @NonNull
    public final AppCompatTextView placeText;

    /**
     * The parameter order differs from the field declaration order, and bind passes arguments by
     * position. Many parameters share a type: three ConstraintLayouts, three LinearLayouts besides
     * the root, two scroll views, two RecyclerViews, two autocomplete inputs, three
     * AppCompatTextViews and two TextViews. Swapping two of the same type still compiles but wires
     * a field to the wrong view.
     */
    public TrainTicketsPassengerFragmentBinding(@NonNull LinearLayout rootView,
                                                 @NonNull ChipGroup ticketTypeGroup,
                                                 @NonNull ConstraintLayout childTipLayout,
                                                 @NonNull ConstraintLayout drinksLayout,
                                                 @NonNull ConstraintLayout preferentialTipLayout,
                                                 @NonNull DateComponentViewImpl birthdayDate,
                                                 @NonNull EditTextWithStringValueComponentView documentNumberInput,
                                                 @NonNull AutoCompleteComponentViewImpl nameInput,
                                                 @NonNull AutoCompleteComponentViewImpl surnameInput,
                                                 @NonNull ImageView drinkImage, @NonNull LinearLayout nextButtonLayout,
                                                 @NonNull LinearLayout specialServicesLayout,
                                                 @NonNull LinearLayout transportLayout,
                                                 @NonNull NestedScrollView mainScrollView,
                                                 @NonNull NestedScrollView secondScrollView,
                                                 @NonNull RecyclerView specialServicesList,
                                                 @NonNull RecyclerView transportList, @NonNull SeekBar drinksSeekBar,
                                                 @NonNull AppCompatTextView bottomHintText,
                                                 @NonNull TextView drinksText,
                                                 @NonNull AppCompatTextView placeText,
                                                 @NonNull AppCompatTextView specialServicesHintText, @NonNull TextView specialTransportHintText,
                                                 @NonNull TrainStationsView trainStationsView) {
        this.rootView = rootView;

        this.ticketTypeGroup = ticketTypeGroup;
        this.childTipLayout = childTipLayout;
        this.drinksLayout = drinksLayout;
        this.preferentialTipLayout = preferentialTipLayout;
        this.birthdayDate = birthdayDate;
        this.documentNumberInput = documentNumberInput;
        this.nameInput = nameInput;
        this.surnameInput = surnameInput;
        this.drinkImage = drinkImage;
        this.nextButtonLayout = nextButtonLayout;
        this.specialServicesLayout = specialServicesLayout;
        this.transportLayout = transportLayout;
        this.mainScrollView = mainScrollView;
        this.secondScrollView = secondScrollView;
        this.specialServicesList = specialServicesList;
        this.transportList = transportList;
        this.drinksSeekBar = drinksSeekBar;
        this.bottomHintText = bottomHintText;
        this.drinksText = drinksText;
        this.placeText = placeText;
        this.specialServicesHintText = specialServicesHintText;
        this.specialTransportHintText = specialTransportHintText;
        this.trainStationsView = trainStationsView;
    }

    /**
     * Required by ViewBinding. It returns the same object as getRootLayout, typed as a plain View.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Returns the same root as getRoot, typed as LinearLayout so callers can use layout-specific
     * methods without a cast.
     */
    @NonNull
    public LinearLayout getRootLayout() {
        return rootView;
    }

    /**
     * With no parent, the inflater has no container to build LayoutParams from, so the layout's
     * own layout_ attributes on the root are dropped. Use the three-argument form when the target
     * parent is known.
     */
    @NonNull
    public static TrainTicketsPassengerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TrainTicketsPassengerFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can create LayoutParams of the parent's type.
        // Attaching is always false here and done separately below, so the returned view is the
        // inflated layout itself rather than the parent.
        View root = inflater.inflate(R.layout.train_tickets_passenger_fragment, parent, false);
        // The view is added before bind runs, so if bind throws for a missing id, the unbound view
        // has already been added to the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind throws NullPointerException if the inflated layout lacks any required id.
        return bind(root);
    }

    /**
     * Works on any view already inflated from this layout, not only ones created by inflate. Each
     * lookup searches beneath rootView, and the first id that is not found ends the search.
     */
    @NonNull
    public static TrainTicketsPassengerFragmentBinding bind(@NonNull View rootView) {
        // Holds the id currently being looked up. When a break leaves the block, id still names
        // the view that was not found, and the throw after the block reports it.
        int id;
        // Each failed check breaks out of this labeled block to the single throw below, so every
        // missing view shares one error path instead of returning null.
        missingId:
        {
            // Lookups run in this fixed order, so when several views are missing the exception
            // names only the first. For example, if both chipChild and clDrinks are absent, id
            // equals R.id.chipChild at the break and only that name is reported. The presence
            // check applies to every id listed, whether or not the view is later stored in a
            // field.
            id = R.id.cbSheets;
            CheckBox cbSheets = ViewBindings.findChildViewById(rootView, id);
            if (cbSheets == null) {
                break missingId;
            }

            id = R.id.chipChild;
            Chip chipChild = ViewBindings.findChildViewById(rootView, id);
            if (chipChild == null) {
                break missingId;
            }

            id = R.id.chipFull;
            Chip chipFull = ViewBindings.findChildViewById(rootView, id);
            if (chipFull == null) {
                break missingId;
            }

            // The local is named after the field it fills, ticketTypeGroup, not after the id.
            id = R.id.chipGroupTicketType;
            ChipGroup ticketTypeGroup = ViewBindings.findChildViewById(rootView, id);
            if (ticketTypeGroup == null) {
                break missingId;
            }

            id = R.id.chipPreferential;
            Chip chipPreferential = ViewBindings.findChildViewById(rootView, id);
            if (chipPreferential == null) {
                break missingId;
            }

            id = R.id.clChildTip;
            ConstraintLayout childTipLayout = ViewBindings.findChildViewById(rootView, id);
            if (childTipLayout == null) {
                break missingId;
            }

            id = R.id.clDrinks;
            ConstraintLayout drinksLayout = ViewBindings.findChildViewById(rootView, id);
            if (drinksLayout == null) {
                break missingId;
            }

            id = R.id.clPreferentialTip;
            ConstraintLayout preferentialTipLayout = ViewBindings.findChildViewById(rootView, id);
            if (preferentialTipLayout == null) {
                break missingId;
            }

            id = R.id.dcBirthday;
            DateComponentViewImpl birthdayDate = ViewBindings.findChildViewById(rootView, id);
            if (birthdayDate == null) {
                break missingId;
            }

            id = R.id.etDocumentNumber;
            EditTextWithStringValueComponentView documentNumberInput = ViewBindings.findChildViewById(rootView, id);
            if (documentNumberInput == null) {
                break missingId;
            }

            id = R.id.etName;
            AutoCompleteComponentViewImpl nameInput = ViewBindings.findChildViewById(rootView, id);
            if (nameInput == null) {
                break missingId;
            }

            id = R.id.etSurname;
            AutoCompleteComponentViewImpl surnameInput = ViewBindings.findChildViewById(rootView, id);
            if (surnameInput == null) {
                break missingId;
            }

            id = R.id.ivAlert;
            ImageView ivAlert = ViewBindings.findChildViewById(rootView, id);
            if (ivAlert == null) {
                break missingId;
            }

            id = R.id.ivChildInfoLogo;
            ImageView ivChildInfoLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivChildInfoLogo == null) {
                break missingId;
            }

            id = R.id.ivDrink;
            ImageView drinkImage = ViewBindings.findChildViewById(rootView, id);
            if (drinkImage == null) {
                break missingId;
            }

            id = R.id.lNext;
            LinearLayout nextButtonLayout = ViewBindings.findChildViewById(rootView, id);
            if (nextButtonLayout == null) {
                break missingId;
            }

            id = R.id.llRoute;
            LinearLayout llRoute = ViewBindings.findChildViewById(rootView, id);
            if (llRoute == null) {
                break missingId;
            }

            // llSheets is typed ConstraintLayout here. Each local's type must match the view class
            // in the layout, because the generic lookup casts on assignment. A mismatch throws
            // ClassCastException instead of taking the missing-id path.
            id = R.id.llSheets;
            ConstraintLayout llSheets = ViewBindings.findChildViewById(rootView, id);
            if (llSheets == null) {
                break missingId;
            }

            id = R.id.llSpecialServices;
            LinearLayout specialServicesLayout = ViewBindings.findChildViewById(rootView, id);
            if (specialServicesLayout == null) {
                break missingId;
            }

            id = R.id.llTransport;
            LinearLayout transportLayout = ViewBindings.findChildViewById(rootView, id);
            if (transportLayout == null) {
                break missingId;
            }

            id = R.id.llUnableToNameChanging;
            LinearLayout llUnableToNameChanging = ViewBindings.findChildViewById(rootView, id);
            if (llUnableToNameChanging == null) {
                break missingId;
            }

            // nsv and nsv2 become mainScrollView and secondScrollView. Keep that pairing when
            // passing them to the constructor, because both are NestedScrollView.
            id = R.id.nsv;
            NestedScrollView mainScrollView = ViewBindings.findChildViewById(rootView, id);
            if (mainScrollView == null) {
                break missingId;
            }

            id = R.id.nsv2;
            NestedScrollView secondScrollView = ViewBindings.findChildViewById(rootView, id);
            if (secondScrollView == null) {
                break missingId;
            }

            id = R.id.rvSpecialServices;
            RecyclerView specialServicesList = ViewBindings.findChildViewById(rootView, id);
            if (specialServicesList == null) {
                break missingId;
            }

            id = R.id.rvTransport;
            RecyclerView transportList = ViewBindings.findChildViewById(rootView, id);
            if (transportList == null) {
                break missingId;
            }

            id = R.id.sbDrinks;
            SeekBar drinksSeekBar = ViewBindings.findChildViewById(rootView, id);
            if (drinksSeekBar == null) {
                break missingId;
            }

            id = R.id.tvAlertText;
            TextView tvAlertText = ViewBindings.findChildViewById(rootView, id);
            if (tvAlertText == null) {
                break missingId;
            }

            id = R.id.tvAlertTitle;
            TextView tvAlertTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvAlertTitle == null) {
                break missingId;
            }

            id = R.id.tvBottomHint;
            AppCompatTextView bottomHintText = ViewBindings.findChildViewById(rootView, id);
            if (bottomHintText == null) {
                break missingId;
            }

            id = R.id.tvChildInfo;
            TextView tvChildInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvChildInfo == null) {
                break missingId;
            }

            id = R.id.tvChildInfoTitle;
            TextView tvChildInfoTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvChildInfoTitle == null) {
                break missingId;
            }

            id = R.id.tvDrinks;
            TextView drinksText = ViewBindings.findChildViewById(rootView, id);
            if (drinksText == null) {
                break missingId;
            }

            id = R.id.tvDrinksLabel;
            TextView tvDrinksLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvDrinksLabel == null) {
                break missingId;
            }

            id = R.id.tvLabelSheets;
            TextView tvLabelSheets = ViewBindings.findChildViewById(rootView, id);
            if (tvLabelSheets == null) {
                break missingId;
            }

            // tvPlace, tvSpecialServicesHint and tvSpecialTransportHint fill placeText,
            // specialServicesHintText and specialTransportHintText.
            id = R.id.tvPlace;
            AppCompatTextView tvPlace = ViewBindings.findChildViewById(rootView, id);
            if (tvPlace == null) {
                break missingId;
            }

            id = R.id.tvSheets;
            TextView tvSheets = ViewBindings.findChildViewById(rootView, id);
            if (tvSheets == null) {
                break missingId;
            }

            id = R.id.tvSpecialServicesHint;
            AppCompatTextView tvSpecialServicesHint = ViewBindings.findChildViewById(rootView, id);
            if (tvSpecialServicesHint == null) {
                break missingId;
            }

            id = R.id.tvSpecialTransportHint;
            TextView tvSpecialTransportHint = ViewBindings.findChildViewById(rootView, id);
            if (tvSpecialTransportHint == null) {
                break missingId;
            }

            id = R.id.tvTrip;
            AppCompatTextView tvTrip = ViewBindings.findChildViewById(rootView, id);
            if (tvTrip == null) {
                break missingId;
            }

            id = R.id.vTrainStations;
            TrainStationsView trainStationsView = ViewBindings.findChildViewById(rootView, id);
            if (trainStationsView == null) {
                break missingId;
            }

            // Reached only when every lookup above succeeded. Arguments follow the constructor's
            // parameter order, not the field order. The cast throws ClassCastException if the root
            // passed in is not a LinearLayout.
            return new TrainTicketsPassengerFragmentBinding((LinearLayout) rootView, ticketTypeGroup,
                    childTipLayout, drinksLayout, preferentialTipLayout, birthdayDate, documentNumberInput,
                    nameInput, surnameInput, drinkImage, nextButtonLayout, specialServicesLayout,
                    transportLayout, mainScrollView, secondScrollView, specialServicesList, transportList, drinksSeekBar, bottomHintText,
                    drinksText, tvPlace, tvSpecialServicesHint, tvSpecialTransportHint, trainStationsView);
        }
        // getResourceName runs only on this failure path. It turns the numeric id into its
        // package:type/entry name so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as NullPointerException, which matches the null the failed
        // lookup returned. Callers that catch some other exception type will not intercept it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
