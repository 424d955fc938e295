/*
 * Binds the layout view_parking_day_price, whose root is a LinearLayout. bind checks that the
 * tvDay and tvPrice children exist, but the binding keeps only the root, so callers must look
 * those children up themselves.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import ua.renlalix.ap24.R;

public final class ViewParkingDayPriceBinding implements ViewBinding {
    public final LinearLayout rootView;

    public ViewParkingDayPriceBinding(LinearLayout linearLayout) {
        this.rootView = linearLayout;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ViewParkingDayPriceBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    public static ViewParkingDayPriceBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.view_parking_day_price, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Checks tvDay first, then tvPrice; i is moved to the next id before each lookup, so the
     * thrown message names whichever one came back null first. The LinearLayout cast happens only
     * after both lookups succeed.
     */
    public static ViewParkingDayPriceBinding bind(View view) {
        int i = R.id.tvDay;
        if (((AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tvDay)) != null) {
            i = R.id.tvPrice;
            if (((AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tvPrice)) != null) {
                return new ViewParkingDayPriceBinding((LinearLayout) view);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
