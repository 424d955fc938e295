/*
 * Inflates or wraps result_screen_fragment, whose root is a RelativeLayout, and exposes the next
 * button, the icon, a SettingsCheckerView and an info text view. bind looks up six children in a
 * fixed order. Two of them, the LinearLayouts llBottom and llBottom2, are checked but not stored.
 * The first missing child ends the chain with a NullPointerException naming its id.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import dynamic.components.elements.button.ButtonComponentViewImpl;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.services.userinfo.SettingsCheckerView;

public final class ResultScreenFragmentBinding implements ViewBinding {
    public final RelativeLayout root;

    /**
     * The bNext child.
     */
    public final ButtonComponentViewImpl nextButton;

    /**
     * The ivIcon child.
     */
    public final ImageView iconView;

    /**
     * The scvBiometric child, typed as SettingsCheckerView.
     */
    public final SettingsCheckerView biometricChecker;

    /**
     * The tvChangePasswordResultInfoText child.
     */
    public final TextView changePasswordResultText;

    public ResultScreenFragmentBinding(RelativeLayout rootView, ButtonComponentViewImpl bNext, ImageView ivIcon, SettingsCheckerView settingsCheckerView, TextView textView) {
        this.root = rootView;
        this.nextButton = bNext;
        this.iconView = ivIcon;
        this.biometricChecker = settingsCheckerView;
        this.changePasswordResultText = textView;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.root;
    }

    /**
     * Builds the view with no parent and without attaching it.
     */
    public static ResultScreenFragmentBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ResultScreenFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflated unattached so bind gets the RelativeLayout root. A true attachToParent then
        // needs a non-null viewGroup.
        View view = layoutInflater.inflate(R.layout.result_screen_fragment, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    public static ResultScreenFragmentBinding bind(View view) {
        // The check order is bNext, ivIcon, llBottom, llBottom2, scvBiometric,
        // tvChangePasswordResultInfoText. missingId tracks the current id, so a layout that lacks
        // only llBottom2, for example, fails naming llBottom2 after three checks pass.
        int missingId = R.id.bNext;
        ButtonComponentViewImpl buttonComponentViewImpl = ViewBindings.findChildViewById(view, R.id.bNext);
        if (buttonComponentViewImpl != null) {
            missingId = R.id.ivIcon;
            ImageView imageView = ViewBindings.findChildViewById(view, R.id.ivIcon);
            if (imageView != null) {
                missingId = R.id.llBottom;
                // llBottom and llBottom2 must exist, but their references are dropped after the
                // null check.
                if (((LinearLayout) ViewBindings.findChildViewById(view, R.id.llBottom)) != null) {
                    missingId = R.id.llBottom2;
                    if (((LinearLayout) ViewBindings.findChildViewById(view, R.id.llBottom2)) != null) {
                        missingId = R.id.scvBiometric;
                        SettingsCheckerView settingsCheckerView = ViewBindings.findChildViewById(view, R.id.scvBiometric);
                        if (settingsCheckerView != null) {
                            missingId = R.id.tvChangePasswordResultInfoText;
                            TextView textView = ViewBindings.findChildViewById(view, R.id.tvChangePasswordResultInfoText);
                            if (textView != null) {
                                // The root is cast to RelativeLayout, matching the root field and
                                // the return type of getRoot.
                                return new ResultScreenFragmentBinding((RelativeLayout) view, buttonComponentViewImpl, imageView, settingsCheckerView, textView);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
