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

import com.google.android.gms.internal.mlkit_common.c6;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.services.train.search.TrainStationsView;
import ua.renlalix.confirmcore.databinding.ButtonContinueLayoutIncludeBinding;

public final class TrainTicketsPassengerServicesFragmentBinding implements ViewBinding {

    public final LinearLayout rootView;

    public final ConstraintLayout drinksLayout;
    public final SeekBar drinksSeekBar;
    public final RecyclerView specialServicesList;
    /**
     * Filled from id tvTrip; trainNumberText below comes from id tvTrainNumber.
     */
    public final AppCompatTextView tripText;
    public final ImageView drinkImage;
    public final TextView drinksText;
    public final TextView trainNumberText;
    public final TrainStationsView trainStationsView;

    /**
     * Parameters are positional, and drinksText and trainNumberText are both TextView. Swapping
     * them compiles but shows each text in the other's view.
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
        // Inflates with attachToRoot false so the new view, not the parent, reaches bind.
        View root = inflater.inflate(R.layout.train_tickets_passenger_services_fragment, parent, false);
        // attachToParent requires a non-null parent; with null, addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TrainTicketsPassengerServicesFragmentBinding bind(@NonNull View rootView) {
        // On break, id holds the id that was not found, and that id is named in the exception.
        int id;
        missingId:
        {
            id = R.id.clDrinks;
            ConstraintLayout drinksLayout = (ConstraintLayout) c6.a(id, rootView);
            if (drinksLayout == null) {
                break missingId;
            }

            id = R.id.ivDrink;
            ImageView drinkImage = (ImageView) c6.a(id, rootView);
            if (drinkImage == null) {
                break missingId;
            }

            id = R.id.lNext;
            // Kept as a plain View because it is handed to
            // ButtonContinueLayoutIncludeBinding.bind. Any exception from that call leaves this
            // method before the remaining ids are checked. Its returned binding is not stored.
            View lNext = c6.a(id, rootView);
            if (lNext == null) {
                break missingId;
            }

            ButtonContinueLayoutIncludeBinding.bind(lNext);

            id = R.id.llSpecialServices;
            // llSpecialServices and tvDrinksLabel are not stored but are still required in the
            // layout.
            LinearLayout llSpecialServices = (LinearLayout) c6.a(id, rootView);
            if (llSpecialServices == null) {
                break missingId;
            }

            id = R.id.rvSpecialServices;
            RecyclerView SpecialServicesList = (RecyclerView) c6.a(id, rootView);
            if (SpecialServicesList == null) {
                break missingId;
            }

            id = R.id.sbDrinks;
            SeekBar sbDrinks = (SeekBar) c6.a(id, rootView);
            if (sbDrinks == null) {
                break missingId;
            }

            id = R.id.tvDrinks;
            TextView drinksText = (TextView) c6.a(id, rootView);
            if (drinksText == null) {
                break missingId;
            }

            id = R.id.tvDrinksLabel;
            TextView tvDrinksLabel = (TextView) c6.a(id, rootView);
            if (tvDrinksLabel == null) {
                break missingId;
            }

            id = R.id.tvSpecialServicesHint;
            AppCompatTextView tvSpecialServicesHint = (AppCompatTextView) c6.a(id, rootView);
            if (tvSpecialServicesHint == null) {
                break missingId;
            }

            id = R.id.tvTrainNumber;
            TextView tvTrainNumber = (TextView) c6.a(id, rootView);
            if (tvTrainNumber == null) {
                break missingId;
            }

            id = R.id.tvTrip;
            AppCompatTextView tvTrip = (AppCompatTextView) c6.a(id, rootView);
            if (tvTrip == null) {
                break missingId;
            }

            id = R.id.vTrainStations;
            TrainStationsView trainStationsView = (TrainStationsView) c6.a(id, rootView);
            if (trainStationsView == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after every id has been found, so a missing
            // view is reported before a wrong root type.
            return new TrainTicketsPassengerServicesFragmentBinding((LinearLayout) rootView, drinksLayout,
                    drinkImage, SpecialServicesList, sbDrinks, drinksText, tvTrainNumber, tvTrip,
                    trainStationsView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
