/*
 * Builds a clickable overlay bar holding a transparent toolbar with a close icon, a title and a
 * menu inflated from a resource. Taps on the bar become two optional callbacks held in fields. The
 * close icon runs the undo callback and any menu item runs the apply callback, and either is
 * skipped while unset. animateIn and animateOut fade the whole bar in and out over 270 ms, and
 * animateOut leaves it gone when its fade ends.
 */
package ua.renlalix.ap24v6.services.home.views.services;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

import ua.renlalix.core.utils.AttrUtils;
import ua.renlalix.core.utils.ViewUtils;
import ui.theme.utils.ResourceCompat;

public final class EditServiceToolbar extends FrameLayout {
    private Function0<Unit> applyListener;
    private Function0<Unit> undoListener;

    public EditServiceToolbar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Being clickable, the bar consumes taps that land on it instead of letting them fall
        // through to views underneath.
        setClickable(true);
        setBackgroundColor(ResourceCompat.getAttrColor(context, dynamic.components.R.attr.pb_black_overlay));
        Toolbar toolbar = new Toolbar(context);
        toolbar.setBackgroundColor(Color.TRANSPARENT);
        toolbar.setNavigationIcon(AttrUtils.getDrawable(context, ua.renlalix.ap24.R.drawable.ic_close_24dp));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Function0<Unit> undoListener = EditServiceToolbar.this.getUndoListener();
                if (undoListener != null) {
                    undoListener.invoke();
                }
            }
        });
        toolbar.inflateMenu(ua.renlalix.ap24.R.menu.apply_white);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public final boolean onMenuItemClick(MenuItem menuItem) {
                Function0<Unit> applyListener = EditServiceToolbar.this.getApplyListener();
                if (applyListener == null) {
                    // Returns true even without a listener, so the click is always reported as
                    // handled.
                    return true;
                }
                applyListener.invoke();
                return true;
            }
        });
        toolbar.setTitle(ua.renlalix.ap24.R.string.services_settings);
        toolbar.setTitleTextColor(AttrUtils.getColor(context, dynamic.components.R.color.pb_white_themeless));
        addView(toolbar);
        // The -1 and -2 equal the platform's MATCH_PARENT and WRAP_CONTENT layout constants.
        ViewUtils.setLayoutSize(toolbar, Integer.valueOf(-1), Integer.valueOf(-2));
    }

    public EditServiceToolbar(Context context, AttributeSet attributeSet, int mask, DefaultConstructorMarker marker) {
        // When bit 2 of mask is set, attributeSet is replaced with null: mask 2 gives null, while
        // mask 0 keeps the passed set. The marker is ignored.
        this(context, (mask & 2) != 0 ? null : attributeSet);
    }

    public final void animateOut() {
        ViewPropertyAnimator duration = animate().alpha(0.0f).setDuration(270L).setInterpolator(new DecelerateInterpolator());
        // The toolbar is hidden once the fade-out ends
        ViewUtils.addListener(duration, builder -> {
            builder.onEnd(animation -> {
                ViewUtils.setGone(EditServiceToolbar.this);
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        });
    }

    public final void animateIn() {
        // Alpha is reset to 0 before the view is shown, so the fade always starts from transparent
        // even if an earlier fade stopped partway.
        setAlpha(0.0f);
        ViewUtils.show(this, false, 1, null);
        // setListener(null) clears any listener set earlier on this view's animator.
        animate().alpha(1.0f).setInterpolator(new AccelerateInterpolator()).setDuration(270L).setListener(null);
    }

    public final Function0<Unit> getApplyListener() {
        return this.applyListener;
    }

    public final Function0<Unit> getUndoListener() {
        return this.undoListener;
    }

    public final void setApplyListener(Function0<Unit> applyListener) {
        this.applyListener = applyListener;
    }

    public final void setUndoListener(Function0<Unit> undoListener) {
        this.undoListener = undoListener;
    }
}
