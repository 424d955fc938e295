/*
 * Wraps the face_pay_settings_fragment layout. inflate builds the view tree, and bind resolves the
 * header include, the continue-button include and the company list. The header and continue views
 * are each wrapped in their own binding through that type's bind, so callers reach their inner
 * views through facePayHeader and layoutContinue.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import ua.renlalix.ap24.R;

public final class FacePaySettingsFragmentBinding implements ViewBinding {

    public final LinearLayout root;
    public final FacePayHeaderLayoutBinding facePayHeader;
    public final FacePayButtonContinueIncludeBinding layoutContinue;
    public final RecyclerView rvCompanies;

    public FacePaySettingsFragmentBinding(LinearLayout root, FacePayHeaderLayoutBinding facePayHeader, FacePayButtonContinueIncludeBinding layoutContinue, RecyclerView rvCompanies) {
        this.root = root;
        this.facePayHeader = facePayHeader;
        this.layoutContinue = layoutContinue;
        this.rvCompanies = rvCompanies;
    }

    public static FacePaySettingsFragmentBinding bind(View view) {
        // id starts at the first required view and is reassigned only on a failure branch, so the
        // exception names whichever lookup returned null. For example, if the header is found and
        // the continue view is missing, the message names layoutContinue.
        int id = R.id.facePayHeader;
        View headerView = ViewBindings.findChildViewById(view, R.id.facePayHeader);
        if (headerView != null) {
            FacePayHeaderLayoutBinding headerBinding = FacePayHeaderLayoutBinding.bind(headerView);
            View continueView = ViewBindings.findChildViewById(view, R.id.layoutContinue);
            if (continueView != null) {
                FacePayButtonContinueIncludeBinding continueBinding = FacePayButtonContinueIncludeBinding.bind(continueView);
                RecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.rvCompanies);
                if (recyclerView != null) {
                    // The root is cast to LinearLayout, so a layout whose root is another type
                    // fails here with ClassCastException.
                    return new FacePaySettingsFragmentBinding((LinearLayout) view, headerBinding, continueBinding, recyclerView);
                }
                id = R.id.rvCompanies;
            } else {
                id = R.id.layoutContinue;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static FacePaySettingsFragmentBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static FacePaySettingsFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent is passed with attachToRoot false, so it only supplies layout params.
        // Attaching is done by addView below, which needs a non-null viewGroup when attachToParent
        // is true.
        View root = layoutInflater.inflate(R.layout.face_pay_settings_fragment, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    public LinearLayout getRoot() {
        return this.root;
    }
}
