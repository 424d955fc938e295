/*
 * Inflates or wraps search_for_offers_fragment and exposes its LinearLayout root, a Lottie
 * animation view and an ErrorView. bind looks up the animation view before the error view, and
 * both are required. The first missing one ends the lookup with a NullPointerException naming its
 * id. Both inflate overloads end in bind.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import androidx.viewbinding.ViewBindings;

import ua.renlalix.ap24.R;
import ua.renlalix.p24core.widgets.ErrorView;

public final class SearchForOffersFragmentBinding implements ViewBinding {
    public final LinearLayout root;

    /**
     * The animationView child, a LottieAnimationView.
     */
    public final LottieAnimationView animationView;

    /**
     * The errorView child.
     */
    public final ErrorView errorView;

    public SearchForOffersFragmentBinding(LinearLayout rootView, LottieAnimationView animationView, ErrorView errorView) {
        this.root = rootView;
        this.animationView = animationView;
        this.errorView = errorView;
    }

    @Override
    public LinearLayout getRoot() {
        return this.root;
    }

    public static SearchForOffersFragmentBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static SearchForOffersFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflated unattached and attached by hand below, so attachToParent true needs a non-null
        // viewGroup.
        View view = layoutInflater.inflate(R.layout.search_for_offers_fragment, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    public static SearchForOffersFragmentBinding bind(View view) {
        // missingId starts at animationView and moves to errorView only after the animation view
        // is found.
        int missingId = R.id.animationView;
        LottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(view, R.id.animationView);
        if (lottieAnimationView != null) {
            missingId = R.id.errorView;
            ErrorView errorView = ViewBindings.findChildViewById(view, R.id.errorView);
            if (errorView != null) {
                // The root is cast to LinearLayout; the two children are passed in lookup order.
                return new SearchForOffersFragmentBinding((LinearLayout) view, lottieAnimationView, errorView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
