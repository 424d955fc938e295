/*
 * Lifecycle owner that also exposes an OnBackPressedDispatcher to callers.
 */
package androidx.activity;

import androidx.lifecycle.LifecycleOwner;

public interface P extends LifecycleOwner {
    OnBackPressedDispatcher getOnBackPressedDispatcher();
}
