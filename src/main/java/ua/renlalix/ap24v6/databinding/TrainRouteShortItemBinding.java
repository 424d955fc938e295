/*
 * Binds a short train route card: bind checks five child ids in order and, on success, wraps the
 * CardView root, a nested binding for the included bottom part, two LinearLayouts, the stations
 * view and the train number text. The inflate overloads build the view tree and finish through
 * bind.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.services.train.search.TrainStationsView;

public final class TrainRouteShortItemBinding implements ViewBinding {
    @NonNull
    public final TrainBottomPartOfItemBinding bottomPart;

    @NonNull
    public final LinearLayout clickableLayout;

    @NonNull
    public final TextView trainNumberText;

    @NonNull
    public final LinearLayout trainTypesLayout;

    @NonNull
    public final TrainStationsView trainStationsView;

    @NonNull
    public final CardView rootView;

    public TrainRouteShortItemBinding(@NonNull CardView cardView, @NonNull TrainBottomPartOfItemBinding trainBottomPartOfItemBinding, @NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2, @NonNull TrainStationsView trainStationsView2, @NonNull TextView textView) {
        this.rootView = cardView;
        this.bottomPart = trainBottomPartOfItemBinding;
        this.clickableLayout = linearLayout;
        this.trainTypesLayout = linearLayout2;
        this.trainStationsView = trainStationsView2;
        this.trainNumberText = textView;
    }

    @NonNull
    public static TrainRouteShortItemBinding bind(@NonNull View view) {
        // i2 records the id under test, so a missing layoutTrainTypes, for example, ends in an
        // exception naming R.id.layoutTrainTypes rather than an earlier id.
        int i2 = R.id.includeBottomPart;
        // The include is fetched as a plain View because it is passed on to
        // TrainBottomPartOfItemBinding.bind, which builds the nested binding for that subtree;
        // this happens before the later ids are checked.
        View bottomPartView = ViewBindings.findChildViewById(view, R.id.includeBottomPart);
        if (bottomPartView != null) {
            TrainBottomPartOfItemBinding bind = TrainBottomPartOfItemBinding.bind(bottomPartView);
            i2 = R.id.layoutClickable;
            LinearLayout linearLayout = ViewBindings.findChildViewById(view, R.id.layoutClickable);
            if (linearLayout != null) {
                i2 = R.id.layoutTrainTypes;
                LinearLayout linearLayout2 = ViewBindings.findChildViewById(view, R.id.layoutTrainTypes);
                if (linearLayout2 != null) {
                    i2 = R.id.trainStationsView;
                    TrainStationsView trainStationsView2 = ViewBindings.findChildViewById(view, R.id.trainStationsView);
                    if (trainStationsView2 != null) {
                        i2 = R.id.tvTrainNumber;
                        TextView textView = ViewBindings.findChildViewById(view, R.id.tvTrainNumber);
                        if (textView != null) {
                            // The CardView root comes from a cast of the view itself; arguments go
                            // by position, so linearLayout (layoutClickable) becomes
                            // clickableLayout and linearLayout2 (layoutTrainTypes) becomes
                            // trainTypesLayout.
                            return new TrainRouteShortItemBinding((CardView) view, bind, linearLayout, linearLayout2, trainStationsView2, textView);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i2)));
    }

    @NonNull
    public static TrainRouteShortItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static TrainRouteShortItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflates with attachToRoot false so the result is the card itself, which the cast in
        // bind needs; a true z then adds it to viewGroup, which must not be null in that case.
        View inflate = layoutInflater.inflate(R.layout.train_route_short_item, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
