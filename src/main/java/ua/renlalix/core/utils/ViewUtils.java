package ua.renlalix.core.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.TextAppearanceSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Static view helpers for Java callers. The methods ending in $default take a bit mask like
 * Kotlin's default-argument stubs: a set bit means that argument keeps its default.
 */
public final class ViewUtils {

    private ViewUtils() {}

    /** VISIBLE when visible is true, else GONE. */
    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** VISIBLE when [visible] is true, else GONE. */
    public static void setVisibleOrGone(View view, boolean visible) {
        setVisible(view, visible);
    }

    public static void setVisible$default(View view, boolean visible, int mask, Object marker) {
        setVisible(view, (mask & 1) != 0 || visible);
    }

    public static void show(View view) {
        setVisible(view, true);
    }

    public static void show(View view, boolean visible, int mask, Object marker) {
        setVisible$default(view, visible, mask, marker);
    }

    public static void show$default(View view, boolean visible, int mask, Object marker) {
        setVisible$default(view, visible, mask, marker);
    }

    public static void updateVisibility(View view) {
        setVisible(view, true);
    }

    public static void hide(View view) {
        view.setVisibility(View.GONE);
    }

    public static void gone(View view) {
        hide(view);
    }

    public static void setGone(View view) {
        hide(view);
    }

    public static void invisible(View view) {
        view.setVisibility(View.INVISIBLE);
    }

    public static boolean isVisible(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    /** Enables or disables the view; the default is disabled. */
    public static void setEnabled(View view, boolean enabled, int mask, Object marker) {
        view.setEnabled((mask & 1) == 0 && enabled);
    }

    public static View inflate(ViewGroup parent, int layoutRes, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, attachToRoot);
    }

    public static View inflateLayout(ViewGroup parent, int layoutRes, boolean attachToRoot) {
        return inflate(parent, layoutRes, attachToRoot);
    }

    public static void setMargins(View view, int left, int top, int right, int bottom) {
        if (!(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.setMargins(left, top, right, bottom);
        view.setLayoutParams(params);
    }

    public static void setMargins$default(View view, int left, int top, int right, int bottom, int mask, Object marker) {
        if (!(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        setMargins(view,
                (mask & 1) != 0 ? params.leftMargin : left,
                (mask & 2) != 0 ? params.topMargin : top,
                (mask & 4) != 0 ? params.rightMargin : right,
                (mask & 8) != 0 ? params.bottomMargin : bottom);
    }

    public static void updatePadding(View view, int left, int top, int right, int bottom, int mask, Object marker) {
        view.setPadding(
                (mask & 1) != 0 ? view.getPaddingLeft() : left,
                (mask & 2) != 0 ? view.getPaddingTop() : top,
                (mask & 4) != 0 ? view.getPaddingRight() : right,
                (mask & 8) != 0 ? view.getPaddingBottom() : bottom);
    }

    public static void setBottomPadding(View view, int bottom) {
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), bottom);
    }

    /** Sets the layout size; a null value keeps the current one. */
    public static void setLayoutSize(View view, Integer width, Integer height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            return;
        }
        if (width != null) {
            params.width = width;
        }
        if (height != null) {
            params.height = height;
        }
        view.setLayoutParams(params);
    }

    /** Sets compound drawables (start, top, end, bottom) by resource; a default slot keeps its drawable. */
    public static void setDrawables$default(TextView view, Integer start, Integer top, Integer end, Integer bottom, int mask, Object marker) {
        Integer[] res = {(mask & 1) != 0 ? null : start, (mask & 2) != 0 ? null : top, (mask & 4) != 0 ? null : end, (mask & 8) != 0 ? null : bottom};
        Drawable[] drawables = view.getCompoundDrawablesRelative();
        for (int i = 0; i < 4; i++) {
            if (res[i] != null && res[i] != 0) {
                drawables[i] = ContextCompat.getDrawable(view.getContext(), res[i]);
            }
        }
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(drawables[0], drawables[1], drawables[2], drawables[3]);
    }

    public static void setBackgroundColor(View view, int color) {
        view.setBackgroundTintList(ColorStateList.valueOf(color));
    }

    public static void setTextColorAttr(TextView view, int colorAttr) {
        view.setTextColor(resolveColor(view.getContext(), colorAttr));
    }

    public static void tintWithAttrColor(Drawable drawable, int colorAttr, Context context) {
        drawable.setTint(resolveColor(context, colorAttr));
    }

    public static boolean isDarkColor(int color) {
        return ColorUtils.calculateLuminance(color) < 0.5;
    }

    public static void setClickListener(View view, Function0<Unit> action) {
        view.setOnClickListener(v -> action.invoke());
    }

    public static void setOnClickAction(View view, Function0<Unit> action) {
        setClickListener(view, action);
    }

    public static void setOnClick(View view, Function0<Unit> action) {
        setClickListener(view, action);
    }

    /** Leaves the given space between the items of the list. */
    public static void setItemSpacing(RecyclerView recyclerView, int spacing) {
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                if (parent.getChildAdapterPosition(view) > 0) {
                    outRect.top = spacing;
                }
            }
        });
    }

    /** Registers the callbacks the builder sets as the animator's listener. */
    public static ViewPropertyAnimator addListener(ViewPropertyAnimator animator, Function1<AnimListenerHelper, Unit> init) {
        AnimListenerHelper helper = new AnimListenerHelper();
        init.invoke(helper);
        return animator.setListener(helper);
    }

    /** Styles the first occurrence of part in the view's text and makes it clickable. */
    public static void addClickableSpan(TextView view, String part, int style, Function0<Unit> onClick) {
        SpannableString spannable = new SpannableString(view.getText());
        int start = spannable.toString().indexOf(part);
        if (part.isEmpty() || start < 0) {
            return;
        }
        int end = start + part.length();
        spannable.setSpan(new TextAppearanceSpan(view.getContext(), style), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                onClick.invoke();
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(spannable);
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }

    static int resolveColor(Context context, int colorAttr) {
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(colorAttr, value, true)) {
            return Color.TRANSPARENT;
        }
        return value.resourceId != 0 ? ContextCompat.getColor(context, value.resourceId) : value.data;
    }
}
