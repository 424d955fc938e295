/*
 * Wraps the inflated train number and stations item layout for view binding: inflate builds the
 * view tree, bind confirms that three child ids exist and casts the root to LinearLayout, and the
 * resulting object exposes only that root through getRoot.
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

public final class TrainNumberAndStationsItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    public TrainNumberAndStationsItemBinding(@NonNull LinearLayout linearLayout) {
        this.rootView = linearLayout;
    }

    @NonNull
    public static TrainNumberAndStationsItemBinding bind(@NonNull View view) {
        // Required child views are only checked for presence; the binding keeps the root alone.
        int i2 = R.id.trainStationsView;
        // The ids are tested in a fixed order, and i2 is moved to each one before its test, so
        // when one is absent i2 still holds that id; for example, a missing tvCategoryName leaves
        // i2 at R.id.tvCategoryName.
        if (((TrainStationsView) ViewBindings.findChildViewById(view, R.id.trainStationsView)) != null) {
            i2 = R.id.tvCategoryName;
            if (((TextView) ViewBindings.findChildViewById(view, R.id.tvCategoryName)) != null) {
                i2 = R.id.tvTrainNumber;
                if (((TextView) ViewBindings.findChildViewById(view, R.id.tvTrainNumber)) != null) {
                    return new TrainNumberAndStationsItemBinding((LinearLayout) view);
                }
            }
        }
        // Only reached when a lookup returned null; getResourceName turns the remembered id into
        // its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i2)));
    }

    @NonNull
    public static TrainNumberAndStationsItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static TrainNumberAndStationsItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.train_number_and_stations_item, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
