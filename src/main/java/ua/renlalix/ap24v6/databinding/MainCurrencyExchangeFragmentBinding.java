/*
 * Holds typed references to the views of the currency exchange layout: a save button, an error
 * view, a progress bar and a swipeable pager. Both inflate overloads build
 * R.layout.main_currency_exchange_fragment and hand the root to bind. bind looks up each required
 * child by id and throws as soon as one is absent. root and container end up as the same
 * RelativeLayout.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.views.BottomButtonView;
import ua.renlalix.ap24v6.views.SwipeableViewPager;
import ua.renlalix.p24core.widgets.ErrorView;

public final class MainCurrencyExchangeFragmentBinding implements ViewBinding {

    /**
     * The root view of this binding.
     */
    public final RelativeLayout root;

    public final BottomButtonView saveButton;

    public final ErrorView errorView;

    public final ProgressBar progressBar;

    /**
     * Always the same RelativeLayout instance as root, because bind passes the cast root view for
     * both constructor arguments.
     */
    public final RelativeLayout container;

    public final SwipeableViewPager viewPager;

    public MainCurrencyExchangeFragmentBinding(RelativeLayout root, BottomButtonView bSave,
                                               ErrorView errorView, ProgressBar pbLineProgress,
                                               RelativeLayout container, SwipeableViewPager viewPager) {
        this.root = root;
        this.saveButton = bSave;
        this.errorView = errorView;
        this.progressBar = pbLineProgress;
        this.container = container;
        this.viewPager = viewPager;
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }

    public static MainCurrencyExchangeFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating against parent with attachToRoot false lets the parent supply layout parameters
     * without adding the view. The view is added only when attachToParent is true, and that case
     * needs a non-null parent.
     */
    public static MainCurrencyExchangeFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.main_currency_exchange_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MainCurrencyExchangeFragmentBinding bind(View rootView) {
        int id;
        // id always holds the last id looked up, so breaking out of the labeled block on a null
        // lookup leaves exactly the missing view's id for the error message.
        missingId:
        {
            id = R.id.bSave;
            BottomButtonView bSave = ViewBindings.findChildViewById(rootView, id);
            if (bSave == null) {
                break missingId;
            }

            id = R.id.errorView;
            ErrorView errorView = ViewBindings.findChildViewById(rootView, id);
            if (errorView == null) {
                break missingId;
            }

            id = R.id.pbLineProgress;
            ProgressBar pbLineProgress = ViewBindings.findChildViewById(rootView, id);
            if (pbLineProgress == null) {
                break missingId;
            }

            // The root itself serves as the container. A root that is not a RelativeLayout throws
            // ClassCastException here, before viewPager is checked.
            RelativeLayout container = (RelativeLayout) rootView;

            id = R.id.viewPager;
            SwipeableViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            return new MainCurrencyExchangeFragmentBinding(container, bSave, errorView,
                    pbLineProgress, container, viewPager);
        }
        // getResourceName turns the numeric id into its full resource name, so the
        // NullPointerException reports which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
