/*
 * Gives typed access to the views of the fragment_decrease_limit layout. inflate builds the view
 * tree and passes it to bind, which resolves six ids in order. bind keeps four child views plus
 * the root, and it throws at the first id it cannot find.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import dynamic.components.elements.button.ButtonComponentViewImpl;

import ua.renlalix.ap24.R;

public final class FragmentDecreaseLimitBinding implements ViewBinding {
    public final ButtonComponentViewImpl bCancel;
    public final ButtonComponentViewImpl bDecrease;
    /**
     * This is the view given to bind, cast without a lookup, so it must be a RelativeLayout.
     */
    public final RelativeLayout rootView;
    public final AppCompatTextView tvText;
    public final AppCompatTextView tvTitle;

    public FragmentDecreaseLimitBinding(RelativeLayout rootView, ButtonComponentViewImpl bCancel, ButtonComponentViewImpl bDecrease, AppCompatTextView tvText2, AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.bCancel = bCancel;
        this.bDecrease = bDecrease;
        this.tvText = tvText2;
        this.tvTitle = tvTitle;
    }

    public RelativeLayout getRootView() {
        return this.rootView;
    }

    public static FragmentDecreaseLimitBinding bind(View view) {
        // i tracks the id currently being resolved, so the thrown message names the first view
        // that was not found. For example, it is R.id.ivSettings when both buttons exist but that
        // image does not.
        int i = R.id.bCancel;
        ButtonComponentViewImpl bCancel2 = ViewBindings.findChildViewById(view, R.id.bCancel);
        if (bCancel2 != null) {
            i = R.id.bDecrease;
            ButtonComponentViewImpl bDecrease2 = ViewBindings.findChildViewById(view, R.id.bDecrease);
            if (bDecrease2 != null) {
                i = R.id.ivSettings;
                // ivSettings and llBottom are both required, but they are only null-checked; no
                // field keeps them.
                if (((AppCompatImageView) ViewBindings.findChildViewById(view, R.id.ivSettings)) != null) {
                    i = R.id.llBottom;
                    if (((LinearLayout) ViewBindings.findChildViewById(view, R.id.llBottom)) != null) {
                        // This id comes from dynamic.components.R rather than the app's R. The
                        // layout must therefore carry that library's tvText id for the lookup to
                        // match.
                        i = dynamic.components.R.id.tvText;
                        AppCompatTextView tvText2 = ViewBindings.findChildViewById(view, dynamic.components.R.id.tvText);
                        if (tvText2 != null) {
                            i = R.id.tvTitle;
                            AppCompatTextView tvTitle2 = ViewBindings.findChildViewById(view, R.id.tvTitle);
                            if (tvTitle2 != null) {
                                return new FragmentDecreaseLimitBinding((RelativeLayout) view, bCancel2, bDecrease2, tvText2, tvTitle2);
                            }
                        }
                    }
                }
            }
        }
        // This is reached only after a failed lookup, and the message carries the resource name
        // resolved from i.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static FragmentDecreaseLimitBinding inflate(LayoutInflater layoutInflater) {
        // Delegates with a null parent and without attaching the new view.
        return inflate(layoutInflater, null, false);
    }

    public static FragmentDecreaseLimitBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // viewGroup is only used for layout params here. With attachToParent true it must be non-null, or
        // addView throws.
        View inflate = layoutInflater.inflate(R.layout.fragment_decrease_limit, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Implements ViewBinding by returning the same root as getRootView.
     */
    public View getRoot() {
        return getRootView();
    }
}
