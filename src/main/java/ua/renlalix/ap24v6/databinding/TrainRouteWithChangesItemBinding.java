/*
 * Binds a route card for a trip with changes, whose CardView root holds departure and arrival
 * dates and times, trip duration and wait time, cost text with a loader, a passenger stations view
 * and a layout of train numbers and stations. bind walks eleven child ids in a fixed order,
 * remembers the one under test and throws on the first absence; only when all are found does it
 * call the constructor. The inflate overloads create the view from its layout resource and finish
 * through bind.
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

import com.elyeproj.loaderviewlibrary.LoaderSimpleView;
import androidx.viewbinding.ViewBindings;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.services.train.search.TrainStationsView;

public final class TrainRouteWithChangesItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout trainNumberStationsLayout;

    @NonNull
    public final TextView dateArrivalText;

    @NonNull
    public final TextView dateDepartureText;

    @NonNull
    public final TextView timeArrivalText;

    @NonNull
    public final TextView timeDepartureText;

    @NonNull
    public final LinearLayout clickableLayout;

    @NonNull
    public final TextView costText;

    @NonNull
    public final LoaderSimpleView costLoader;

    @NonNull
    public final TextView tripDurationText;

    @NonNull
    public final TextView tripWaitTimeText;

    @NonNull
    public final CardView rootView;

    @NonNull
    public final TrainStationsView passengerStationsView;

    /**
     * Seven of the arguments are TextViews taken by position in the order tvCost, tvDateArrival,
     * tvDateDeparture, tvTimeArrival, tvTimeDeparture, tvTripDuration, tvTripWaitTime; the fields
     * are declared in another order, so only this constructor shows which view fills which field,
     * and a swap between two TextViews would still compile.
     */
    public TrainRouteWithChangesItemBinding(@NonNull CardView cardView, @NonNull LinearLayout linearLayout, @NonNull LoaderSimpleView loaderSimpleView, @NonNull LinearLayout linearLayout2, @NonNull TrainStationsView trainStationsView, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView textView6, @NonNull TextView textView7) {
        this.rootView = cardView;
        this.clickableLayout = linearLayout;
        this.costLoader = loaderSimpleView;
        this.trainNumberStationsLayout = linearLayout2;
        this.passengerStationsView = trainStationsView;
        this.costText = textView;
        this.dateArrivalText = textView2;
        this.dateDepartureText = textView3;
        this.timeArrivalText = textView4;
        this.timeDepartureText = textView5;
        this.tripDurationText = textView6;
        this.tripWaitTimeText = textView7;
    }

    @NonNull
    public static TrainRouteWithChangesItemBinding bind(@NonNull View view) {
        // i2 moves ahead of each lookup, so the thrown message names the first missing id; with
        // tvTripDuration absent, for instance, the nine earlier ids pass and the message names
        // R.id.tvTripDuration.
        int i2 = R.id.layoutClickable;
        LinearLayout linearLayout = ViewBindings.findChildViewById(view, R.id.layoutClickable);
        if (linearLayout != null) {
            i2 = R.id.loaderCost;
            LoaderSimpleView loaderSimpleView = ViewBindings.findChildViewById(view, R.id.loaderCost);
            if (loaderSimpleView != null) {
                i2 = R.id.trainNumberStationsLayout;
                LinearLayout linearLayout2 = ViewBindings.findChildViewById(view, R.id.trainNumberStationsLayout);
                if (linearLayout2 != null) {
                    i2 = R.id.trainStationsViewPassenger;
                    // The id trainStationsViewPassenger is bound to the field
                    // passengerStationsView, so field names do not follow the id names here.
                    TrainStationsView trainStationsView = ViewBindings.findChildViewById(view, R.id.trainStationsViewPassenger);
                    if (trainStationsView != null) {
                        i2 = R.id.tvCost;
                        TextView textView = ViewBindings.findChildViewById(view, R.id.tvCost);
                        if (textView != null) {
                            i2 = R.id.tvDateArrival;
                            TextView textView2 = ViewBindings.findChildViewById(view, R.id.tvDateArrival);
                            if (textView2 != null) {
                                i2 = R.id.tvDateDeparture;
                                TextView textView3 = ViewBindings.findChildViewById(view, R.id.tvDateDeparture);
                                if (textView3 != null) {
                                    i2 = R.id.tvTimeArrival;
                                    TextView textView4 = ViewBindings.findChildViewById(view, R.id.tvTimeArrival);
                                    if (textView4 != null) {
                                        i2 = R.id.tvTimeDeparture;
                                        TextView textView5 = ViewBindings.findChildViewById(view, R.id.tvTimeDeparture);
                                        if (textView5 != null) {
                                            i2 = R.id.tvTripDuration;
                                            TextView textView6 = ViewBindings.findChildViewById(view, R.id.tvTripDuration);
                                            if (textView6 != null) {
                                                i2 = R.id.tvTripWaitTime;
                                                TextView textView7 = ViewBindings.findChildViewById(view, R.id.tvTripWaitTime);
                                                if (textView7 != null) {
                                                    // Reached only after all eleven lookups; the root is
                                                    // cast to CardView rather than looked up, so a
                                                    // layout with another root type fails with
                                                    // ClassCastException here instead of the
                                                    // NullPointerException below.
                                                    return new TrainRouteWithChangesItemBinding((CardView) view, linearLayout, loaderSimpleView, linearLayout2, trainStationsView, textView, textView2, textView3, textView4, textView5, textView6, textView7);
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
        // getResourceName expands the remembered id to its full package, type and entry name for
        // the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i2)));
    }

    @NonNull
    public static TrainRouteWithChangesItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static TrainRouteWithChangesItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The parent is used only for layout params; attachToRoot stays false so the inflated
        // card, not the parent, is returned and handed to bind, and viewGroup must be non-null
        // when z is true.
        View inflate = layoutInflater.inflate(R.layout.train_route_with_changes_item, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
