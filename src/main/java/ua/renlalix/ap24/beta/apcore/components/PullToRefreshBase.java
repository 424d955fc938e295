package ua.renlalix.ap24.beta.apcore.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * A view that refreshes its content when pulled down: it holds the refreshable view (a list,
 * ...) and tells its OnRefreshListener when the user pulls. onRefreshComplete() hides the
 * indicator again.
 */
public abstract class PullToRefreshBase<T extends View> extends SwipeRefreshLayout {

    /** Told when the user pulls the view down to refresh it. */
    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T refreshableView;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** The view the content is shown in. */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public final T getRefreshableView() {
        return refreshableView;
    }

    public void setOnRefreshListener(final OnRefreshListener<T> listener) {
        if (listener == null) {
            setOnRefreshListener((SwipeRefreshLayout.OnRefreshListener) null);
            return;
        }
        setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                listener.onRefresh(PullToRefreshBase.this);
                // The older listeners reload without reporting back: the indicator goes away
                // once the reload has started.
                setRefreshing(false);
            }
        });
    }

    public void onRefreshComplete() {
        setRefreshing(false);
    }

    public boolean isRefreshingNow() {
        return isRefreshing();
    }
}
