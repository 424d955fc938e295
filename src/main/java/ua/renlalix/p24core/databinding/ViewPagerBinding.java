/*
 * Wraps the view_pager layout, whose root is itself the ViewPager, so bind has no children to find
 * and only casts the root.
 */
package ua.renlalix.p24core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import ua.renlalix.ap24.R;

/**
 * A view binding class for the view {@code view_pager.xml}.
 */
public final class ViewPagerBinding implements ViewBinding {
    public final ViewPager rootView;

    public ViewPagerBinding(@NonNull ViewPager rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ViewPager getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewPagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewPagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_pager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewPagerBinding bind(@NonNull View rootView) {
        // Without this check a null root would pass the cast unnoticed, since casting null
        // succeeds in Java, and the binding would hold a null root.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other view type throws ClassCastException here.
        ViewPager pager = (ViewPager) rootView;

        return new ViewPagerBinding(pager);
    }
}
