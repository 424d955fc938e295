/*
 * While its lifecycle is resumed, reports the visible range of a LinearLayoutManager list to a
 * listener at once and then every 30 seconds. attach must have captured the layout manager first;
 * with none, or with another kind of manager, ticks report nothing. ON_PAUSE disposes the timer,
 * and the next ON_RESUME starts it again.
 */
package ua.renlalix.channels.presentationlayer.channels.adapter;

import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import ua.renlalix.channels.utils.RxUtils;

public class TimeUpdateHelper implements LifecycleEventObserver {
    private RecyclerView.LayoutManager layoutManager;
    private RecyclerView.Adapter adapter;
    private Disposable disposable;
    private VisibleRangeListener listener;

    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    public void attach(ViewGroup parent) {
        // Only the first attach with a RecyclerView sets the fields; later calls keep them.
        if (layoutManager == null) {
            if (parent instanceof RecyclerView) {
                layoutManager = ((RecyclerView) parent).getLayoutManager();
                adapter = ((RecyclerView) parent).getAdapter();
            }
        }
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event.equals(Lifecycle.Event.ON_RESUME)) {
            // Disposes any earlier timer so that repeated ON_RESUME events never run two timers at
            // once.
            if (disposable != null) disposable.dispose();
            // startWith emits -1 before the first interval, so the range is reported right after
            // resume instead of 30 seconds later.
            disposable = Observable.interval(30L, 30L, TimeUnit.SECONDS)
                    .startWith(-1L)
                    .compose(RxUtils.schedulers())
                    .subscribe(integer -> {
                        if (layoutManager instanceof LinearLayoutManager) {
                            LinearLayoutManager lm = (LinearLayoutManager) layoutManager;
                            int firstVisibleItem = lm.findFirstVisibleItemPosition();
                            int lastVisibleItem = lm.findLastVisibleItemPosition();
                            // This is a count, not a position. Example: first 2 and last 9 give 8.
                            int visibleItemCount = lastVisibleItem - firstVisibleItem + 1;
                            // A tick that arrives before setListener is dropped.
                            if (listener != null)
                                listener.onRangeChanged(firstVisibleItem, visibleItemCount);
                        }
                    }, error -> {
                    });

        } else if (event.equals(Lifecycle.Event.ON_PAUSE)) {
            if (disposable != null) disposable.dispose();
        }
    }

    public void setListener(VisibleRangeListener listener) {
        this.listener = listener;
    }

    public interface VisibleRangeListener {
        void onRangeChanged(int firstPosition, int lastPosition);
    }

}
