/*
 * Binds the train_ticket_route_fragment layout, a FrameLayout root holding one RecyclerView.
 * inflate creates the tree detached and optionally adds it to a parent. bind returns the binding
 * once the RecyclerView is found, or throws naming it.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import ua.renlalix.ap24.R;

public final class TrainTicketRouteFragmentBinding implements ViewBinding {
    public final FrameLayout rootLayout;
    public final RecyclerView rvTrainTicketRoute;

    public TrainTicketRouteFragmentBinding(FrameLayout frameLayout, RecyclerView recyclerView) {
        this.rootLayout = frameLayout;
        this.rvTrainTicketRoute = recyclerView;
    }

    public FrameLayout getRoot() {
        return this.rootLayout;
    }

    public static TrainTicketRouteFragmentBinding inflate(LayoutInflater layoutInflater) {
        // Inflates with no parent, so the XML root's layout params are not applied and the
        // returned root stays detached until a caller adds it.
        return inflate(layoutInflater, null, false);
    }

    /**
     * A true attachToParent needs a non-null viewGroup, because addView is called on it.
     */
    public static TrainTicketRouteFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.train_ticket_route_fragment, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    /**
     * With a single required child, the error ID is fixed and needs no tracking variable; the root
     * is taken from the argument and cast without any lookup.
     */
    public static TrainTicketRouteFragmentBinding bind(View view) {
        RecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.rvTrainTicketRoute);
        if (recyclerView != null) {
            return new TrainTicketRouteFragmentBinding((FrameLayout) view, recyclerView);
        }
        String resourceName = view.getResources().getResourceName(R.id.rvTrainTicketRoute);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
