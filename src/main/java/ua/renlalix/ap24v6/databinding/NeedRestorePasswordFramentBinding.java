/*
 * Checks that the restore-password prompt layout contains its bottom button, image, scroll
 * container and message text, then wraps only its LinearLayout root. inflate creates the layout
 * and calls bind, which throws with the first missing ID if any of the four children is absent.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.views.BottomButtonView;

public final class NeedRestorePasswordFramentBinding implements ViewBinding {
    public final LinearLayout rootLayout;

    public NeedRestorePasswordFramentBinding(final LinearLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    /**
     * Two of the four IDs come from the dynamic.components resource class, so the layout must use
     * those IDs for the image and message lookups to succeed. id is assigned before each search so
     * that the exception names the one that failed.
     */
    public static NeedRestorePasswordFramentBinding bind(final View v) {
        int id = R.id.bottomButtonView;
        final BottomButtonView bottomButtonView = ViewBindings.findChildViewById(v, id);
        if (bottomButtonView != null) {
            id = dynamic.components.R.id.image;
            final ImageView imageView = ViewBindings.findChildViewById(v, id);
            if (imageView != null) {
                // Cast before the scroll view lookup, so a root that is not a LinearLayout fails
                // with ClassCastException after the button and image checks pass.
                final LinearLayout linearLayout = (LinearLayout)v;
                id = R.id.svContent;

                final ScrollView scrollView = ViewBindings.findChildViewById(v, id);

                if (scrollView != null) {
                    id = dynamic.components.R.id.tvMessage;
                    final TextView textView = ViewBindings.findChildViewById(v, id);
                    if (textView != null) {
                        return new NeedRestorePasswordFramentBinding(linearLayout);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(v.getResources().getResourceName(id)));
    }

    public static NeedRestorePasswordFramentBinding inflate(final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Attachment is off during inflation. The view is added to the parent only when b is true,
     * then bound.
     */
    public static NeedRestorePasswordFramentBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean b) {
        final View inflate = layoutInflater.inflate(R.layout.need_restore_password_frament, viewGroup, false);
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
