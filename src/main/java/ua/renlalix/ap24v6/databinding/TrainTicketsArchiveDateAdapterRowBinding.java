/*
 * Binds the train_tickets_archive_date_adapter_row layout by checking that its tvDate text view
 * exists and keeping only the LinearLayout root; the date view has no field, so callers reach it
 * through the root.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import ua.renlalix.ap24.R;

public final class TrainTicketsArchiveDateAdapterRowBinding implements ViewBinding {
    public final LinearLayout rootLayout;

    public TrainTicketsArchiveDateAdapterRowBinding(LinearLayout linearLayout) {
        this.rootLayout = linearLayout;
    }

    public LinearLayout getRoot() {
        return this.rootLayout;
    }

    public static TrainTicketsArchiveDateAdapterRowBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static TrainTicketsArchiveDateAdapterRowBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.train_tickets_archive_date_adapter_row, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    public static TrainTicketsArchiveDateAdapterRowBinding bind(View view) {
        // The TextView cast only types the lookup result, and a null passes it; the null check
        // alone decides between returning the binding and throwing.
        if (((TextView) ViewBindings.findChildViewById(view, R.id.tvDate)) != null) {
            return new TrainTicketsArchiveDateAdapterRowBinding((LinearLayout) view);
        }
        String resourceName = view.getResources().getResourceName(R.id.tvDate);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
