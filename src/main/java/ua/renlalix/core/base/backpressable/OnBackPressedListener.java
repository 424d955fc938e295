/*
 * Single back-press callback that reports its outcome as a boolean.
 */
package ua.renlalix.core.base.backpressable;

public interface OnBackPressedListener {
    boolean onBackPressed();
}
