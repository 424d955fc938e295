/*
 * Gives typed access to the fragment_edit_car layout, whose only required child is the list with
 * id rvCars. That list is exposed as carsList above the LinearLayout root. inflate builds the tree
 * and bind performs the single lookup.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import ua.renlalix.ap24.R;

public final class FragmentEditCarBinding implements ViewBinding {
    public final RecyclerView carsList;
    public final LinearLayout rootView;

    public FragmentEditCarBinding(LinearLayout rootView, RecyclerView carsList2) {
        this.rootView = rootView;
        this.carsList = carsList2;
    }

    public LinearLayout getRootView() {
        return this.rootView;
    }

    public static FragmentEditCarBinding bind(View view) {
        // With only one lookup there is no id tracking, so the failure message names R.id.rvCars
        // directly.
        RecyclerView carsList2 = ViewBindings.findChildViewById(view, R.id.rvCars);
        if (carsList2 != null) {
            // The root is cast rather than searched, so a root that is not a LinearLayout throws
            // ClassCastException.
            return new FragmentEditCarBinding((LinearLayout) view, carsList2);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.rvCars)));
    }

    public static FragmentEditCarBinding inflate(LayoutInflater layoutInflater) {
        // Passes a null parent and false, so the root is neither attached nor given container
        // layout params.
        return inflate(layoutInflater, null, false);
    }

    public static FragmentEditCarBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is always false; with attachToParent true, viewGroup must be non-null.
        View inflate = layoutInflater.inflate(R.layout.fragment_edit_car, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Implements ViewBinding by returning the LinearLayout root.
     */
    public View getRoot() {
        return getRootView();
    }
}
