/*
 * Binds a continue-button include, a LinearLayout root that must contain a bContinue
 * MaterialButton and then a vDivider view. Only the root is kept, and bind throws a
 * NullPointerException naming the first ID it cannot find.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import ua.renlalix.ap24.R;

public final class FacePayButtonContinueIncludeBinding implements ViewBinding {

    /**
     * This is the only field; neither child is kept.
     */
    public final LinearLayout rootView;

    public FacePayButtonContinueIncludeBinding(LinearLayout linearLayout) {
        this.rootView = linearLayout;
    }

    public static FacePayButtonContinueIncludeBinding bind(View view) {
        int missingId = R.id.bContinue;
        if (((MaterialButton) ViewBindings.findChildViewById(view, R.id.bContinue)) != null) {
            missingId = R.id.vDivider;
            // There is no cast here, so vDivider may be any View type; only its presence is
            // checked.
            if (ViewBindings.findChildViewById(view, R.id.vDivider) != null) {
                return new FacePayButtonContinueIncludeBinding((LinearLayout) view);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    public static FacePayButtonContinueIncludeBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static FacePayButtonContinueIncludeBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot false returns the include's own root for bind. When attachToParent is true,
        // viewGroup must be non-null because addView is called on it.
        View inflate = layoutInflater.inflate(R.layout.face_pay_button_continue_include, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
