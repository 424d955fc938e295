/*
 * View binding for the captcha form, rooted at a FrameLayout. bind requires a progressBar child
 * and a webView child, checked in that order, and keeps neither, only the root. inflate creates
 * the layout with an optional parent for layout params, attaches it on request and binds it.
 */
package ua.renlalix.confirmcore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import ua.renlalix.ap24.R;

public final class CaptchaFormFragmentBinding implements ViewBinding {
    public final FrameLayout rootView;

    public CaptchaFormFragmentBinding(FrameLayout frameLayout) {
        this.rootView = frameLayout;

    }

    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static CaptchaFormFragmentBinding bind(View view) {
        // Tracks which ID is being checked so the exception names the first one not found.
        int i = R.id.progressBar;
        if (((ProgressBar) ViewBindings.findChildViewById(view, R.id.progressBar)) != null) {
            i = R.id.webView;
            // Looked up only after progressBar is found; a missing progressBar skips this check.
            if (((WebView) ViewBindings.findChildViewById(view, R.id.webView)) != null) {
                return new CaptchaFormFragmentBinding((FrameLayout) view);
            }
        }
        // For example, a found progressBar and a missing webView leave i at webView, which the
        // message then names.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static CaptchaFormFragmentBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static CaptchaFormFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflating against the parent without attaching lets the parent supply layout params;
        // addView runs only when attachToParent is true.
        View inflate = layoutInflater.inflate(R.layout.captcha_form_fragment, viewGroup, false);
        // Needs a non-null parent when true; the one-argument overload never sets it.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
