/*
 * Binds the tickets_sort_dialog layout: a LinearLayout root with four TrainSortView children,
 * looked up by the IDs vSortArrival, vSortCost, vSortDeparture and vSortTripTime and exposed
 * without the v prefix. inflate creates the tree and calls bind, which stores the views only once
 * every one of them is found.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.services.train.search.TrainSortView;

public final class TicketsSortDialogBinding implements ViewBinding {
    /**
     * Each sort field holds a TrainSortView from this layout; the binding itself does not
     * configure them.
     */
    public final TrainSortView sortArrival;
    public final TrainSortView sortCost;
    public final TrainSortView sortDeparture;
    public final TrainSortView sortTripTime;
    public final LinearLayout rootView;

    public TicketsSortDialogBinding(LinearLayout rootView2, TrainSortView sortArrival2, TrainSortView sortCost2, TrainSortView sortDeparture2, TrainSortView sortTripTime2) {
        this.rootView = rootView2;
        this.sortArrival = sortArrival2;
        this.sortCost = sortCost2;
        this.sortDeparture = sortDeparture2;
        this.sortTripTime = sortTripTime2;
    }

    public static TicketsSortDialogBinding bind(View rootView2) {
        // Lookups run arrival, cost, departure, trip time, and i is advanced before each, so if
        // only vSortDeparture is missing the message names vSortDeparture.
        int i = R.id.vSortArrival;
        TrainSortView sortArrival2 = ViewBindings.findChildViewById(rootView2, R.id.vSortArrival);
        if (sortArrival2 != null) {
            i = R.id.vSortCost;
            TrainSortView sortCost2 = ViewBindings.findChildViewById(rootView2, R.id.vSortCost);
            if (sortCost2 != null) {
                i = R.id.vSortDeparture;
                TrainSortView sortDeparture2 = ViewBindings.findChildViewById(rootView2, R.id.vSortDeparture);
                if (sortDeparture2 != null) {
                    i = R.id.vSortTripTime;
                    TrainSortView sortTripTime2 = ViewBindings.findChildViewById(rootView2, R.id.vSortTripTime);
                    if (sortTripTime2 != null) {
                        // The root is cast to LinearLayout only after all four lookups succeed, so
                        // a root of the wrong type that also lacks children reports the missing ID
                        // first.
                        return new TicketsSortDialogBinding((LinearLayout) rootView2, sortArrival2, sortCost2, sortDeparture2, sortTripTime2);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(i)));
    }

    public static TicketsSortDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TicketsSortDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached; when attachToParent is true, the new root is added to parent before
        // binding.
        View root = inflater.inflate(R.layout.tickets_sort_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
