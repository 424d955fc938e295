/*
 * Wraps an inflated default_tip_view layout, with a FrameLayout root, after checking for four
 * children: btnApply, llContent, tvMessage and tvTitle. Unlike the i2-tracking style, each nested
 * check has its own throw, so the first absent child in that order is reported. The inflate
 * overloads inflate, optionally add to a parent, then bind.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import ua.renlalix.ap24.R;

public final class DefaultTipViewBinding implements ViewBinding {
    public final FrameLayout rootView;

    public DefaultTipViewBinding(FrameLayout frameLayout) {
        this.rootView = frameLayout;
    }

    /**
     * Each if nests the next, and a null at any level skips the deeper ones and reaches the throw
     * that matches its own level. For example, if btnApply and llContent are found but tvMessage
     * is not, the throw for tvMessage runs and tvTitle is never looked up.
     */
    public static DefaultTipViewBinding bind(View view) {
        if (((MaterialButton) ViewBindings.findChildViewById(view, R.id.btnApply)) != null) {
            if (((LinearLayout) ViewBindings.findChildViewById(view, R.id.llContent)) != null) {
                // This id is taken from dynamic.components.R, not from ua.renlalix.ap24.R.
                if (((TextView) ViewBindings.findChildViewById(view, dynamic.components.R.id.tvMessage)) != null) {
                    if (((TextView) ViewBindings.findChildViewById(view, R.id.tvTitle)) != null) {
                        // The root is cast only after all four children were found, so a wrong
                        // root type surfaces as ClassCastException only when the children are
                        // complete.
                        return new DefaultTipViewBinding((FrameLayout) view);
                    }
                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tvTitle)));
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(dynamic.components.R.id.tvMessage)));
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.llContent)));
        }
        // This is the outermost failure and is reached only when btnApply itself is missing.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.btnApply)));
    }

    public static DefaultTipViewBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static DefaultTipViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false, so the view joins viewGroup only through the addView below, and
        // bind runs after that.
        View inflate = layoutInflater.inflate(R.layout.default_tip_view, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
