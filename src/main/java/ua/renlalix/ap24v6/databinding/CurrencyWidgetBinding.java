/*
 * Wraps an inflated currency_widget layout, with a LinearLayout root, after making sure it holds a
 * tvTitle child. The inflate overloads produce the view, optionally attach it, and hand it to
 * bind, which either returns the binding or throws a NullPointerException naming tvTitle.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import ua.renlalix.ap24.R;

public final class CurrencyWidgetBinding implements ViewBinding {
    public final LinearLayout rootView;

    public CurrencyWidgetBinding(LinearLayout linearLayout) {
        this.rootView = linearLayout;
    }

    /**
     * The root is cast before the lookup, and the found tvTitle is checked but not kept, so
     * getRoot is the only way to reach it later.
     */
    public static CurrencyWidgetBinding bind(View view) {
        LinearLayout linearLayout = (LinearLayout) view;
        if (((TextView) ViewBindings.findChildViewById(view, R.id.tvTitle)) != null) {
            return new CurrencyWidgetBinding(linearLayout);
        }
        // The message always names tvTitle, since it is the only child this method looks up.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tvTitle)));
    }

    public static CurrencyWidgetBinding inflate(LayoutInflater layoutInflater) {
        // Passing a null parent and false means the root is neither given parent layout params nor
        // added anywhere.
        return inflate(layoutInflater, null, false);
    }

    /**
     * Always inflates with attachToRoot false, so viewGroup only supplies layout params. attachToParent decides
     * whether the view is added.
     */
    public static CurrencyWidgetBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.currency_widget, viewGroup, false);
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
