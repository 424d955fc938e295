/*
 * Binds the face_pay_markets_fragment tree, a FrameLayout root holding an ErrorView and a
 * RecyclerView. bind finds both by id and throws NullPointerException naming the first one absent.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import ua.renlalix.ap24.R;
import ua.renlalix.p24core.widgets.ErrorView;

/**
 * View binding for the face_pay_markets_fragment layout.
 */
public final class FacePayMarketsFragmentBinding implements ViewBinding {
    public final FrameLayout rootLayout;

    /**
     * Error view found under errorView.
     */
    public final ErrorView errorView;

    /**
     * RecyclerView found under rvMarkets.
     */
    public final RecyclerView marketsList;

    public FacePayMarketsFragmentBinding(FrameLayout rootLayout, ErrorView errorView,
                                          RecyclerView marketsList) {
        this.rootLayout = rootLayout;
        this.errorView = errorView;
        this.marketsList = marketsList;
    }

    @Override
    public FrameLayout getRoot() {
        return rootLayout;
    }

    public static FacePayMarketsFragmentBinding bind(View view) {
        // If errorView is found but rvMarkets is not, id has already moved to rvMarkets, so the
        // message names that view.
        int id = R.id.errorView;
        ErrorView errorView = ViewBindings.findChildViewById(view, R.id.errorView);
        if(errorView != null) {
            id = R.id.rvMarkets;
            RecyclerView marketsList = ViewBindings.findChildViewById(view, R.id.rvMarkets);
            if(marketsList != null) {
                return new FacePayMarketsFragmentBinding(((FrameLayout)view), errorView, marketsList);
            }
        }

        throw new NullPointerException(("Missing required view with ID: " + view.getResources().getResourceName(id)));
    }

    public static FacePayMarketsFragmentBinding inflate(LayoutInflater inflater) {
        return FacePayMarketsFragmentBinding.inflate(inflater, null, false);
    }

    /**
     * The root is inflated against parent for LayoutParams and added to parent only when
     * attachToParent is true, which then needs a non-null parent.
     */
    public static FacePayMarketsFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.face_pay_markets_fragment, parent, false);
        if(attachToParent) {
            parent.addView(root);
        }

        return FacePayMarketsFragmentBinding.bind(root);
    }
}
