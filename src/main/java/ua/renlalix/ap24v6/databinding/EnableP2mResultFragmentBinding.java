/*
 * Binds the P2m result screen, a RelativeLayout root holding a next button, a result image and two
 * text views. inflate loads enable_p2m_result_fragment and hands its root to bind. bind checks
 * btnNext, imgResult, tvMessage and tvTitle in that order, each lookup nested under the previous
 * success, keeps all four, and throws a NullPointerException naming the first ID it cannot find.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import dynamic.components.elements.button.ButtonComponentViewImpl;

import ua.renlalix.ap24.R;

public final class EnableP2mResultFragmentBinding implements ViewBinding {
    /**
     * Typed as the button component from the dynamic.components library. If a view of another type
     * sits under btnNext, bind fails with a ClassCastException rather than the missing-view
     * exception.
     */
    public final ButtonComponentViewImpl btnNext;

    public final AppCompatImageView imgResult;

    public final RelativeLayout rootView;

    public final TextView tvMessage;

    public final TextView tvTitle;

    public EnableP2mResultFragmentBinding(RelativeLayout relativeLayout, ButtonComponentViewImpl buttonComponentViewImpl, AppCompatImageView appCompatImageView, TextView textView, TextView textView2) {
        this.rootView = relativeLayout;
        this.btnNext = buttonComponentViewImpl;
        this.imgResult = appCompatImageView;
        this.tvMessage = textView;
        this.tvTitle = textView2;
    }

    public static EnableP2mResultFragmentBinding bind(View view) {
        int missingId = R.id.btnNext;
        ButtonComponentViewImpl buttonComponentViewImpl = ViewBindings.findChildViewById(view, R.id.btnNext);
        if (buttonComponentViewImpl != null) {
            missingId = R.id.imgResult;
            AppCompatImageView appCompatImageView = ViewBindings.findChildViewById(view, R.id.imgResult);
            if (appCompatImageView != null) {
                // tvMessage is resolved from the dynamic.components resource class, not the app's
                // own R, so the layout must use that library's ID for this text.
                missingId = dynamic.components.R.id.tvMessage;
                TextView textView = ViewBindings.findChildViewById(view, dynamic.components.R.id.tvMessage);
                if (textView != null) {
                    missingId = R.id.tvTitle;
                    TextView textView2 = ViewBindings.findChildViewById(view, R.id.tvTitle);
                    if (textView2 != null) {
                        // The cast assumes the layout's top view is a RelativeLayout. Any other
                        // root type throws ClassCastException here, which happens only after all
                        // four children were found.
                        return new EnableP2mResultFragmentBinding((RelativeLayout) view, buttonComponentViewImpl, appCompatImageView, textView, textView2);
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into its full resource name for the message. For
        // example, a missing imgResult is reported by that name rather than by a number.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    public static EnableP2mResultFragmentBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * attachToRoot is passed as false, so the inflated view itself is returned and bound, and
     * attaching is done by hand afterwards. Because addView runs before bind, a bind failure still
     * leaves the view added to viewGroup.
     */
    public static EnableP2mResultFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.enable_p2m_result_fragment, viewGroup, false);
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
