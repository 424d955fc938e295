/*
 * Inflates or wraps save_card_into_wallet_view and returns a binding that keeps only its
 * FrameLayout root. bind requires an image view, a label text view and a SwitchCompat to be
 * present, but stores none of them. Callers therefore find those children by id themselves. Ids
 * are drawn from two different R classes.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import dynamic.components.R;

public final class SaveCardIntoWalletViewBinding implements ViewBinding {
    /**
     * Root of the layout, returned typed as FrameLayout by getRoot.
     */
    public final FrameLayout root;

    public SaveCardIntoWalletViewBinding(FrameLayout rootView) {
        this.root = rootView;
    }

    @Override
    public FrameLayout getRoot() {
        return this.root;
    }

    public static SaveCardIntoWalletViewBinding inflate(LayoutInflater layoutInflater) {
        // Delegates with a null parent and no attachment.
        return inflate(layoutInflater, null, false);
    }

    public static SaveCardIntoWalletViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The layout comes from ua.renlalix.ap24.R, while the imported R in this file is
        // dynamic.components.R.
        View view = layoutInflater.inflate(ua.renlalix.ap24.R.layout.save_card_into_wallet_view, viewGroup, false);
        // Attachment happens only after unattached inflation, so a true attachToParent requires a
        // non-null viewGroup.
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    public static SaveCardIntoWalletViewBinding bind(View view) {
        // icon is resolved from dynamic.components.R, while label and switchView come from
        // ua.renlalix.ap24.R. Changing either package changes which id is looked up.
        int missingId = R.id.icon;
        // Checks run icon, label, switchView. missingId is updated before each lookup, so a layout
        // with icon and label but no switch fails naming switchView.
        if (((AppCompatImageView) ViewBindings.findChildViewById(view, R.id.icon)) != null) {
            missingId = ua.renlalix.ap24.R.id.label;
            if (((TextView) ViewBindings.findChildViewById(view, ua.renlalix.ap24.R.id.label)) != null) {
                missingId = ua.renlalix.ap24.R.id.switchView;
                if (((SwitchCompat) ViewBindings.findChildViewById(view, ua.renlalix.ap24.R.id.switchView)) != null) {
                    // The root must be a FrameLayout, or this cast throws ClassCastException.
                    return new SaveCardIntoWalletViewBinding((FrameLayout) view);
                }
            }
        }
        // getResourceName resolves the id through the view's resources, whichever of the two R
        // classes supplied it.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
