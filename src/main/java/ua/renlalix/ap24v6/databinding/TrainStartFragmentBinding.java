/*
 * Binds the views of the train_start_fragment layout to typed fields so callers reach them without
 * repeated lookups. inflate builds the view tree without attaching it, optionally adds it to the
 * given parent, and hands it to bind. bind looks up every required child in a fixed order and
 * either returns a populated binding or throws. The fields are final and set once in the
 * constructor, so a binding always reflects the tree it was bound from, and a fresh tree needs a
 * new inflate or bind.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import dynamic.components.elements.autoComplete.AutoCompleteComponentViewImpl;
import dynamic.components.elements.date.DateComponentViewImpl;

import ua.renlalix.ap24.R;
import ua.renlalix.p24core.widgets.ErrorView;

public final class TrainStartFragmentBinding implements ViewBinding {
    public final AutoCompleteComponentViewImpl autoCompleteFrom;
    public final AutoCompleteComponentViewImpl autoCompleteTo;
    public final ChipGroup chipGroupWayType;
    public final DateComponentViewImpl dateDeparture;
    public final DateComponentViewImpl dateReturn;
    public final ErrorView errorView;
    public final LinearLayout layoutContent;
    /**
     * rootLayout is the view passed to bind itself, not a child found by ID, so it is never
     * null-checked.
     */
    public final FrameLayout rootLayout;
    public final ImageButton swapDirectionsButton;

    /**
     * Arguments are stored purely by position; the two AutoCompleteComponentViewImpl and the two
     * DateComponentViewImpl share a type, so swapping them in a call still compiles but binds
     * from/to or departure/return the wrong way round.
     */
    public TrainStartFragmentBinding(FrameLayout frameLayout, AutoCompleteComponentViewImpl autoCompleteComponentViewImpl, AutoCompleteComponentViewImpl autoCompleteComponentViewImpl2, ChipGroup chipGroup, DateComponentViewImpl dateComponentViewImpl, DateComponentViewImpl dateComponentViewImpl2, ErrorView errorView, ImageButton imageButton, LinearLayout linearLayout) {
        this.rootLayout = frameLayout;
        this.autoCompleteFrom = autoCompleteComponentViewImpl;
        this.autoCompleteTo = autoCompleteComponentViewImpl2;
        this.chipGroupWayType = chipGroup;
        this.dateDeparture = dateComponentViewImpl;
        this.dateReturn = dateComponentViewImpl2;
        this.errorView = errorView;
        this.swapDirectionsButton = imageButton;
        this.layoutContent = linearLayout;
    }

    public FrameLayout getRoot() {
        return this.rootLayout;
    }

    public static TrainStartFragmentBinding inflate(LayoutInflater layoutInflater) {
        // Passes a null parent with attach false, so the XML root's layout params are not resolved
        // against any parent and the returned view is detached until a caller adds it.
        return inflate(layoutInflater, null, false);
    }

    /**
     * When attachToParent is true, viewGroup must be non-null because addView is called on it. The inflater is
     * always told not to attach, so the view is added here instead, and bind sees a fully inflated
     * view either way.
     */
    public static TrainStartFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.train_start_fragment, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    public static TrainStartFragmentBinding bind(View view) {
        // The initial value is always replaced before use: each else branch below sets i to the
        // first lookup that came back null, so only the earliest missing view in this order is
        // reported.
        int i = R.id.autoCompleteFrom;
        AutoCompleteComponentViewImpl autoCompleteComponentViewImpl = ViewBindings.findChildViewById(view, R.id.autoCompleteFrom);
        if (autoCompleteComponentViewImpl != null) {
            AutoCompleteComponentViewImpl autoCompleteComponentViewImpl2 = ViewBindings.findChildViewById(view, R.id.autoCompleteTo);
            if (autoCompleteComponentViewImpl2 != null) {
                ChipGroup chipGroup = ViewBindings.findChildViewById(view, R.id.chipGroupWayType);
                if (chipGroup != null) {
                    // The two chips here and the divider checked further down must exist for bind
                    // to succeed, but none of them is kept in the binding.
                    Chip chip = ViewBindings.findChildViewById(view, R.id.chipOneWay);
                    if (chip != null) {
                        Chip chip2 = ViewBindings.findChildViewById(view, R.id.chipThereAndBack);
                        if (chip2 != null) {
                            DateComponentViewImpl dateComponentViewImpl = ViewBindings.findChildViewById(view, R.id.dateDeparture);
                            if (dateComponentViewImpl != null) {
                                DateComponentViewImpl dateComponentViewImpl2 = ViewBindings.findChildViewById(view, R.id.dateReturn);
                                if (dateComponentViewImpl2 != null) {
                                    ErrorView errorView = ViewBindings.findChildViewById(view, R.id.errorView);
                                    if (errorView != null) {
                                        ImageButton imageButton = ViewBindings.findChildViewById(view, R.id.ibSwapDirections);
                                        if (imageButton != null) {
                                            // This ID comes from the dynamic.components R class
                                            // rather than the app's R, so the layout's container
                                            // must carry that library's ID.
                                            LinearLayout linearLayout = ViewBindings.findChildViewById(view, dynamic.components.R.id.layoutContent);
                                            if (linearLayout != null) {
                                                if (ViewBindings.findChildViewById(view, R.id.vDivider) != null) {
                                                    // The root cast runs only after every child is
                                                    // found, so a root that is not a FrameLayout throws
                                                    // ClassCastException rather than the missing-view
                                                    // exception.
                                                    return new TrainStartFragmentBinding((FrameLayout) view, autoCompleteComponentViewImpl, autoCompleteComponentViewImpl2, chipGroup, dateComponentViewImpl, dateComponentViewImpl2, errorView, imageButton, linearLayout);
                                                }
                                                i = R.id.vDivider;
                                            } else {
                                                i = dynamic.components.R.id.layoutContent;
                                            }
                                        } else {
                                            i = R.id.ibSwapDirections;
                                        }
                                    } else {
                                        i = R.id.errorView;
                                    }
                                } else {
                                    i = R.id.dateReturn;
                                }
                            } else {
                                i = R.id.dateDeparture;
                            }
                        } else {
                            i = R.id.chipThereAndBack;
                        }
                    } else {
                        i = R.id.chipOneWay;
                    }
                } else {
                    i = R.id.chipGroupWayType;
                }
            } else {
                i = R.id.autoCompleteTo;
            }
        } else {
            i = R.id.autoCompleteFrom;
        }
        // Example: if dateReturn is absent, the chain reaches the else that sets i to
        // R.id.dateReturn, and the message reads "Missing required view with ID: " followed by a
        // name of the form package:id/dateReturn.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
