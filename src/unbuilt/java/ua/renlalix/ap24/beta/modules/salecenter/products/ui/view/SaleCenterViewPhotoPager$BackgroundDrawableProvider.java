/*
 * Lazily evaluated factory that builds the photo pager's background GradientDrawable from the hint
 * text color theme attribute of the given context; it runs once, when the pager's Lazy is first
 * read.
 */
package ua.renlalix.ap24.beta.modules.salecenter.products.ui.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import ua.renlalix.ap24.beta.AttrIds;
import ua.renlalix.ap24.beta.views.ViewUtils;

final class SaleCenterViewPhotoPager$BackgroundDrawableProvider extends Lambda<GradientDrawable> implements Function0<GradientDrawable> {
    final Context context;

    SaleCenterViewPhotoPager$BackgroundDrawableProvider(Context context) {
        super(0);
        this.context = context;
    }

    @Override
    public final GradientDrawable invoke() {
        return ViewUtils.createGradientDrawable(this.context, AttrIds.pb_hintTextColor_attr, 0, 0, 0, 0, 30, null);
    }
}
