package ua.renlalix.ap24.beta.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import lib.base.resources.ResourceCompat;
import ua.renlalix.ap24.R;

/**
 * View helpers of the older screens: visibility by condition, lists and rounded backgrounds. The
 * methods with a trailing (int mask, Object marker) pair take Kotlin's default-argument form; a
 * set bit of the mask means that argument keeps its default (none, 0).
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    public static void show(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public static void showView(View view) {
        show(view);
    }

    public static void toVisible(View view) {
        show(view);
    }

    public static void visible(View view) {
        show(view);
    }

    public static void hide(View view) {
        view.setVisibility(View.GONE);
    }

    public static void gone(View view) {
        hide(view);
    }

    /** VISIBLE when visible is true, else GONE. */
    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static void setVisibleOrGone(View view, boolean visible) {
        setVisible(view, visible);
    }

    public static void setHidden(View view, boolean hidden) {
        setVisible(view, !hidden);
    }

    public static void setGone(View view, boolean gone) {
        setVisible(view, !gone);
    }

    public static void goneIf(View view, boolean condition) {
        setVisible(view, !condition);
    }

    public static void hideIf(View view, boolean condition) {
        setVisible(view, !condition);
    }

    public static void showIf(View view, boolean condition) {
        setVisible(view, condition);
    }

    /** INVISIBLE (keeping its place) when condition is true, else VISIBLE. */
    public static void invisibleIf(View view, boolean condition) {
        view.setVisibility(condition ? View.INVISIBLE : View.VISIBLE);
    }

    /** A vertical list. */
    public static void setupList(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
    }

    /**
     * A list of the given orientation, reversed or not, with the adapter; the two last flags fix
     * its size and turn off nested scrolling.
     */
    public static void initRecyclerView(RecyclerView recyclerView, int orientation, boolean reverseLayout, boolean stackFromEnd,
                                        boolean hasFixedSize, boolean noNestedScroll, RecyclerView.Adapter<?> adapter,
                                        int mask, Object marker) {
        LinearLayoutManager manager = new LinearLayoutManager(recyclerView.getContext(),
                (mask & 2) != 0 ? RecyclerView.VERTICAL : orientation, reverseLayout);
        manager.setStackFromEnd(stackFromEnd);
        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(hasFixedSize);
        recyclerView.setNestedScrollingEnabled(!noNestedScroll);
        if (adapter != null) recyclerView.setAdapter(adapter);
    }

    private static float dp(Context context, int value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    /** A rectangle of the colour with the corner radius and a stroke (all in dp). */
    private static GradientDrawable shape(Context context, int color, int radius, int strokeColor, int strokeWidth) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(dp(context, radius));
        if (strokeWidth > 0) drawable.setStroke(Math.round(dp(context, strokeWidth)), strokeColor);
        return drawable;
    }

    /** A drawable of the theme colour colorAttr, rounded by radius dp. */
    public static GradientDrawable createGradientDrawable(Context context, int colorAttr, int radius, int strokeColorAttr,
                                                  int strokeWidth, int padding, int mask, Object marker) {
        return shape(context, ResourceCompat.getAttrColor(context, colorAttr), radius,
                strokeWidth > 0 ? ResourceCompat.getAttrColor(context, strokeColorAttr) : 0, strokeWidth);
    }

    public static void setRoundedBackgroundColor(View view, int color, int radius, int strokeColor, int strokeWidth,
                                                 int padding, int mask, Object marker) {
        view.setBackground(shape(view.getContext(), color, radius, strokeColor, strokeWidth));
    }

    public static void setRoundedBackgroundAttr(View view, int colorAttr, int radius, int strokeColorAttr, int strokeWidth,
                                                int padding, int mask, Object marker) {
        view.setBackground(createGradientDrawable(view.getContext(), colorAttr, radius, strokeColorAttr, strokeWidth, padding, mask, marker));
    }

    /** The theme colour backgroundAttr with a border of the theme colour borderAttr. */
    public static void setBorderedBackground(View view, int backgroundAttr, int radius, int borderAttr, int borderWidth,
                                             int padding, int mask, Object marker) {
        setRoundedBackgroundAttr(view, backgroundAttr, radius, borderAttr, borderWidth, padding, mask, marker);
    }

    /** A horizontal list; the flags reverse it, stack it from the end, fix its size and turn off nested scrolling. */
    public static void asHorizontal$default(RecyclerView recyclerView, int unused, boolean reverseLayout, boolean stackFromEnd,
                                            boolean hasFixedSize, boolean noNestedScroll, RecyclerView.Adapter<?> adapter,
                                            int mask, Object marker) {
        initRecyclerView(recyclerView, RecyclerView.HORIZONTAL, reverseLayout, stackFromEnd, hasFixedSize, noNestedScroll, adapter, 0, marker);
    }

    /** A grid of spanCount columns (rows, for a horizontal orientation). */
    public static void asGrid$default(RecyclerView recyclerView, int spanCount, int orientation, RecyclerView.Adapter<?> adapter,
                                      boolean reverseLayout, int mask, Object marker) {
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), (mask & 1) != 0 ? 2 : spanCount,
                (mask & 2) != 0 ? RecyclerView.VERTICAL : orientation, reverseLayout));
        if (adapter != null) recyclerView.setAdapter(adapter);
    }

    /**
     * A badge shape: the colour (default: the theme's primary colour), corner radius (default 8
     * dp), stroke colour and width, and the shape (default: a rectangle).
     */
    public static GradientDrawable createShape$default(Context context, int color, int radius, int strokeColor, int strokeWidth,
                                                       int shapeType, int mask, Object marker) {
        GradientDrawable drawable = shape(context,
                (mask & 1) != 0 ? ResourceCompat.getAttrColor(context, R.attr.pb_primaryColor_attr) : color,
                (mask & 2) != 0 ? 8 : radius, strokeColor, strokeWidth);
        drawable.setShape(shapeType);
        return drawable;
    }
}
