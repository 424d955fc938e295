package dynamic.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import dynamic.components.R;

/**
 * The type Dc bottom sheet popup binding.
 */
public final class DcBottomSheetPopupBinding implements ViewBinding {
    /**
     * The root field and rootView are the same RelativeLayout. Every other field is checked in
     * bind and is never null.
     */
    private final RelativeLayout rootView;

    /**
     * The Bt dismiss.
     */
    public final ImageView btDismiss;

    /**
     * The Coordinate container.
     */
    public final CoordinatorLayout coordinateContainer;

    /**
     * The Data container.
     */
    public final FrameLayout dataContainer;

    /**
     * The Root.
     */
    public final RelativeLayout root;

    /**
     * The Slide view.
     */
    public final RelativeLayout slideView;

    /**
     * The Tv title.
     */
    public final AppCompatTextView tvTitle;

    private DcBottomSheetPopupBinding(RelativeLayout rootView, ImageView btDismiss, CoordinatorLayout coordinateContainer, FrameLayout dataContainer, RelativeLayout root, RelativeLayout slideView, AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.btDismiss = btDismiss;
        this.coordinateContainer = coordinateContainer;
        this.dataContainer = dataContainer;
        this.root = root;
        this.slideView = slideView;
        this.tvTitle = tvTitle;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate dc bottom sheet popup binding.
     *
     * @param inflater the inflater
     * @return the dc bottom sheet popup binding
     */
    public static DcBottomSheetPopupBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate dc bottom sheet popup binding.
     *
     * @param inflater the inflater
     * @param parent   the parent
     * @param attachToParent the attach to parent
     * @return the dc bottom sheet popup binding
     */
    public static DcBottomSheetPopupBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so bind sees the layout root. parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.dc_bottom_sheet_popup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind dc bottom sheet popup binding.
     *
     * @param rootView the root view
     * @return the dc bottom sheet popup binding
     */
    public static DcBottomSheetPopupBinding bind(View rootView) {
        int id;
        missingId:
        {
            // Checks run in field order, and id is set before each one. If several views are
            // missing, the first in this order is the one reported.
            id = R.id.bt_dismiss;
            ImageView btDismiss = ViewBindings.findChildViewById(rootView, id);
            if (btDismiss == null) {
                break missingId;
            }

            id = R.id.coordinateContainer;
            CoordinatorLayout coordinateContainer = ViewBindings.findChildViewById(rootView, id);
            if (coordinateContainer == null) {
                break missingId;
            }

            id = R.id.data_container;
            FrameLayout dataContainer = ViewBindings.findChildViewById(rootView, id);
            if (dataContainer == null) {
                break missingId;
            }

            // root is the layout root itself, so it needs no check. id is left unchanged because
            // nothing can be missing at this step.
            RelativeLayout root = (RelativeLayout) rootView;

            id = R.id.slideView;
            RelativeLayout slideView = ViewBindings.findChildViewById(rootView, id);
            if (slideView == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // rootView is cast again here. It is the same object as root, so both casts succeed or
            // fail together.
            return new DcBottomSheetPopupBinding((RelativeLayout) rootView, btDismiss,
                    coordinateContainer, dataContainer, root, slideView, tvTitle);
        }
        // Reached only through a break. id names the view whose check failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
