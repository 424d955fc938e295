/*
 * Binds the update photo dialog layout, whose three option rows are exposed as RelativeLayout
 * fields for camera, gallery and removal. bind requires six children in a fixed order: the three
 * image views first, then the three rows, and only the rows are stored. Each lookup first records
 * its id, so the NullPointerException names the earliest missing child, and the root must be a
 * LinearLayout.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import ua.renlalix.ap24.R;

/**
 * Fields are final and filled once through the constructor; the icon image views are not reachable
 * from this binding.
 */
public final class UpdatePhotoDialogBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    public final RelativeLayout rlCamera;
    public final RelativeLayout rlGallery;
    public final RelativeLayout rlRemove;

    public UpdatePhotoDialogBinding(LinearLayout linearLayout, RelativeLayout relativeLayout, RelativeLayout relativeLayout2, RelativeLayout relativeLayout3) {
        this.rootLayout = linearLayout;
        this.rlCamera = relativeLayout;
        this.rlGallery = relativeLayout2;
        this.rlRemove = relativeLayout3;
    }

    public static UpdatePhotoDialogBinding bind(View view) {
        int id = R.id.ivCamera;
        // The icon checks only guard presence; their results are dropped after the null test.
        if (((ImageView) ViewBindings.findChildViewById(view, R.id.ivCamera)) != null) {
            id = R.id.ivGallery;
            if (((ImageView) ViewBindings.findChildViewById(view, R.id.ivGallery)) != null) {
                id = R.id.ivRemovePhoto;
                if (((ImageView) ViewBindings.findChildViewById(view, R.id.ivRemovePhoto)) != null) {
                    // From here on each found row is kept in a local for the constructor.
                    id = R.id.rlCamera;
                    RelativeLayout relativeLayout = ViewBindings.findChildViewById(view, R.id.rlCamera);
                    if (relativeLayout != null) {
                        id = R.id.rlGallery;
                        RelativeLayout relativeLayout2 = ViewBindings.findChildViewById(view, R.id.rlGallery);
                        if (relativeLayout2 != null) {
                            id = R.id.rlRemove;
                            RelativeLayout relativeLayout3 = ViewBindings.findChildViewById(view, R.id.rlRemove);
                            if (relativeLayout3 != null) {
                                // Constructor order is root, camera, gallery, remove, matching
                                // rlCamera, rlGallery and rlRemove.
                                return new UpdatePhotoDialogBinding((LinearLayout) view, relativeLayout, relativeLayout2, relativeLayout3);
                            }
                        }
                    }
                }
            }
        }
        // For example, if all icons and rlCamera exist but rlGallery does not, id is
        // R.id.rlGallery and its resource name ends the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static UpdatePhotoDialogBinding inflate(LayoutInflater layoutInflater) {
        // Passes a null parent and false, so the dialog root is neither attached nor given
        // parent-derived layout params.
        return inflate(layoutInflater, null, false);
    }

    public View getRoot() {
        return getRootLayout();
    }

    /**
     * When attachToParent is true, viewGroup must be non-null. Attaching by hand keeps the return value bound
     * to the inflated dialog root.
     */
    public static UpdatePhotoDialogBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.update_photo_dialog, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public LinearLayout getRootLayout() {
        return this.rootLayout;
    }
}
