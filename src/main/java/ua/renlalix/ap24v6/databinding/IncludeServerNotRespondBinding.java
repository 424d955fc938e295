/*
 * Binds include_server_not_respond, a RelativeLayout root holding a repeat button, an image, a
 * progress bar and title and subtitle texts. bind checks those five ids in order and keeps only
 * the root, so callers reach the children through getRoot(). The inflate overloads inflate the
 * layout and pass it through bind.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import ua.renlalix.ap24.R;

public final class IncludeServerNotRespondBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    public IncludeServerNotRespondBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static IncludeServerNotRespondBinding bind(@NonNull View view) {
        int id = R.id.bRepeat;
        if (((MaterialButton) ViewBindings.findChildViewById(view, id)) != null) {
            id = R.id.ivImage;
            if (((ImageView) ViewBindings.findChildViewById(view, id)) != null) {
                id = R.id.pbLoad;
                if (((ProgressBar) ViewBindings.findChildViewById(view, id)) != null) {
                    // The root cast happens here, after three checks and before the last two. A
                    // root that is not a RelativeLayout raises ClassCastException once bRepeat,
                    // ivImage and pbLoad are found, and tvSubTitle and tvTitle are never looked
                    // up.
                    RelativeLayout rootView = (RelativeLayout) view;
                    id = R.id.tvSubTitle;
                    if (((TextView) ViewBindings.findChildViewById(view, id)) != null) {
                        id = R.id.tvTitle;
                        if (((TextView) ViewBindings.findChildViewById(view, id)) != null) {
                            return new IncludeServerNotRespondBinding(rootView);
                        }
                    }
                }
            }
        }
        // The message names whichever id was last assigned, which is the first view found missing.
        // For example, a missing pbLoad yields its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static IncludeServerNotRespondBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeServerNotRespondBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.include_server_not_respond, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
