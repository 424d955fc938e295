/*
 * Wraps the LinearLayout root of a no-results layout after bind confirms that the icon and the
 * message text, the latter under an ID from dynamic.components, are both present, and throws
 * naming the first absent one.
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

public final class NoResultFoundBinding implements ViewBinding {
    public final LinearLayout rootLayout;

    public NoResultFoundBinding(final LinearLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    public static NoResultFoundBinding bind(final View v) {
        // If ivIcon is missing, id still holds it and the exception names it; otherwise id moves
        // on to the message text ID.
        int id = R.id.ivIcon;
        final ImageView imageView = ViewBindings.findChildViewById(v, id);
        if (imageView != null) {
            // Cast before the message lookup, so a root of another type fails with
            // ClassCastException even when the message is missing.
            final LinearLayout linearLayout = (LinearLayout)v;
            id = dynamic.components.R.id.tvMessage;
            final TextView textView = ViewBindings.findChildViewById(v, id);
            if (textView != null) {
                return new NoResultFoundBinding(linearLayout);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(v.getResources().getResourceName(id)));
    }

    public static NoResultFoundBinding inflate(final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The parent is passed with attachment off. The view is then added only when b is true, and
     * bound either way.
     */
    public static NoResultFoundBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean b) {
        final View inflate = layoutInflater.inflate(R.layout.no_result_found, viewGroup, false);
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
