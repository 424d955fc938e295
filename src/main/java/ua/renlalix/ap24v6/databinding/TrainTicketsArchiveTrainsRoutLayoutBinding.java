/*
 * Binds the archived train route layout, whose root is a LinearLayout. inflate produces the view
 * and passes it to bind. bind requires tvCategoryName, tvTrainNumber and a TrainStationsView child
 * before it returns a binding that holds only the root.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.services.train.search.TrainStationsView;

public final class TrainTicketsArchiveTrainsRoutLayoutBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;

    public TrainTicketsArchiveTrainsRoutLayoutBinding(@NonNull LinearLayout rootView) {
        this.rootLayout = rootView;
    }

    @NonNull
    public static TrainTicketsArchiveTrainsRoutLayoutBinding bind(@NonNull View rootView) {
        // If tvCategoryName is found but tvTrainNumber is not, id holds R.id.tvTrainNumber when
        // the nested checks fall through, and that name goes into the exception.
        int id = R.id.tvCategoryName;
        TextView tvCategoryName = ViewBindings.findChildViewById(rootView, R.id.tvCategoryName);
        if (tvCategoryName != null) {
            id = R.id.tvTrainNumber;
            TextView tvTrainNumber = ViewBindings.findChildViewById(rootView, R.id.tvTrainNumber);
            if (tvTrainNumber != null) {
                id = R.id.vTrainStations;
                // The generic lookup is typed by this assignment, so a view with this id that is
                // not a TrainStationsView fails with ClassCastException rather than counting as
                // missing.
                TrainStationsView vTrainStations = ViewBindings.findChildViewById(rootView, R.id.vTrainStations);
                if (vTrainStations != null) {
                    return new TrainTicketsArchiveTrainsRoutLayoutBinding((LinearLayout) rootView);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static TrainTicketsArchiveTrainsRoutLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with no parent and no attach, so the root gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }


    @Override
    public View getRoot() {
        return getRootLayout();
    }

    @NonNull
    public static TrainTicketsArchiveTrainsRoutLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.train_tickets_archive_trains_rout_layout, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    public LinearLayout getRootLayout() {
        return rootLayout;
    }
}
