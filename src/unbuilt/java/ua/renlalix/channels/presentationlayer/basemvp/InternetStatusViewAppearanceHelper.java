/*
 * Slides a connection status bar in and out from above and moves a list of other views by the
 * bar's height to make room. bind finds the bar, records each view's two top margins after the
 * next layout, installs the show and hide listener, and hides the bar without animation. setViews
 * must come before that layout, because the list is read only then. One static VisibilityState is
 * shared by every instance, so on resume a screen copies the last state any screen set, without
 * animation.
 */
package ua.renlalix.channels.presentationlayer.basemvp;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleEventObserver;

import java.util.ArrayList;
import java.util.List;

import ua.renlalix.channels.transport.connection.model.ConnectionState;
import ua.renlalix.channels.utils.CollectionUtils;
import ua.renlalix.channels.utils.LayoutUtils;
import ua.renlalix.channels.utils.ViewOffsetUtils;
import ua.renlalix.channels.widgets.InternetStatusView;

public class InternetStatusViewAppearanceHelper implements LifecycleEventObserver {
    private InternetStatusView statusView;

    private List<View> views;
    private List<TranslatedView> translatedViews;

    private int viewId;
    private boolean enabled = true;
    private boolean checkState = true;


    public InternetStatusViewAppearanceHelper(int viewId) {
        this.viewId = viewId;
    }


    /**
     * Moves the bar up by its own height. INVISIBLE is set only when the animation ends, so the
     * bar stays drawn while it slides out.
     */
    private void hideView(boolean animate) {
        if (animate) {
            statusView.animate()
                    .setDuration(350)
                    .translationY(-statusView.getHeight())
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            statusView.setVisibility(View.INVISIBLE);
                        }
                    }).start();
        } else {
            statusView.setTranslationY(-statusView.getHeight());
            statusView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Makes the bar visible as the animation starts so the slide down can be seen, then brings it
     * back to zero translation.
     */
    private void showView(boolean animate) {
        if (animate) {
            statusView.animate()
                    .setDuration(350)
                    .translationY(0f)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            statusView.setVisibility(View.VISIBLE);
                        }
                    }).start();
        } else {
            statusView.setTranslationY(0f);
            statusView.setVisibility(View.VISIBLE);
        }
    }

    private static VisibilityState getSharedState() {
        return StateHolder.instance;
    }

    /**
     * The list is replaced at once, so hideAll and showAll called before the first layout loop
     * over an empty list and move no views.
     */
    private void initTranslatedViews() {
        translatedViews = new ArrayList<>();
        LayoutUtils.runAfterLayout(statusView, () -> {
            if (CollectionUtils.isEmpty(views)) {
                return;
            }

            // Under a LinearLayout the bar takes space above the first view, so that view's margin
            // is first lowered by the bar height. Example: a bar 48 px high and a margin of 0 give
            // -48, which then yields offsets of 0 when shown and -48 when hidden.
            if (statusView.getParent() instanceof LinearLayout) {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) views.get(0).getLayoutParams();
                params.topMargin = params.topMargin - statusView.getHeight();
                views.get(0).setLayoutParams(params);
            }

            // Each view records a shown margin equal to its current margin plus the bar height,
            // and a hidden margin equal to its current margin.
            for (View view : views) {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                translatedViews.add(new TranslatedView(view,
                        params.topMargin + statusView.getHeight(),
                        params.topMargin));
            }
        });
    }

    private void bindVisibilityListener() {
        statusView.setVisibilityRequestListener(new InternetStatusView.VisibilityRequestListener() {
            @Override
            public void hideInternetStatusView() {
                if (!enabled) return;
                // Animates only when the shared state differs from the request, or when checkState
                // is off. A hide request while the state is already 0 jumps without animation.
                boolean animate = !checkState || getSharedState().state != 0;
                hideAll(animate);
            }

            @Override
            public void showInternetStatusView() {
                if (!enabled) return;
                boolean animate = !checkState || getSharedState().state != 1;
                showAll(animate);
            }
        });
    }

    public ConnectionState getConnectionState() {
        return getStatusView().getLastConnectionState();
    }


    void bind(View parent) {
        statusView = parent.findViewById(viewId);
        initTranslatedViews();
        bindVisibilityListener();
        LayoutUtils.runAfterLayout(statusView, () -> hideView(false));
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // Events that arrive before bind are ignored.
        if (statusView == null) return;
        if (event == Lifecycle.Event.ON_RESUME) {
            // Another screen may have changed the shared state while this one was paused, so the
            // bar is brought in line here without animation.
            if (getSharedState().getVisibility() != statusView.getVisibility()) {
                if (getSharedState().state == 1) {
                    showAll(false);
                    statusView.updateStatus(false);
                } else {
                    hideAll(false);
                }
            }
            statusView.onResume();
        } else if (event == Lifecycle.Event.ON_PAUSE) {
            statusView.onPause();
        }
    }


    public void setViews(List<View> views) {
        this.views = views;
    }

    public void hideAll(boolean animate) {
        hideView(animate);
        for (TranslatedView view : translatedViews) {
            view.hide(animate);
        }
        // Recorded after the views move, and read by every instance.
        getSharedState().state = 0;
    }

    public InternetStatusView getStatusView() {
        return statusView;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void showAll(boolean animate) {
        showView(animate);
        for (TranslatedView view : translatedViews) {
            view.show(animate);
        }
        getSharedState().state = 1;
    }

    void updateVisibility() {
        if (statusView == null) return;
        if (getConnectionState() == null) return;
        // A status of 2 hides the bar and any other status shows it; a missing connection state
        // changes nothing.
        if (getConnectionState().getStatus() == 2) {
            hideAll(true);
        } else {
            showAll(true);
        }

    }


    private static class TranslatedView {
        private View view;
        private int showOffset;
        private int hideOffset;

        TranslatedView(View view, int showOffset, int hideOffset) {
            this.view = view;
            this.showOffset = showOffset;
            this.hideOffset = hideOffset;
        }

        void show(boolean animate) {
            ViewOffsetUtils.setTopMargin(view, showOffset, animate);
        }

        void hide(boolean animate) {
            ViewOffsetUtils.setTopMargin(view, hideOffset, animate);
        }
    }

    private static class VisibilityState {
        private int state; //0 - status not shown; 1 - status shown;

        private int getVisibility() {
            return state == 1 ? View.VISIBLE : View.INVISIBLE;
        }
    }


    /**
     * Java initialises this holder class, and so creates the shared state, on the first
     * getSharedState call.
     */
    private static final class StateHolder {
        private static final VisibilityState instance = new VisibilityState();
    }
}
