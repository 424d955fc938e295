/*
 * Binds a FrameLayout-rooted layout holding a RecyclerView and two plain views, viewBottom and
 * viewTop. Inflation runs through bind, which looks the three children up in a fixed order. It
 * stops at the first that is missing and reports its resource name in a NullPointerException.
 */
package dynamic.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import dynamic.components.R;

public final class WheelViewBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final RecyclerView rvPicker;
    public final View viewBottom;
    public final View viewTop;

    private WheelViewBinding(FrameLayout rootView, RecyclerView rvPicker, View viewBottom, View viewTop) {
        this.rootView = rootView;
        this.rvPicker = rvPicker;
        this.viewBottom = viewBottom;
        this.viewTop = viewTop;
    }

    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static WheelViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates unattached so bind receives the layout root, then adds it to parent only when
     * attachToParent is true. In that case parent must be non-null.
     */
    public static WheelViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.wheel_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static WheelViewBinding bind(View rootView) {
        // id always holds the last id looked up, so the exception message names the missing view.
        // For example, if rvPicker is found but viewBottom is absent, id becomes viewBottom's and
        // viewTop is never searched.
        int id = R.id.rvPicker;
        RecyclerView rvPicker = ViewBindings.findChildViewById(rootView, id);
        if (rvPicker != null) {
            int id2 = R.id.viewBottom;
            View viewBottom = ViewBindings.findChildViewById(rootView, id2);
            if (viewBottom != null) {
                int id3 = R.id.viewTop;
                View viewTop = ViewBindings.findChildViewById(rootView, id3);
                if (viewTop != null) {
                    return new WheelViewBinding((FrameLayout) rootView, rvPicker, viewBottom, viewTop);
                }
                id = id3;
            } else {
                id = id2;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
