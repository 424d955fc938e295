/*
 * Wraps the LinearLayout root of a create-card list item after bind confirms that the icon and the
 * text view, the latter under an ID from dynamic.components, are present, and throws with the
 * first missing ID otherwise.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import ua.renlalix.ap24.R;

public final class NonClientCreateCardItemBinding implements ViewBinding {
    public final LinearLayout rootLayout;

    public NonClientCreateCardItemBinding(final LinearLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    public static NonClientCreateCardItemBinding bind(final View v) {
        // The icon is checked first, so a layout missing both views reports ivIcon.
        int id = R.id.ivIcon;
        final ImageView imageView = ViewBindings.findChildViewById(v, id);
        if (imageView != null) {
            id = dynamic.components.R.id.tvText;
            final TextView textView = ViewBindings.findChildViewById(v, id);
            if (textView != null) {
                // The cast comes only after both lookups succeed, so a wrong root type surfaces as
                // ClassCastException here rather than as the missing-view exception.
                return new NonClientCreateCardItemBinding((LinearLayout)v);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(v.getResources().getResourceName(id)));
    }

    public static NonClientCreateCardItemBinding inflate(final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Attachment is off during inflation. The view is added to the parent only when b is true,
     * then bound.
     */
    public static NonClientCreateCardItemBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean b) {
        final View inflate = layoutInflater.inflate(R.layout.non_client_create_card_item, viewGroup, false);
        if (b) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootLayout;
    }
}
