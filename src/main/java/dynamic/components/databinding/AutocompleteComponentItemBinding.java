/*
 * Binds the autocomplete_component_item layout, a RelativeLayout row with check and icon images, a
 * letter badge, title, subtitle and divider; layoutClickable is the root itself. inflate creates
 * the tree and passes it to bind. bind requires eight looked-up children and reports the first one
 * it cannot find.
 */
package dynamic.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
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
public final class AutocompleteComponentItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatImageView ivCheck;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final RelativeLayout layoutClickable;

    @NonNull
    public final LinearLayout llLetter;

    @NonNull
    public final RelativeLayout rlMain;

    @NonNull
    public final TextView tvLetter;

    @NonNull
    public final TextView tvSubTitle;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View vDivider;

    /**
     * Private and called only from bind after every lookup succeeded, so each field is non-null.
     */
    private AutocompleteComponentItemBinding(@NonNull RelativeLayout rootView,
            @NonNull AppCompatImageView ivCheck, @NonNull ImageView ivIcon,
            @NonNull RelativeLayout layoutClickable, @NonNull LinearLayout llLetter,
            @NonNull RelativeLayout rlMain, @NonNull TextView tvLetter,
            @NonNull TextView tvSubTitle, @NonNull TextView tvTitle, @NonNull View vDivider) {
        this.rootView = rootView;
        this.ivCheck = ivCheck;
        this.ivIcon = ivIcon;
        this.layoutClickable = layoutClickable;
        this.llLetter = llLetter;
        this.rlMain = rlMain;
        this.tvLetter = tvLetter;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
        this.vDivider = vDivider;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AutocompleteComponentItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AutocompleteComponentItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated against parent without attaching so the root takes the parent's layout params;
        // parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.autocomplete_component_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AutocompleteComponentItemBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order and break out at the first miss, with id left on that
        // resource for the message after the block. Example: if ivCheck and ivIcon are found but
        // llLetter is not, id holds R.id.llLetter and the remaining lookups are skipped.
        missingId: {
            id = R.id.ivCheck;
            // The layout must declare ivCheck as an AppCompatImageView, since the lookup result is
            // assigned to that type.
            AppCompatImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
            if (ivCheck == null) {
                break missingId;
            }

            id = R.id.ivIcon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            // layoutClickable is the root cast to RelativeLayout, so a root of another type throws
            // ClassCastException here, before the later lookups.
            RelativeLayout layoutClickable = (RelativeLayout) rootView;

            id = R.id.llLetter;
            LinearLayout llLetter = ViewBindings.findChildViewById(rootView, id);
            if (llLetter == null) {
                break missingId;
            }

            // rlMain is looked up under the root, unlike layoutClickable, so it is a separate
            // RelativeLayout from the root.
            id = R.id.rlMain;
            RelativeLayout rlMain = ViewBindings.findChildViewById(rootView, id);
            if (rlMain == null) {
                break missingId;
            }

            id = R.id.tvLetter;
            TextView tvLetter = ViewBindings.findChildViewById(rootView, id);
            if (tvLetter == null) {
                break missingId;
            }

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

            return new AutocompleteComponentItemBinding((RelativeLayout) rootView, ivCheck, ivIcon,
                    layoutClickable, llLetter, rlMain, tvLetter, tvSubTitle, tvTitle, vDivider);
        }
        // Turns the absent id into its resource name so the NullPointerException says which view
        // the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
