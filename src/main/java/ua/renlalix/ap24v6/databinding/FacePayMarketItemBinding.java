/*
 * Binds the face_pay_market_item tree, a FrameLayout root with a clickable row, name and
 * description texts and a divider. bind finds the four children by id and throws
 * NullPointerException naming the first one absent; the root is cast only when all four were
 * found.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import ua.renlalix.ap24.R;

/**
 * View binding for the face_pay_market_item layout.
 */
public final class FacePayMarketItemBinding implements ViewBinding {
    public final FrameLayout rootLayout;

    /**
     * Layout found under llClickable.
     */
    public final LinearLayout clickableLayout;

    public final TextView descriptionText;

    public final TextView nameText;

    /**
     * Found under vDivider and typed as View, so whatever view has that id fits.
     */
    public final View dividerView;

    public FacePayMarketItemBinding(FrameLayout rootLayout, LinearLayout clickableLayout,
                                     TextView descriptionText, TextView nameText, View dividerView) {
        this.rootLayout = rootLayout;
        this.clickableLayout = clickableLayout;
        this.descriptionText = descriptionText;
        this.nameText = nameText;
        this.dividerView = dividerView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootLayout;
    }

    public static FacePayMarketItemBinding bind(View view) {
        // id holds the id of the current lookup, so the exception message names the child that was
        // not found.
        int id = R.id.llClickable;
        LinearLayout clickableLayout = ViewBindings.findChildViewById(view, R.id.llClickable);
        if(clickableLayout != null) {
            id = R.id.tvDescription;
            TextView descriptionText = ViewBindings.findChildViewById(view, R.id.tvDescription);
            if(descriptionText != null) {
                id = R.id.tvName;
                TextView nameText = ViewBindings.findChildViewById(view, R.id.tvName);
                if(nameText != null) {
                    id = R.id.vDivider;
                    View dividerView = ViewBindings.findChildViewById(view, R.id.vDivider);
                    if(dividerView != null) {
                        // A root that is not a FrameLayout throws ClassCastException here, after
                        // all four children were found.
                        return new FacePayMarketItemBinding(((FrameLayout)view), clickableLayout, descriptionText, nameText, dividerView);
                    }
                }
            }
        }

        throw new NullPointerException(("Missing required view with ID: " + view.getResources().getResourceName(id)));
    }

    /**
     * Inflates with no parent and leaves the root unattached.
     */
    public static FacePayMarketItemBinding inflate(LayoutInflater inflater) {
        return FacePayMarketItemBinding.inflate(inflater, null, false);
    }

    /**
     * attachToParent true with a null parent throws NullPointerException at addView.
     */
    public static FacePayMarketItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.face_pay_market_item, parent, false);
        if(attachToParent) {
            parent.addView(root);
        }

        return FacePayMarketItemBinding.bind(root);
    }
}
