/*
 * Binds the credit_limit_photo_view layout, a RelativeLayout holding a delete icon, a type icon
 * and a file-name text. bind looks these up by the ids ivDelete, ivType and tvFileName in that
 * order. It reuses one variable for the current id, so a missing child raises a
 * NullPointerException naming it. The binding is built only once all three are present, and the
 * inflate overloads always end in bind.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import ua.renlalix.ap24.R;

public final class CreditLimitPhotoViewBinding implements ViewBinding {
    /**
     * Child found under the id ivDelete.
     */
    public final AppCompatImageView deleteImage;

    public final RelativeLayout rootView;

    /**
     * Child found under the id tvFileName.
     */
    public final AppCompatTextView fileNameText;

    /**
     * Child found under the id ivType.
     */
    public final AppCompatImageView typeImage;

    /**
     * The two AppCompatImageView parameters share a type, so only their order, delete before type,
     * keeps the fields correct.
     */
    public CreditLimitPhotoViewBinding(RelativeLayout relativeLayout, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, AppCompatTextView appCompatTextView) {
        this.rootView = relativeLayout;
        this.deleteImage = appCompatImageView;
        this.typeImage = appCompatImageView2;
        this.fileNameText = appCompatTextView;
    }

    public static CreditLimitPhotoViewBinding bind(View view) {
        View view2 = view;
        // For example, with ivType absent, i was set to R.id.ivType before the failed lookup, so
        // the message names ivType.
        int i = R.id.ivDelete;
        AppCompatImageView appCompatImageView = ViewBindings.findChildViewById(view2, i);
        if (appCompatImageView != null) {
            i = R.id.ivType;
            AppCompatImageView appCompatImageView2 = ViewBindings.findChildViewById(view2, i);
            if (appCompatImageView2 != null) {
                i = R.id.tvFileName;
                AppCompatTextView appCompatTextView = ViewBindings.findChildViewById(view2, i);
                if (appCompatTextView != null) {
                    return new CreditLimitPhotoViewBinding((RelativeLayout) view2, appCompatImageView, appCompatImageView2, appCompatTextView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(view.getResources().getResourceName(i)));
    }

    public static CreditLimitPhotoViewBinding inflate(LayoutInflater layoutInflater) {
        // A null parent means the inflated root gets no layout parameters from a container.
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    public View getRoot() {
        return getRootView();
    }

    public RelativeLayout getRootView() {
        return this.rootView;
    }

    /**
     * Passing false lets a non-null parent supply layout parameters without attaching. Attaching
     * happens only when attachToParent is true.
     */
    public static CreditLimitPhotoViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.credit_limit_photo_view, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // bind runs after the optional addView, so a failing lookup leaves the view attached to
        // viewGroup.
        return bind(inflate);
    }

}
