/*
 * Static and singleton helpers that set up Android views for dynamic components: margins from size
 * values, flex box params, a styled button, and focus, click and enable state. The static margin
 * overloads serve both setMargin and setFlexBoxParams. Those two edit the view's own layout params
 * and then set them back on the view. The instance methods that change view state post their work
 * to one Handler on the main looper. They can be called from any thread, but the change happens
 * later, in post order, not before they return.
 */
package dynamic.components.utils;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;

import com.google.android.material.button.MaterialButton;

import dynamic.components.R;
import dynamic.components.basecomponent.BaseComponentContract;
import dynamic.components.basecomponent.BaseComponentViewState;

/**
 * Class contains helper methods to work with views
 */
public enum ViewHelper {

    /**
     * The single constant gives all callers one shared instance, and so one main-thread Handler.
     */
    INSTANCE;

    /**
     * The Handler is bound to the main looper when the enum initialises, so every posted runnable
     * runs on the UI thread, whatever thread posted it.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Scroll to view
     */
    public static void scrollToView(View view) {
        // The work is queued on the view, so it runs on the UI thread after the caller returns.
        // Asking for the view's whole drawing rect lets parents scroll it fully into view, and
        // false allows the scroll to be animated.
        view.post(new Runnable() {
            @Override
            public void run() {
                Rect scrollBounds = new Rect();
                view.getDrawingRect(scrollBounds);
                view.requestRectangleOnScreen(scrollBounds, false);
            }
        });
    }

    /**
     * Each non-null size is turned into pixels with the context and written to its side. A null
     * size keeps that side's current margin, so callers can change some sides only. The params are
     * changed in place and take effect only when set back on a view.
     */
    public static void updateMarginsIfNotNull(Context context, ViewGroup.MarginLayoutParams layoutParams,
                                              StyleUtils.MarginsSize marginLeft, StyleUtils.MarginsSize marginTop,
                                              StyleUtils.MarginsSize marginRight, StyleUtils.MarginsSize marginBottom) {
        if (marginBottom != null)
            layoutParams.bottomMargin = StyleUtils.MarginsSize.getSizeInPx(context, marginBottom);
        if (marginLeft != null)
            layoutParams.leftMargin = StyleUtils.MarginsSize.getSizeInPx(context, marginLeft);
        if (marginRight != null)
            layoutParams.rightMargin = StyleUtils.MarginsSize.getSizeInPx(context, marginRight);
        if (marginTop != null)
            layoutParams.topMargin = StyleUtils.MarginsSize.getSizeInPx(context, marginTop);
    }


    /**
     * Any margin the state leaves null keeps the value the params already hold.
     */
    public static void updateMarginsIfNotNull(Context context, ViewGroup.MarginLayoutParams layoutParams,
                                              BaseComponentViewState viewState) {
        updateMarginsIfNotNull(context, layoutParams,
                viewState.getMarginLeft(), viewState.getMarginTop(),
                viewState.getMarginRight(), viewState.getMarginBottom());
    }

    /**
     * Gives a component in a flex box group its flex params: basis, shrink, its own alignment and
     * the margins of its state. A view outside a flex box is left as it is.
     */
    public static void setFlexBoxParams(View view, BaseComponentViewState viewState) {
        if (view == null || viewState == null) return;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // instanceof is also false for null params, so a view with no layout params is skipped
        // too.
        if (!(params instanceof com.google.android.flexbox.FlexboxLayout.LayoutParams)) return;
        com.google.android.flexbox.FlexboxLayout.LayoutParams flexParams = (com.google.android.flexbox.FlexboxLayout.LayoutParams) params;
        // getBasis() is used without a null check, so the state must supply a basis. Align-self is
        // overridden only when the state sets it.
        flexParams.setFlexBasisPercent(viewState.getBasis().getFlexValue());
        flexParams.setFlexShrink(viewState.getShrink());
        if (viewState.getAlignSelf() != null) flexParams.setAlignSelf(viewState.getAlignSelf().getFlexValue());
        updateMarginsIfNotNull(view.getContext(), flexParams, viewState);
        // Setting the params again makes the view pick up the changed flex values and margins.
        view.setLayoutParams(flexParams);
    }

    /**
     * Create new button
     */
    public MaterialButton createButton(Context context) {
        // The theme wrapper applies the library button style, and null attributes leave that style
        // in place. The corner radius is read in pixels and cut to an int.
        MaterialButton button = new MaterialButton(new ContextThemeWrapper(context, R.style.DynamicComponentsButtonStyle), null);
        button.setCornerRadius((int) context.getResources().getDimension(R.dimen.button_corners_radius));
        button.setTextSize(StyleUtils.TextSize.normal.getSizeInSp());
        button.setAllCaps(false);
        // The button fills its parent in both directions, so callers that want other sizing must
        // replace these params.
        button.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return button;
    }

    /**
     * A null view is ignored. Otherwise focus is requested later on the main thread, not before
     * this method returns.
     */
    public void requestFocus(final View view) {
        if (view != null) {
            this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    view.requestFocus();
                }
            });
        }
    }

    /**
     * P is not used. The runnable is always posted, so it runs later even when called from the UI
     * thread.
     */
    public <P extends BaseComponentContract.Presenter> void runInUIThread(Runnable controlRunnable) {
        this.mainHandler.post(controlRunnable);
    }

    /**
     * The flag is inverted: true makes the view neither clickable nor focusable, and false
     * restores both.
     */
    public void setClickable(final View view, final boolean isDisabled) {
        if (view != null) {
            this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    view.setClickable(!isDisabled);
                    view.setFocusable(!isDisabled);
                }
            });
        }
    }

    /**
     * Only the enabled state changes here; clickable and focusable are left to setClickable.
     */
    public void setIsDisabled(final View view, final boolean isDisabled) {
        if (view != null) {
            this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    view.setEnabled(!isDisabled);
                }
            });
        }
    }

    /**
     * Set margin for any view
     */
    public void setMargin(final View view,
                          final StyleUtils.MarginsSize marginLeft,
                          final StyleUtils.MarginsSize marginTop,
                          final StyleUtils.MarginsSize marginRight,
                          final StyleUtils.MarginsSize marginBottom) {
        // Unlike the posted helpers, this runs at once on the calling thread. Views whose params
        // are null or have no margins are skipped without notice.
        if (view != null) {
            final Context context = view.getContext();
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                updateMarginsIfNotNull(context, (ViewGroup.MarginLayoutParams) layoutParams, marginLeft, marginTop,
                        marginRight, marginBottom);
                view.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Set text for a text view
     */
    public void setText(TextView view, String text) {
        // A null view is ignored, and the text is set at once on the calling thread.
        if (view != null) {
            view.setText(text);
        }
    }
}
