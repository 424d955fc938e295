/*
 * Checks that an inflated detail_warn_message_view layout, with a FrameLayout root, holds
 * llBackground and tvMessage, and wraps the root in a binding. The two lookups are nested, and
 * each has its own throw naming its id. The inflate overloads go through bind after an optional
 * addView.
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

public final class DetailWarnMessageViewBinding implements ViewBinding {
    public final FrameLayout rootView;

    public DetailWarnMessageViewBinding(FrameLayout frameLayout) {
        this.rootView = frameLayout;
    }

    /**
     * llBackground is checked first, and tvMessage is looked up only if llBackground exists.
     * Neither found view is stored.
     */
    public static DetailWarnMessageViewBinding bind(View view) {
        if (((LinearLayout) ViewBindings.findChildViewById(view, R.id.llBackground)) != null) {
            if (((TextView) ViewBindings.findChildViewById(view, dynamic.components.R.id.tvMessage)) != null) {
                // The root is cast only after both children were found.
                return new DetailWarnMessageViewBinding((FrameLayout) view);
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(dynamic.components.R.id.tvMessage)));
        }
        // Reached only when llBackground is missing, in which case tvMessage is never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.llBackground)));
    }

    public static DetailWarnMessageViewBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * If attachToParent is true and viewGroup is null, this throws NullPointerException.
     */
    public static DetailWarnMessageViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflating without attaching means the addView below decides alone whether the view ends
        // up in viewGroup.
        View inflate = layoutInflater.inflate(R.layout.detail_warn_message_view, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
