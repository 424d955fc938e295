/*
 * Binds the credit_limit_document_view layout. inflate produces the view tree, and bind finds the
 * icon, add area, document list, error text, subtitle and title by id, in that order, before
 * wrapping them with the root LinearLayout. A missing child stops bind with a NullPointerException
 * carrying that child's resource name. getRoot and getRootView both return the root passed to
 * bind.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import ua.renlalix.ap24.R;

public final class CreditLimitDocumentViewBinding implements ViewBinding {
    /**
     * Child found under the id rlAdd.
     */
    public final RelativeLayout addLayout;

    /**
     * Child found under the id rvDocument.
     */
    public final RecyclerView documentList;

    /**
     * Child found under the id tvError.
     */
    public final AppCompatTextView errorText;

    /**
     * Child found under the id ivIcon.
     */
    public final AppCompatImageView iconImage;

    public final LinearLayout rootView;

    public final TextView subTitleText;

    /**
     * Child found under the id tvTitle; tvSubTitle is held in subTitleText.
     */
    public final TextView titleText;

    /**
     * The parameters follow bind's lookup order, not the field order. The two TextViews come
     * subtitle first, then title, so swapping them here would swap their fields without any error.
     */
    public CreditLimitDocumentViewBinding(LinearLayout linearLayout, AppCompatImageView appCompatImageView,
            RelativeLayout relativeLayout, RecyclerView recyclerView, AppCompatTextView appCompatTextView, TextView textView,
            TextView textView2) {
        this.rootView = linearLayout;
        this.iconImage = appCompatImageView;
        this.addLayout = relativeLayout;
        this.documentList = recyclerView;
        this.errorText = appCompatTextView;
        this.subTitleText = textView;
        this.titleText = textView2;
    }

    public static CreditLimitDocumentViewBinding bind(View view) {
        View view2 = view;
        int i = R.id.ivIcon;
        AppCompatImageView appCompatImageView = ViewBindings.findChildViewById(view2, i);
        if (appCompatImageView != null) {
            i = R.id.rlAdd;
            RelativeLayout relativeLayout = ViewBindings.findChildViewById(view2, i);
            if (relativeLayout != null) {
                i = R.id.rvDocument;
                RecyclerView recyclerView = ViewBindings.findChildViewById(view2, i);
                if (recyclerView != null) {
                    // The remaining ids are tracked in i2 and copied back into i on the
                    // fall-through paths. For example, a missing tvSubTitle leaves i2 at
                    // R.id.tvSubTitle, and the copy below moves it into i for the message.
                    int i2 = R.id.tvError;
                    AppCompatTextView appCompatTextView = ViewBindings.findChildViewById(view2, i2);
                    if (appCompatTextView != null) {
                        i2 = R.id.tvSubTitle;
                        TextView textView = ViewBindings.findChildViewById(view2, i2);
                        if (textView != null) {
                            i2 = R.id.tvTitle;
                            TextView textView2 = ViewBindings.findChildViewById(view2, i2);
                            if (textView2 != null) {
                                // The root is cast only after all six children are found.
                                return new CreditLimitDocumentViewBinding((LinearLayout) view2,
                                        appCompatImageView, relativeLayout, recyclerView, appCompatTextView, textView,
                                        textView2);
                            }
                        }
                        i = i2;
                    } else {
                        // Covers a missing tvError, which skips the inner block and its copy.
                        i = i2;
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(view.getResources().getResourceName(i)));
    }

    public static CreditLimitDocumentViewBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    public View getRoot() {
        return getRootView();
    }

    public LinearLayout getRootView() {
        return this.rootView;
    }

    /**
     * The parent only supplies layout parameters. The view is attached only when attachToParent is true, which
     * needs a non-null viewGroup.
     */
    public static CreditLimitDocumentViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root rather than viewGroup,
        // which is the view bind expects; attaching is then done by hand.
        View inflate = layoutInflater.inflate(R.layout.credit_limit_document_view, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

}
