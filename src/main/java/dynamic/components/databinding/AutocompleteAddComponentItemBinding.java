/*
 * Binds the autocomplete_add_component_item layout, holding typed references to its add icon,
 * title, subtitle and divider views; the clickable layout is the root itself. inflate builds the
 * view tree and hands it to bind. bind looks up every required child and fails with an exception
 * naming the first one it cannot find.
 */
package dynamic.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import dynamic.components.R;

/**
 * A view binding for a layout or menu resource file.
 * <p>
 * This avoids the need to {@code findViewById} multiple times.
 *
 * {@hide}
 */
public final class AutocompleteAddComponentItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivAdd;

    @NonNull
    public final LinearLayout layoutClickable;

    @NonNull
    public final TextView tvSubTitle;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View vDivider;

    private AutocompleteAddComponentItemBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivAdd, @NonNull LinearLayout layoutClickable,
            @NonNull TextView tvSubTitle, @NonNull TextView tvTitle, @NonNull View vDivider) {
        this.rootView = rootView;
        this.ivAdd = ivAdd;
        this.layoutClickable = layoutClickable;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
        this.vDivider = vDivider;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AutocompleteAddComponentItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AutocompleteAddComponentItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated against parent without attaching so the root takes the parent's layout params;
        // parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.autocomplete_add_component_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AutocompleteAddComponentItemBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labelled block with id still holding the absent
        // resource, which becomes the message below. Example: if ivAdd is found but tvSubTitle is
        // not, the message names tvSubTitle and tvTitle and vDivider are never checked.
        missingId: {
            id = R.id.ivAdd;
            ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
            if (ivAdd == null) {
                break missingId;
            }

            // No lookup happens here: layoutClickable is the root cast to LinearLayout, so a root
            // of another type throws ClassCastException before the later lookups.
            LinearLayout layoutClickable = (LinearLayout) rootView;

            id = R.id.tvSubTitle;
            TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubTitle == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.vDivider;
            View vDivider = ViewBindings.findChildViewById(rootView, id);
            if (vDivider == null) {
                break missingId;
            }

            return new AutocompleteAddComponentItemBinding((LinearLayout) rootView, ivAdd,
                    layoutClickable, tvSubTitle, tvTitle, vDivider);
        }
        // getResourceName gives the full package, type and entry name of the absent id for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
