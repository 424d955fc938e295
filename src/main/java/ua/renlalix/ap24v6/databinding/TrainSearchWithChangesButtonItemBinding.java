/*
 * Binds the search with changes item: a FrameLayout root holding a MaterialButton, a progress
 * layout with its progress bar, and two no-routes texts. bind checks five child ids in order and
 * stops at the first missing one; the inflate overloads create the view and end in bind, so each
 * instance they return has all six fields set.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import ua.renlalix.ap24.R;

public final class TrainSearchWithChangesButtonItemBinding implements ViewBinding {
    @NonNull
    public final TextView noDirectRoutesText;

    @NonNull
    public final TextView noRoutesWithChangesText;

    @NonNull
    public final LinearLayout searchProgressLayout;

    @NonNull
    public final ProgressBar searchProgressBar;

    @NonNull
    public final MaterialButton searchWithChangesButton;

    @NonNull
    public final FrameLayout rootView;

    /**
     * Parameters are positional: the two TextViews come last as tvNoDirectRoutesForThisDate then
     * tvNoRoutesWithChangesForThisDate, and reversing them would still compile.
     */
    public TrainSearchWithChangesButtonItemBinding(@NonNull FrameLayout frameLayout, @NonNull MaterialButton materialButton, @NonNull LinearLayout linearLayout, @NonNull ProgressBar progressBar, @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = frameLayout;
        this.searchWithChangesButton = materialButton;
        this.searchProgressLayout = linearLayout;
        this.searchProgressBar = progressBar;
        this.noDirectRoutesText = textView;
        this.noRoutesWithChangesText = textView2;
    }

    @NonNull
    public static TrainSearchWithChangesButtonItemBinding bind(@NonNull View view) {
        // The id under test is kept in i2, so a layout that has the button and progress layout but
        // lacks pbSearchWithChanges produces a message naming R.id.pbSearchWithChanges.
        int i2 = R.id.bSearchWithChanges;
        MaterialButton materialButton = ViewBindings.findChildViewById(view, R.id.bSearchWithChanges);
        if (materialButton != null) {
            i2 = R.id.layoutSearchProgress;
            LinearLayout linearLayout = ViewBindings.findChildViewById(view, R.id.layoutSearchProgress);
            if (linearLayout != null) {
                i2 = R.id.pbSearchWithChanges;
                ProgressBar progressBar = ViewBindings.findChildViewById(view, R.id.pbSearchWithChanges);
                if (progressBar != null) {
                    i2 = R.id.tvNoDirectRoutesForThisDate;
                    TextView textView = ViewBindings.findChildViewById(view, R.id.tvNoDirectRoutesForThisDate);
                    if (textView != null) {
                        i2 = R.id.tvNoRoutesWithChangesForThisDate;
                        TextView textView2 = ViewBindings.findChildViewById(view, R.id.tvNoRoutesWithChangesForThisDate);
                        if (textView2 != null) {
                            // The root is cast to FrameLayout, not looked up, so a different root
                            // type fails here with ClassCastException after all five ids were
                            // found.
                            return new TrainSearchWithChangesButtonItemBinding((FrameLayout) view, materialButton, linearLayout, progressBar, textView, textView2);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i2)));
    }

    @NonNull
    public static TrainSearchWithChangesButtonItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Passing a null parent means the root's layout params from the resource are not applied,
        // since the inflater has no container to build them for.
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static TrainSearchWithChangesButtonItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is false so the returned view is the FrameLayout itself; addView below runs
        // only when z is true and then requires a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.train_search_with_changes_button_item, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
