/*
 * View binding for the channels form, rooted at a LinearLayout. bind requires an svContent
 * ScrollView child but keeps only the root. inflate inflates the layout with an optional parent,
 * adds it to that parent only on request, then binds it. The one-argument inflate passes null and
 * false.
 */
package ua.renlalix.confirmcore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import ua.renlalix.ap24.R;

public final class ChannelsFormFragmentBinding implements ViewBinding {
    public final LinearLayout rootView;

    public ChannelsFormFragmentBinding(LinearLayout linearLayout) {
        this.rootView = linearLayout;

    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ChannelsFormFragmentBinding bind(View view) {
        // Only the scroll view's presence is checked; the cast of the root follows, so a root of
        // another type fails with ClassCastException.
        if (((ScrollView) ViewBindings.findChildViewById(view, R.id.svContent)) != null) {
            return new ChannelsFormFragmentBinding((LinearLayout) view);
        }
        // Reached only when svContent is missing; the message carries its resource name.
        String resourceName = view.getResources().getResourceName(R.id.svContent);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static ChannelsFormFragmentBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ChannelsFormFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflating against the parent without attaching lets the parent supply layout params;
        // addView runs only when attachToParent is true.
        View inflate = layoutInflater.inflate(R.layout.channels_form_fragment, viewGroup, false);
        // True here requires a non-null parent.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
