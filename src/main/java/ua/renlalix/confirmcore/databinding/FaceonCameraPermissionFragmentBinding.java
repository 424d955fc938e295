/*
 * View binding for the camera permission screen, rooted at a ConstraintLayout. Unlike bindings
 * that only check their children, it keeps the bGivePermission button in a field so callers can
 * reach it without another lookup. bind finds the button and throws a NullPointerException naming
 * its ID if it is absent. Otherwise it casts the root and builds the binding. inflate may attach
 * the layout to a parent before binding; the one-argument form uses none.
 */
package ua.renlalix.confirmcore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import dynamic.components.elements.button.ButtonComponentViewImpl;

import ua.renlalix.ap24.R;

public final class FaceonCameraPermissionFragmentBinding implements ViewBinding {
    /**
     * Never null in a constructed binding, since bind refuses to build one without the button.
     */
    public final ButtonComponentViewImpl givePermissionButton;
    public final ConstraintLayout rootView;


    public FaceonCameraPermissionFragmentBinding(
            ConstraintLayout constraintLayout,
            ButtonComponentViewImpl buttonComponentViewImpl) {
        this.rootView = constraintLayout;
        this.givePermissionButton = buttonComponentViewImpl;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static FaceonCameraPermissionFragmentBinding bind(View view) {
        // The lookup is generic, so its result is typed as the button without a cast.
        ButtonComponentViewImpl buttonComponentViewImpl = ViewBindings.findChildViewById(view, R.id.bGivePermission);
        if (buttonComponentViewImpl != null) {
            return new FaceonCameraPermissionFragmentBinding(
                    (ConstraintLayout) view, buttonComponentViewImpl);
        }
        // Reached only when the button is absent; no binding is returned in that case.
        String string = view.getResources().getResourceName(R.id.bGivePermission);
        throw new NullPointerException("Missing required view with ID: ".concat(string));
    }

    public static FaceonCameraPermissionFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflating against the parent without attaching lets the parent supply layout params;
        // addView runs only when attachToParent is true.
        View inflate = layoutInflater.inflate(R.layout.faceon_camera_permission_fragment, viewGroup, false);
        // A true value needs a non-null parent; the one-argument overload passes null and false.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static FaceonCameraPermissionFragmentBinding inflate(LayoutInflater layoutInflater){
        return inflate(layoutInflater, null, false);
    }

}
