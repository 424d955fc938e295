/*
 * Binds the faceon_result_fragment layout, whose ConstraintLayout root holds two buttons, a Lottie
 * animation and an error area made of an image and two text views. bind looks up seven child IDs
 * in order, reports the first absent one by name, and builds the binding from the root and six of
 * them; llErrorView is checked but not stored. Callers can inflate through either inflate overload
 * or bind a view they already have.
 */
package ua.renlalix.confirmcore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import androidx.viewbinding.ViewBindings;

import dynamic.components.elements.button.ButtonComponentViewImpl;

import ua.renlalix.ap24.R;

public final class FaceonResultFragmentBinding implements ViewBinding {
    public final ButtonComponentViewImpl bBottomButton;
    public final ButtonComponentViewImpl bSecondaryBottomButton;
    public final ImageView ivErrorView;
    public final LottieAnimationView lottieView;
    public final ConstraintLayout rootView;
    public final TextView tvErrorDetails;
    public final TextView tvErrorTitle;

    /**
     * Arguments are stored in the order given, with tvErrorDetails before tvErrorTitle, so
     * swapping the two TextView arguments would swap the fields without any error.
     */
    public FaceonResultFragmentBinding(ConstraintLayout constraintLayout, ButtonComponentViewImpl buttonComponentViewImpl, ButtonComponentViewImpl buttonComponentViewImpl2, ImageView imageView, LottieAnimationView lottieAnimationView, TextView textView, TextView textView2) {
        this.rootView = constraintLayout;
        this.bBottomButton = buttonComponentViewImpl;
        this.bSecondaryBottomButton = buttonComponentViewImpl2;
        this.ivErrorView = imageView;
        this.lottieView = lottieAnimationView;
        this.tvErrorDetails = textView;
        this.tvErrorTitle = textView2;
    }

    public static FaceonResultFragmentBinding bind(View view) {
        int i = R.id.bBottomButton;
        ButtonComponentViewImpl buttonComponentViewImpl = ViewBindings.findChildViewById(view, R.id.bBottomButton);
        if (buttonComponentViewImpl != null) {
            i = R.id.bSecondaryBottomButton;
            ButtonComponentViewImpl buttonComponentViewImpl2 = ViewBindings.findChildViewById(view, R.id.bSecondaryBottomButton);
            if (buttonComponentViewImpl2 != null) {
                // The root is cast here, before the remaining lookups, so a root of the wrong type
                // throws ClassCastException even when later children are missing.
                ConstraintLayout constraintLayout = (ConstraintLayout) view;
                i = R.id.ivErrorView;
                ImageView imageView = ViewBindings.findChildViewById(view, R.id.ivErrorView);
                if (imageView != null) {
                    i = R.id.llErrorView;
                    // llErrorView must be present but no field keeps it; ivErrorView and the two
                    // text views are exposed one by one.
                    if (((LinearLayout) ViewBindings.findChildViewById(view, R.id.llErrorView)) != null) {
                        i = R.id.lottieView;
                        LottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(view, R.id.lottieView);
                        if (lottieAnimationView != null) {
                            i = R.id.tvErrorDetails;
                            TextView textView = ViewBindings.findChildViewById(view, R.id.tvErrorDetails);
                            if (textView != null) {
                                i = R.id.tvErrorTitle;
                                TextView textView2 = ViewBindings.findChildViewById(view, R.id.tvErrorTitle);
                                if (textView2 != null) {
                                    return new FaceonResultFragmentBinding(constraintLayout, buttonComponentViewImpl, buttonComponentViewImpl2, imageView, lottieAnimationView, textView, textView2);
                                }
                            }
                        }
                    }
                }
            }
        }
        // i holds the last ID tried; for instance, if lottieView is absent, i was set to
        // R.id.lottieView just before the failed lookup, and that name goes into the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static FaceonResultFragmentBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static FaceonResultFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // A null viewGroup is accepted when attachToParent is false; when it is true, addView
        // dereferences it.
        View inflate = layoutInflater.inflate(R.layout.faceon_result_fragment, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
