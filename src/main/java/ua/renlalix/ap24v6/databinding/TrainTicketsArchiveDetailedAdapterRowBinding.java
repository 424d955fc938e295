/*
 * Binds the train_tickets_archive_detailed_adapter_row layout to typed fields: a LinearLayout root
 * plus thirteen children, most of them TextViews, along with a RecyclerView, a nested LinearLayout
 * and a TrainStationsView. inflate builds the tree detached, optionally attaches it, and passes it
 * to bind. bind looks the children up in a fixed order and either builds the binding or throws
 * naming the first one absent. Every child it checks is kept as a field.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.services.train.search.TrainStationsView;

public final class TrainTicketsArchiveDetailedAdapterRowBinding implements ViewBinding {
    public final LinearLayout llTransit;
    public final RecyclerView rvPassenger;
    /**
     * rootLayout is the view handed to bind, not looked up by ID, so it is the only field never
     * null-checked.
     */
    public final LinearLayout rootLayout;
    public final TextView tvDateArrival;
    public final TextView tvDateDeparture;
    public final TextView tvPassengerStationFrom;
    public final TextView tvPassengerStationTo;
    public final TextView tvTimeArrival;
    public final TextView tvTimeDeparture;
    public final TextView tvTrainNumber;
    public final TextView tvTrainType;
    public final TextView tvTransit;
    public final TextView tvTripDuration;
    /**
     * The lookup result is assigned to TrainStationsView, so the view with this ID must be that
     * class or a subclass, otherwise the assignment throws ClassCastException.
     */
    public final TrainStationsView vTrainStations;

    /**
     * The ten TextView arguments are matched only by position, textView through textView10 in the
     * order they are assigned below. Swapping two in a call compiles yet shows text in the wrong
     * view, so the call in bind and this parameter order must stay in step.
     */
    public TrainTicketsArchiveDetailedAdapterRowBinding(LinearLayout linearLayout, LinearLayout linearLayout2, RecyclerView recyclerView, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, TextView textView9, TextView textView10, TrainStationsView trainStationsView) {
        this.rootLayout = linearLayout;
        this.llTransit = linearLayout2;
        this.rvPassenger = recyclerView;
        this.tvDateArrival = textView;
        this.tvDateDeparture = textView2;
        this.tvPassengerStationFrom = textView3;
        this.tvPassengerStationTo = textView4;
        this.tvTimeArrival = textView5;
        this.tvTimeDeparture = textView6;
        this.tvTrainNumber = textView7;
        this.tvTrainType = textView8;
        this.tvTransit = textView9;
        this.tvTripDuration = textView10;
        this.vTrainStations = trainStationsView;
    }

    public LinearLayout getRoot() {
        return this.rootLayout;
    }

    /**
     * With a null parent, the XML root's layout params are not resolved; the three-argument form
     * with a parent and attachToParent false resolves them while leaving attachment to the caller.
     */
    public static TrainTicketsArchiveDetailedAdapterRowBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * A true attachToParent requires a non-null viewGroup, because addView is called on it.
     */
    public static TrainTicketsArchiveDetailedAdapterRowBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.train_tickets_archive_detailed_adapter_row, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    public static TrainTicketsArchiveDetailedAdapterRowBinding bind(View view) {
        // Each lookup is preceded by setting i to its ID, and none of the nested ifs has an else,
        // so a null result drops out of every enclosing block to the throw with i still naming
        // that view. Example: if tvTransit is absent, its null check fails right after i is set to
        // it, the exception names tvTransit, and tvTripDuration and vTrainStations are never
        // looked up.
        int i = R.id.llTransit;
        LinearLayout linearLayout = ViewBindings.findChildViewById(view, R.id.llTransit);
        if (linearLayout != null) {
            i = R.id.rvPassenger;
            RecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.rvPassenger);
            if (recyclerView != null) {
                i = R.id.tvDateArrival;
                TextView textView = ViewBindings.findChildViewById(view, R.id.tvDateArrival);
                if (textView != null) {
                    i = R.id.tvDateDeparture;
                    TextView textView2 = ViewBindings.findChildViewById(view, R.id.tvDateDeparture);
                    if (textView2 != null) {
                        i = R.id.tvPassengerStationFrom;
                        TextView textView3 = ViewBindings.findChildViewById(view, R.id.tvPassengerStationFrom);
                        if (textView3 != null) {
                            i = R.id.tvPassengerStationTo;
                            TextView textView4 = ViewBindings.findChildViewById(view, R.id.tvPassengerStationTo);
                            if (textView4 != null) {
                                i = R.id.tvTimeArrival;
                                TextView textView5 = ViewBindings.findChildViewById(view, R.id.tvTimeArrival);
                                if (textView5 != null) {
                                    i = R.id.tvTimeDeparture;
                                    TextView textView6 = ViewBindings.findChildViewById(view, R.id.tvTimeDeparture);
                                    if (textView6 != null) {
                                        i = R.id.tvTrainNumber;
                                        TextView textView7 = ViewBindings.findChildViewById(view, R.id.tvTrainNumber);
                                        if (textView7 != null) {
                                            i = R.id.tvTrainType;
                                            TextView textView8 = ViewBindings.findChildViewById(view, R.id.tvTrainType);
                                            if (textView8 != null) {
                                                i = R.id.tvTransit;
                                                TextView textView9 = ViewBindings.findChildViewById(view, R.id.tvTransit);
                                                if (textView9 != null) {
                                                    i = R.id.tvTripDuration;
                                                    TextView textView10 = ViewBindings.findChildViewById(view, R.id.tvTripDuration);
                                                    if (textView10 != null) {
                                                        i = R.id.vTrainStations;
                                                        TrainStationsView trainStationsView = ViewBindings.findChildViewById(view, R.id.vTrainStations);
                                                        if (trainStationsView != null) {
                                                            // Reached only when all thirteen children are
                                                            // non-null; the LinearLayout root cast happens here,
                                                            // so a root of another type fails with
                                                            // ClassCastException instead of the missing-view
                                                            // message.
                                                            return new TrainTicketsArchiveDetailedAdapterRowBinding((LinearLayout) view, linearLayout, recyclerView, textView, textView2, textView3, textView4, textView5, textView6, textView7, textView8, textView9, textView10, trainStationsView);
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
        // getResourceName turns the numeric ID into a name of the form package:id/entry, so the
        // message names the view rather than a raw integer.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
