/*
 * Binds the train_ticket_detail_fragment layout: an error view, a bottom sheet with its content
 * container, and a details RecyclerView under a CoordinatorLayout root. inflate builds the tree
 * detached, optionally attaches it, and passes it to bind. bind looks up the four children in
 * order and throws if any is missing.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import ua.renlalix.ap24.R;
import ua.renlalix.p24core.widgets.ErrorView;

public final class TrainTicketDetailFragmentBinding implements ViewBinding {
    public final ErrorView errorView;
    public final LinearLayout llBottomSheet;
    public final LinearLayout llBottomSheetContent;
    public final RecyclerView rvTrainTicketDetails;
    public final CoordinatorLayout rootLayout;

    /**
     * The two LinearLayout arguments are positional and share a type, so swapping them compiles
     * but points llBottomSheet at the content container and the other way round.
     */
    public TrainTicketDetailFragmentBinding(CoordinatorLayout coordinatorLayout, ErrorView errorView2, LinearLayout linearLayout, LinearLayout linearLayout2, RecyclerView recyclerView) {
        this.rootLayout = coordinatorLayout;
        this.errorView = errorView2;
        this.llBottomSheet = linearLayout;
        this.llBottomSheetContent = linearLayout2;
        this.rvTrainTicketDetails = recyclerView;
    }

    public CoordinatorLayout getRoot() {
        return this.rootLayout;
    }

    public static TrainTicketDetailFragmentBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static TrainTicketDetailFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.train_ticket_detail_fragment, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    public static TrainTicketDetailFragmentBinding bind(View view) {
        // Each i assignment runs just before its lookup, so when a lookup returns null the nested
        // ifs fall through with i already naming that view. Example: with llBottomSheetContent
        // absent, i was just set to it, its null check fails, and the message names
        // llBottomSheetContent.
        int i = R.id.errorView;
        ErrorView errorView2 = ViewBindings.findChildViewById(view, R.id.errorView);
        if (errorView2 != null) {
            i = R.id.llBottomSheet;
            LinearLayout linearLayout = ViewBindings.findChildViewById(view, R.id.llBottomSheet);
            if (linearLayout != null) {
                i = R.id.llBottomSheetContent;
                LinearLayout linearLayout2 = ViewBindings.findChildViewById(view, R.id.llBottomSheetContent);
                if (linearLayout2 != null) {
                    i = R.id.rvTrainTicketDetails;
                    RecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.rvTrainTicketDetails);
                    if (recyclerView != null) {
                        // The CoordinatorLayout cast is applied only after all four children are
                        // found.
                        return new TrainTicketDetailFragmentBinding((CoordinatorLayout) view, errorView2, linearLayout, linearLayout2, recyclerView);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
