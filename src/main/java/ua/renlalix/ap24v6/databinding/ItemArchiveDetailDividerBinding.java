/*
 * Wraps the item_archive_detail_divider layout, whose root is a plain View with no required
 * children. bind only guards against a null root, and getRoot returns that root unchanged.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ua.renlalix.ap24.R;

public final class ItemArchiveDetailDividerBinding implements ViewBinding {
    
    @NonNull
    public final View rootView;
    
    public ItemArchiveDetailDividerBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }
    
    @NonNull
    public static ItemArchiveDetailDividerBinding bind(@NonNull View rootView) {
        // There are no child lookups here, so a null root is the only failure, reported as a
        // NullPointerException whose message is rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        
        return new ItemArchiveDetailDividerBinding(rootView);
    }
    
    @NonNull
    public static ItemArchiveDetailDividerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static ItemArchiveDetailDividerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false, so parent only supplies layout params. When attachToParent is
        // true, parent must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.item_archive_detail_divider, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
