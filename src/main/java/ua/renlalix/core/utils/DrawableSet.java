/*
 * Fills four drawable slots in one constructor, each from its own argument or the shared array.
 */
package ua.renlalix.core.utils;

import android.graphics.drawable.Drawable;

public final class DrawableSet {
    public final Drawable firstDrawable;
    public final Drawable fourthDrawable;
    public final Drawable secondDrawable;
    public final Drawable thirdDrawable;

    public DrawableSet(Drawable drawable, Drawable drawable2, Drawable drawable3, Drawable drawable4, Drawable[] drawableArr) {
        Drawable orDefault;
        Drawable orDefault2;
        Drawable orDefault3;
        // Each slot passes its own argument, its index from 0 to 3 and the array to the same
        // helper, so array position n feeds the nth slot.
        orDefault = ViewExtKt.setDrawables$getOrDefault(drawable, 0, drawableArr);
        this.firstDrawable = orDefault;
        orDefault2 = ViewExtKt.setDrawables$getOrDefault(drawable2, 1, drawableArr);
        this.secondDrawable = orDefault2;
        orDefault3 = ViewExtKt.setDrawables$getOrDefault(drawable3, 2, drawableArr);
        this.thirdDrawable = orDefault3;
        this.fourthDrawable = ViewExtKt.setDrawables$getOrDefault(drawable4, 3, drawableArr);
    }
}
