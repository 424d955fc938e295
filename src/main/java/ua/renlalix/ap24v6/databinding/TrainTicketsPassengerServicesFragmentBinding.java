/*
 * Binds the passenger services screen layout to typed view fields. inflate builds the tree from
 * train_tickets_passenger_services_fragment and passes it to bind, which checks each required id
 * in turn and also binds the included continue-button view. bind then either builds the instance
 * or throws an error naming the first missing view. The instance keeps the root and eight child
 * views as fields.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.services.train.search.TrainStationsView;
import ua.renlalix.confirmcore.databinding.ButtonContinueLayoutIncludeBinding;

public final class TrainTicketsPassengerServicesFragmentBinding implements ViewBinding {

    public final LinearLayout rootView;

    public final ConstraintLayout drinksLayout;
    public final SeekBar drinksSeekBar;
    public final RecyclerView specialServicesList;
    public final AppCompatTextView tripText;
    public final ImageView drinkImage;
    public final TextView drinksText;
    /**
     * Filled from R.id.tvTrainNumber. tripText comes from R.id.tvTrip and drinksSeekBar from
     * R.id.sbDrinks.
     */
    public final TextView trainNumberText;
    public final TrainStationsView trainStationsView;

    /**
     * bind passes arguments by position. drinksText and trainNumberText are both TextView, so
     * swapping them compiles but binds each field to the other view.
     */
    public TrainTicketsPassengerServicesFragmentBinding(@NonNull LinearLayout rootView,
                                                         @NonNull ConstraintLayout drinksLayout, @NonNull ImageView drinkImage,
                                                         @NonNull RecyclerView specialServicesList, @NonNull SeekBar drinksSeekBar,
                                                         @NonNull TextView drinksText, @NonNull TextView trainNumberText,
                                                         @NonNull AppCompatTextView tripText, @NonNull TrainStationsView trainStationsView) {
        this.rootView = rootView;

        this.drinksLayout = drinksLayout;
        this.drinkImage = drinkImage;
        this.specialServicesList = specialServicesList;
        this.drinksSeekBar = drinksSeekBar;
        this.drinksText = drinksText;
        this.trainNumberText = trainNumberText;
        this.tripText = tripText;
        this.trainStationsView = trainStationsView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public static TrainTicketsPassengerServicesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TrainTicketsPassengerServicesFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by hand after inflating, so the returned root is this layout and not
        // the parent. The parent is passed only to give the root matching LayoutParams.
        View root = inflater.inflate(R.layout.train_tickets_passenger_services_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TrainTicketsPassengerServicesFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.clDrinks;
            ConstraintLayout drinksLayout = ViewBindings.findChildViewById(rootView, id);
            if (drinksLayout == null) {
                break missingId;
            }

            id = R.id.ivDrink;
            ImageView drinkImage = ViewBindings.findChildViewById(rootView, id);
            if (drinkImage == null) {
                break missingId;
            }

            // lNext is typed as a plain View because it is handed to
            // ButtonContinueLayoutIncludeBinding.bind, which receives it as that binding's root.
            id = R.id.lNext;
            View lNext = ViewBindings.findChildViewById(rootView, id);
            if (lNext == null) {
                break missingId;
            }

            // No field keeps the returned binding. An exception thrown from that bind propagates
            // straight out of this method, bypassing the missing-id message below.
            ButtonContinueLayoutIncludeBinding.bind(lNext);

            id = R.id.llSpecialServices;
            LinearLayout llSpecialServices = ViewBindings.findChildViewById(rootView, id);
            if (llSpecialServices == null) {
                break missingId;
            }

            id = R.id.rvSpecialServices;
            // The local SpecialServicesList fills the specialServicesList field.
            RecyclerView SpecialServicesList = ViewBindings.findChildViewById(rootView, id);
            if (SpecialServicesList == null) {
                break missingId;
            }

            id = R.id.sbDrinks;
            SeekBar sbDrinks = ViewBindings.findChildViewById(rootView, id);
            if (sbDrinks == null) {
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

            id = R.id.tvSpecialServicesHint;
            AppCompatTextView tvSpecialServicesHint = ViewBindings.findChildViewById(rootView, id);
            if (tvSpecialServicesHint == null) {
                break missingId;
            }

            id = R.id.tvTrainNumber;
            TextView tvTrainNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvTrainNumber == null) {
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

            // Arguments must match the constructor order: drinksLayout, drinkImage, list, seek
            // bar, drinksText, trainNumberText, tripText, then the stations view.
            return new TrainTicketsPassengerServicesFragmentBinding((LinearLayout) rootView, drinksLayout,
                    drinkImage, SpecialServicesList, sbDrinks, drinksText, tvTrainNumber, tvTrip,
                    trainStationsView);
        }
        // id still holds the id from the failed lookup, so the message names that view. For
        // example, R.id.sbDrinks is reported when only the seek bar is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
