// Stands in for helpers of an obfuscated library class: child-view lookup used by the view bindings.
package com.google.android.gms.internal.mlkit_common;

import android.view.View;

import androidx.viewbinding.ViewBindings;

public final class c6 {

    private c6() {}

    /** The first view with this id below the children of root (root itself is not checked), or null. */
    public static <T extends View> T a(int id, View root) {
        return ViewBindings.findChildViewById(root, id);
    }
}
