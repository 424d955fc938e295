/*
 * Binds the train-tickets forecast fragment layout, a LinearLayout root that must contain a
 * ButtonComponentViewImpl under bNext and a RecyclerView under recyclerView. bind confirms both
 * are present before it builds the binding, which keeps only the root.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import dynamic.components.elements.button.ButtonComponentViewImpl;

import ua.renlalix.ap24.R;

public final class TrainTicketsForecastFragmentBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;

    public TrainTicketsForecastFragmentBinding(@NonNull LinearLayout rootView) {
        this.rootLayout = rootView;
    }

    @NonNull
    public static TrainTicketsForecastFragmentBinding bind(@NonNull View rootView) {
        // Check order decides the error: if both children are missing, only bNext is reported,
        // because the first null ends the search.
        int id = R.id.bNext;
        ButtonComponentViewImpl bNext = ViewBindings.findChildViewById(rootView, R.id.bNext);
        if (bNext != null) {
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
            if (recyclerView != null) {
                // The cast to LinearLayout happens only after both children are found, so a
                // missing view is reported before a wrong root type.
                return new TrainTicketsForecastFragmentBinding((LinearLayout) rootView);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static TrainTicketsForecastFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }


    @Override
    public View getRoot() {
        return getRootLayout();
    }

    @NonNull
    public static TrainTicketsForecastFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToParent false lets the inflater give the root layout params
        // from parent without adding it.
        View root = inflater.inflate(R.layout.train_tickets_forecast_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public LinearLayout getRootLayout() {
        return rootLayout;
    }
}
