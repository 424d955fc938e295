/*
 * Binds the other dates item, a LinearLayout root with next and previous date texts, checking
 * tvNextDate and then tvPreviousDate in bind and throwing for the first one that is absent.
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

public final class TrainSearchOtherDatesItemBinding implements ViewBinding {
    @NonNull
    public final TextView nextDateText;

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView previousDateText;

    /**
     * Both texts are TextViews passed by position, the next date first, so swapping them in a call
     * compiles but mixes up the fields.
     */
    public TrainSearchOtherDatesItemBinding(@NonNull LinearLayout linearLayout, @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = linearLayout;
        this.nextDateText = textView;
        this.previousDateText = textView2;
    }

    @NonNull
    public static TrainSearchOtherDatesItemBinding bind(@NonNull View view) {
        // i2 is set before each lookup, so if tvNextDate is found but tvPreviousDate is not, the
        // message names R.id.tvPreviousDate.
        int i2 = R.id.tvNextDate;
        TextView textView = ViewBindings.findChildViewById(view, R.id.tvNextDate);
        if (textView != null) {
            i2 = R.id.tvPreviousDate;
            TextView textView2 = ViewBindings.findChildViewById(view, R.id.tvPreviousDate);
            if (textView2 != null) {
                return new TrainSearchOtherDatesItemBinding((LinearLayout) view, textView, textView2);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i2)));
    }

    @NonNull
    public static TrainSearchOtherDatesItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static TrainSearchOtherDatesItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflated without attaching so bind receives the LinearLayout root itself; the parent,
        // when given, only shapes layout params.
        View inflate = layoutInflater.inflate(R.layout.train_search_other_dates_item, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
