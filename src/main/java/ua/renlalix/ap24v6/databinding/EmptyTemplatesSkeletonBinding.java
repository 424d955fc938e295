/*
 * Binds the empty-templates skeleton layout, whose RelativeLayout root must contain an
 * ivPlaceholder image and a tvTemplateTitle text. Either inflate overload inflates
 * empty_templates_skeleton and passes its root to bind. bind looks up the two children in a fixed
 * order and throws a NullPointerException naming the first ID it cannot find.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import ua.renlalix.ap24.R;

public final class EmptyTemplatesSkeletonBinding implements ViewBinding {
    public final RelativeLayout rootView;

    /**
     * Holds the same RelativeLayout object as rootView, because bind passes the root for both
     * constructor parameters.
     */
    public final RelativeLayout container;

    public final TextView titleText;

    public EmptyTemplatesSkeletonBinding(RelativeLayout relativeLayout, RelativeLayout relativeLayout2, TextView textView) {
        this.rootView = relativeLayout;
        this.container = relativeLayout2;
        this.titleText = textView;
    }

    public static EmptyTemplatesSkeletonBinding bind(View view) {
        // missingId is set to each ID just before its lookup. At the throw it therefore holds the
        // ID whose lookup returned null; for example, if tvTemplateTitle is absent, that name is
        // reported.
        int missingId = R.id.ivPlaceholder;
        // The placeholder image must exist and be an ImageView, but it is not kept. Its only
        // effect is to make bind fail when it is absent.
        ImageView imageView = ViewBindings.findChildViewById(view, R.id.ivPlaceholder);
        if (imageView != null) {
            RelativeLayout relativeLayout = (RelativeLayout) view;
            missingId = R.id.tvTemplateTitle;
            TextView textView = ViewBindings.findChildViewById(view, R.id.tvTemplateTitle);
            if (textView != null) {
                return new EmptyTemplatesSkeletonBinding(relativeLayout, relativeLayout, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    public static EmptyTemplatesSkeletonBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflating with attachToRoot false returns the layout's own root rather than viewGroup, so
     * bind receives the right view, while viewGroup still supplies layout params. When
     * attachToParent is true, viewGroup must be non-null, because addView is then called on it.
     */
    public static EmptyTemplatesSkeletonBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.empty_templates_skeleton, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
