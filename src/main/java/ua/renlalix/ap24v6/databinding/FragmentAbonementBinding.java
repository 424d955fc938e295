/*
 * Wraps the fragment_abonement layout, whose root is a ParkingAbonementView. inflate builds it,
 * and bind stores that single view twice: as root for getRoot and as abonementView for callers.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.services.parking.archive.ParkingAbonementView;

public final class FragmentAbonementBinding implements ViewBinding {

    public final ParkingAbonementView abonementView;
    /**
     * This is the same instance as abonementView whenever the binding is built through bind.
     */
    public final ParkingAbonementView root;

    public FragmentAbonementBinding(ParkingAbonementView root, ParkingAbonementView abonementView) {
        this.root = root;
        this.abonementView = abonementView;
    }

    public static FragmentAbonementBinding bind(View view) {
        if (view != null) {
            // The root view is itself the abonement view.
            ParkingAbonementView parkingAbonementView = (ParkingAbonementView) view;
            return new FragmentAbonementBinding(parkingAbonementView, parkingAbonementView);
        }
        // Only a null view reaches here; a non-null view of another type fails the cast above with
        // ClassCastException.
        throw new NullPointerException("rootView");
    }

    public static FragmentAbonementBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * attachToParent true requires a non-null viewGroup, since addView is called on it.
     */
    public static FragmentAbonementBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.fragment_abonement, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    public ParkingAbonementView getRoot() {
        return this.root;
    }
}
