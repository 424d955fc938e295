/*
 * Wraps the eds_info_loading layout, whose root is a RelativeLayout. bind checks seven children in
 * order, some taken from the app's R and some from the dynamic.components R. It throws on the
 * first missing view and keeps only the root.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import ua.renlalix.ap24.R;

public final class EdsInfoLoadingBinding implements ViewBinding {
    public final RelativeLayout rootView;

    public EdsInfoLoadingBinding(RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static EdsInfoLoadingBinding bind(@NonNull View rootView) {
        // id holds the current lookup's identifier throughout, so a failure at llLogo leaves id
        // equal to R.id.llLogo for the message.
        int id = R.id.gvLoadingData;
        missingId: {
        LinearLayout gvLoadingData = ViewBindings.findChildViewById(rootView, id);
        if (gvLoadingData == null) {
            break missingId;
        }
        id = R.id.ivClientLogo;

        ImageView ivClientLogo = ViewBindings.findChildViewById(rootView, id);
        if (ivClientLogo == null) {
            break missingId;
        }
        id = R.id.ivClose;

        ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
        if (ivClose == null) {
            break missingId;
        }
        // ivLogo, and rlLogo below, are resolved from the dynamic.components resource class. Their
        // reported names will carry that package.
        id = dynamic.components.R.id.ivLogo;

        ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
        if (ivLogo == null) {
            break missingId;
        }
        id = R.id.llLogo;

        LinearLayout llLogo = ViewBindings.findChildViewById(rootView, id);
        if (llLogo == null) {
            break missingId;
        }
        id = R.id.rlHeader;

        RelativeLayout rlHeader = ViewBindings.findChildViewById(rootView, id);
        if (rlHeader == null) {
            break missingId;
        }
        id = dynamic.components.R.id.rlLogo;

        RelativeLayout rlLogo = ViewBindings.findChildViewById(rootView, id);
        if (rlLogo == null) {
            break missingId;
        }

        // The cast requires the layout root to be a RelativeLayout.
        return new EdsInfoLoadingBinding((RelativeLayout) rootView);
        }
        // This line is reached only after a break. getResourceName gives the readable name of the
        // absent view's id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static EdsInfoLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static EdsInfoLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // Inflating against parent without attaching applies parent's layout params.
        // attachToParent true then requires a non-null parent for addView.
        View root = inflater.inflate(R.layout.eds_info_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public RelativeLayout getRootView() {
        return rootView;
    }
}
